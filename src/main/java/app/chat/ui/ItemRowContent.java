/*
 * Draws one row of a list of ColorEntry values. invoke gets the item scope, the row index, a
 * composer and a changed bitmask, and folds change checks for the scope and the index into a dirty
 * mask. From that mask it either redraws the row or skips it. A redraw looks up items[index],
 * works out whether the row is highlighted, and shows a SelectableCard. The card's click and
 * long-click actions are kept in the composer's remembered slots.
 */
package app.chat.ui;

import app.prefs.AuthSettings;
import app.functional.Action;
import app.functional.Callback1;
import app.functional.PagerFunction4;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.EmptyValue;
import app.model.ColorEntry;
import app.ui.components.AdminActionLambda;
import app.ui.components.SettingsComponents;
import app.ui.lazy.ChatItem;
import kotlin.Unit;

import java.util.List;

public final class ItemRowContent implements PagerFunction4 {
   public final List items;
   public final boolean selected;
   public final int selectedIndex;
   public final boolean enabled;
   public final AuthSettings onClick;
   public final Callback1 onLongClick;

   public ItemRowContent(List items, boolean selected, int selectedIndex, boolean enabled, AuthSettings onClick, Callback1 onLongClick) {
      this.items = items;
      this.selected = selected;
      this.selectedIndex = selectedIndex;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3) {
      ChatItem itemScope = (ChatItem) o;
      int index = ((Number) o1).intValue();
      Composer composer = (Composer) o2;
      int changed = ((Number) o3).intValue();
      int dirty;
      // The bits under mask 6 describe the item scope. When the caller left them zero, the
      // composer is asked, which yields 4 for changed and 2 for unchanged. The bits under 0x30
      // work the same way for the index, with 32 and 16.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInt(index) ? 32 : 16;
      }

      // 0x93 keeps the bits 128, 16, 2 and 1. The second argument is false only when 128, 16 and 2
      // are set and 1 is clear, and bit 128 can come only from changed. Example: changed 0 with
      // scope and index unchanged gives dirty 18; 18 & 0x93 is 18, not 146, so the argument is
      // true.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         // items must hold a ColorEntry at index; an index past the end makes get throw.
         ColorEntry entry = (ColorEntry) this.items.get(index);
         composer.startReplaceableGroup(334849207);
         boolean highlighted;
         // A row is highlighted only when selected is false, entry.index equals selectedIndex and
         // entry.enabled equals enabled. For example, selected false, selectedIndex 3, entry index
         // 3 and both enabled true gives true. A selected value of true always gives false.
         if (!this.selected) {
            int entryIndex = entry.index;
            if (this.selectedIndex == entryIndex && this.enabled == entry.enabled) {
               highlighted = true;
            } else {
               highlighted = false;
            }
         } else {
            highlighted = false;
         }

         int entryIndex = entry.index;
         AuthSettings settings = this.onClick;
         // The click action is rebuilt only when onClick or entry differs from the last pass, or
         // when its slot is still empty; otherwise the same instance is reused.
         boolean clickChanged = composer.changed(settings) | composer.changed(entry);
         Object clickValue = composer.rememberedValue();
         EmptyValue empty = ComposerCompanion.empty;
         if (clickChanged || clickValue == empty) {
            clickValue = new AdminActionLambda(11, settings, entry);
            composer.updateRememberedValue(clickValue);
         }

         Action clickAction = (Action) clickValue;
         Callback1 longClick = this.onLongClick;
         // The long-click action is cached the same way, keyed on onLongClick and entry.
         boolean longClickChanged = composer.changed(longClick) | composer.changed(entry);
         Object longClickValue = composer.rememberedValue();
         if (longClickChanged || longClickValue == empty) {
            longClickValue = new AdminActionLambda(12, longClick, entry);
            composer.updateRememberedValue(longClickValue);
         }

         Action longClickAction = (Action) longClickValue;
         SettingsComponents.SelectableCard(entryIndex, entry.enabled, highlighted, clickAction, longClickAction, null, composer, 0);
         composer.endReplaceableGroup(false);
      } else {
         // Neither the scope nor the index needs redrawing, so the group's previous content is
         // kept.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
