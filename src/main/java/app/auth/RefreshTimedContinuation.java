/*
 * Carries a suspended FavouritesSync.refreshTimed call, with fields for a request, a long timeout
 * and int counters. invokeSuspend saves the resumed value, sets the stateFlags sign bit and
 * re-enters with 0 as the first argument.
 */
package app.auth;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTimedContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int count;
   public final FavouritesSync owner;
   public Request request;
   public long timeout;
   public int limit;
   public int offset;
   public int total;

   public RefreshTimedContinuation(FavouritesSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.refreshTimed(0, this);
   }
}
