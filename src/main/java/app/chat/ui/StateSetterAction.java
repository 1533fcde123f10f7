/*
 * Zero-argument action that writes one value into a MutableState, chosen by kind. The value is
 * null, Boolean.FALSE, Boolean.TRUE, a fixed string, or the negation of the current Boolean.
 * Several kinds write the same value, so callers share this class and differ only in the tag they
 * pass. The state's expected content depends on the tag: a Boolean, a string, or a nullable value.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateSetterAction implements Function0 {
   public final int kind;
   public final MutableState state;

   public StateSetterAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         // Kinds 0 and 17 clear the state to null.
         case 0:
            this.state.setValue(null);
            return Unit.INSTANCE;
         // FALSE is written by kinds 1, 2, 3, 7, 14, 16 and 18, and by any kind not listed,
         // including negative ones.
         case 1:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 3:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         // Toggle: the state must already hold a non-null Boolean. A null value fails on unboxing,
         // and any other type fails on the cast.
         case 4: {
            MutableState state = this.state;
            state.setValue(!(Boolean) state.getValue());
            return Unit.INSTANCE;
         }
         // TRUE is written by kinds 5, 6, 15 and 19.
         case 5: {
            Boolean value = Boolean.TRUE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 6: {
            Boolean value = Boolean.TRUE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 7:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         // Kinds 8 to 13 write one of three fixed strings, two kinds per string, so for these tags
         // the state holds text rather than a Boolean.
         case 8:
            this.state.setValue("nextcloud");
            return Unit.INSTANCE;
         case 9:
            this.state.setValue("nextcloud");
            return Unit.INSTANCE;
         case 10:
            this.state.setValue("owncloud");
            return Unit.INSTANCE;
         case 11:
            this.state.setValue("owncloud");
            return Unit.INSTANCE;
         case 12:
            this.state.setValue("webdav");
            return Unit.INSTANCE;
         case 13:
            this.state.setValue("webdav");
            return Unit.INSTANCE;
         case 14:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 15: {
            Boolean value = Boolean.TRUE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 16:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 17:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 18:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 19: {
            Boolean value = Boolean.TRUE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         default:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
