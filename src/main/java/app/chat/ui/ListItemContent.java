/*
 * Adapter that draws one section of a chat list with the passed composer. kind 0 calls
 * ChatMemberSection and every other kind calls ItemsSection, each with the stored items, selection
 * callback and modifier.
 */
package app.chat.ui;

import app.functional.Callback1;
import app.functional.SuspendFunction2;
import app.host.Composer;
import app.host.ComposeHelpers;
import app.ui.modifier.ModifierCompanion;
import kotlin.Unit;

import java.util.List;

public final class ListItemContent implements SuspendFunction2 {
   public final int kind;
   public final List items;
   public final Callback1 onSelect;
   public final ModifierCompanion modifier;

   public ListItemContent(List items, Callback1 onSelect, ModifierCompanion modifier, int flags, int kind) {
      this.kind = kind;
      this.items = items;
      this.onSelect = onSelect;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int kind = this.kind;
      Composer composer = (Composer) o;
      // kind is fixed at construction, so one instance always draws the same section.
      switch (kind) {
         case 0: {
            // Both branches pass the value from changedFlags(1) as the flags argument, so a change
            // to one call's arguments usually belongs in both.
            int flags = ComposeHelpers.changedFlags(1);
            Callback1 onSelect = this.onSelect;
            ModifierCompanion modifier = this.modifier;
            ChatComposablesKt.ChatMemberSection(this.items, onSelect, modifier, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = ComposeHelpers.changedFlags(1);
            Callback1 onSelect = this.onSelect;
            ModifierCompanion modifier = this.modifier;
            ChatComposablesKt.ItemsSection(this.items, onSelect, modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
