/*
 * Carries a suspended FavouritesSync.pushFavourite call with only a result and stateFlags. On
 * resume it sets the sign bit of stateFlags and re-enters with null, false and this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushFavouriteContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public final FavouritesSync owner;

   public PushFavouriteContinuation(FavouritesSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.pushFavourite(null, false, this);
   }
}
