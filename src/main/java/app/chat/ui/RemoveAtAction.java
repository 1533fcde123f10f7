/*
 * Zero-argument action that removes the element at a fixed index from a SnapshotStateList; both
 * kind values do the same removal.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;

public final class RemoveAtAction implements Function0 {
   public final int kind;
   public final SnapshotStateList list;
   public final int index;

   public RemoveAtAction(SnapshotStateList list, int index, int kind) {
      this.kind = kind;
      this.list = list;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // index is captured when the action is built. If the list has shrunk since then,
            // remove throws; if items have shifted, a different element is removed.
            this.list.remove(this.index);
            return Unit.INSTANCE;
         }
         default: {
            this.list.remove(this.index);
            return Unit.INSTANCE;
         }
      }
   }
}
