/*
 * Carries a suspended FavouritesSync.latestUpdate call. Its public fields hold counters, a request
 * and a ChannelEntity for that method, and invokeSuspend re-enters the method with this object.
 */
package app.auth;

import app.db.ChannelEntity;
import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LatestUpdateContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int limit;
   public final FavouritesSync owner;
   public ChannelEntity firstResult;
   public int offset;
   public Request request;
   public int total;

   public LatestUpdateContinuation(FavouritesSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets only the sign bit of stateFlags and leaves the lower bits as they were.
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.latestUpdate(this);
   }
}
