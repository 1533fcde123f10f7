/*
 * Carries a suspended FavouritesSync.updateFavourite call and holds a request, int counters and an
 * enabled flag. invokeSuspend stores the resumed value, sets the sign bit of stateFlags and calls
 * updateFavourite(0, false, this).
 */
package app.auth;

import app.network.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateFavouriteContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int position;
   public int count;
   public final FavouritesSync owner;
   public Request request;
   public int offset;
   public int limit;
   public boolean enabled;

   public UpdateFavouriteContinuation(FavouritesSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.updateFavourite(0, false, this);
   }
}
