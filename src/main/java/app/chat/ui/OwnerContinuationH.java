/*
 * Resumption frame for PlaylistViewModel.importFromUri: it saves the result, sets the top bit of
 * label to flag a resume, and calls importFromUri again with this frame.
 */
package app.chat.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationH extends ContinuationImpl {
   public Object result;
   public int label;
   public final PlaylistViewModel owner;

   public OwnerContinuationH(PlaylistViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.importFromUri(null, this);
   }
}
