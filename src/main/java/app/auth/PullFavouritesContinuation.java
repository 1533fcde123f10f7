/*
 * Carries a suspended FavouritesSync.pullFavourites call and holds an iterator, a name, a key and
 * counters for that method. invokeSuspend stores the resumed value, sets the sign bit of
 * stateFlags and re-enters the method.
 */
package app.auth;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullFavouritesContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public int total;
   public final FavouritesSync owner;
   public String name;
   public int offset;
   public Iterator iterator;
   public String key;

   public PullFavouritesContinuation(FavouritesSync owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.pullFavourites(this);
   }
}
