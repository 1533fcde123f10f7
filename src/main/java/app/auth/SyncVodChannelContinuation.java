/*
 * Carries a suspended FavouritesSync.syncVodChannel call with a request and int counters.
 * invokeSuspend stores the resumed value, sets the sign bit of stateFlags and calls
 * syncVodChannel(0, this) on owner.
 */
package app.auth;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncVodChannelContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int position;
   public int count;
   public final FavouritesSync owner;
   public Request request;
   public int offset;
   public int limit;

   public SyncVodChannelContinuation(FavouritesSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.syncVodChannel(0, this);
   }
}
