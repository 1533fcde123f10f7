/*
 * Carries a suspended FavouritesSync.syncChannel call, with room for a request, counters and two
 * ChannelEntity results. invokeSuspend saves the resumed value in result, sets the sign bit of
 * stateFlags and calls syncChannel(0, this) on the FavouritesSync held in source.
 */
package app.auth;

import app.db.ChannelEntity;
import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChannelContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int position;
   public int count;
   public final FavouritesSync source;
   public Request request;
   public int limit;
   public int offset;
   public ChannelEntity firstResult;
   public ChannelEntity secondResult;
   public int total;

   public SyncChannelContinuation(FavouritesSync source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.source.syncChannel(0, this);
   }
}
