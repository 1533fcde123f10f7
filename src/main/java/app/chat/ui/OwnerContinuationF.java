/*
 * Resumption frame for PlaylistViewModel.deletePlaylist: it saves the result, sets the top bit of
 * label to flag a resume, and calls deletePlaylist again with this frame.
 */
package app.chat.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationF extends ContinuationImpl {
   public Object result;
   public int label;
   public final PlaylistViewModel owner;

   public OwnerContinuationF(PlaylistViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.deletePlaylist(null, this);
   }
}
