/*
 * Adapter that draws one of two screens from four stored SectionState values and a modifier. kind
 * 0 shows UrlInputPanel and any other kind shows NotificationSettingsScreen. The states are passed
 * in the order A, B, C, D, followed by the modifier and the composer taken from the first
 * argument.
 */
package app.chat.ui;

import app.functional.SuspendFunction2;
import app.host.Composer;
import app.host.ComposeHelpers;
import app.host.SectionState;
import app.ui.modifier.Modifier2;
import kotlin.Unit;

public final class SectionContent implements SuspendFunction2 {
   public final int kind;
   public final SectionState stateA;
   public final SectionState stateB;
   public final SectionState stateC;
   public final SectionState stateD;
   public final Modifier2 modifier;

   public SectionContent(SectionState stateA, SectionState stateB, SectionState stateC, SectionState stateD, Modifier2 modifier, int flags, int kind) {
      this.kind = kind;
      this.stateA = stateA;
      this.stateB = stateB;
      this.stateC = stateC;
      this.stateD = stateD;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // Both branches build the same argument list, so adding or reordering a state means changing
      // both calls.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) o;
            // The flags come from changedFlags(1) rather than from the caller.
            int flags = ComposeHelpers.changedFlags(1);
            SectionState stateD = this.stateD;
            Modifier2 modifier = this.modifier;
            ChatComposablesKt.UrlInputPanel(this.stateA, this.stateB, this.stateC, stateD, modifier, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) o;
            int flags = ComposeHelpers.changedFlags(1);
            SectionState stateD = this.stateD;
            Modifier2 modifier = this.modifier;
            ChatComposablesKt.NotificationSettingsScreen(this.stateA, this.stateB, this.stateC, stateD, modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
