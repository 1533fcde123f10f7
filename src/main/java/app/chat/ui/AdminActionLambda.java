/*
 * Renders one small piece of composable content for the admin screens, chosen by the variant fixed
 * at construction: a text label, an icon, or nothing. Each call gets the host Composer and an
 * integer flag word. It asks the composer whether content must be emitted, then either skips the
 * group or emits at most one Text or Icon call. Some icons read the primary colour from the
 * composer's colour scheme at call time, while others use the fixed Colors.TINT or pass 0L. Every
 * call returns Unit.INSTANCE, so callers get nothing back beyond the emitted content.
 */
package app.chat.ui;

import app.callbacks.SuspendFunction2;
import app.functions.ColorScheme;
import app.functions.IconComposable;
import app.functions.LocalAppTokens;
import app.functions.TextComposable;
import app.host.Composer;
import app.icons.RefreshIcon;
import app.icons.SaveAllIcon;
import app.icons.SearchIcon;
import app.layout.Sizes;
import app.misc.MiscIcons;
import app.modifier.ModifierCompanion;
import app.support.SupportIcons;
import app.theme.Colors;
import app.ui.ResourceIcons;
import app.util.Unit;
import android.support.v4.media.session.MediaIcons;

/**
 * One class serves 29 numbered slots (0 to 28) plus a default branch. Each slot is a separate
 * instance that carries its own variant number, and the variant is never changed after
 * construction.
 */
public final class AdminActionLambda implements SuspendFunction2 {
    // Selects which composable content this instance renders.
    public final int variant;

    /**
     * Stores the variant without checking it. Any value outside 0 to 28, negative values included,
     * falls through to the default branch when invoked.
     */
    public AdminActionLambda(int variant) {
        this.variant = variant;
    }

    /**
     * Expects obj to be a Composer and obj2 a non-null Integer. Any other type fails with
     * ClassCastException, and a null obj2 fails with NullPointerException on unboxing, before
     * anything is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch repeats the same steps: cast both arguments, ask shouldExecute, then either
        // skip to the group end or emit one element. A change to the guard has to be made in each
        // branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is the lowest flag bit. The second is false only when the two
                // low bits equal 2. Traced: flags 2 or 6 give (0, false), flags 0 give (0, true),
                // and flags 3 give (1, true). When shouldExecute answers false, the branch only
                // calls skipToGroupEnd and emits nothing on this call.
                if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Only the literal label is set. Every other Text parameter is null, zero or
                    // false, and every Text call in this class passes the same trailing integers.
                    TextComposable.Text("Delete User", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 262142);
                    break;
                }
            // Variant 1 emits nothing even when shouldExecute answers true; its only effect is the
            // skip call on the false path. Variant 25 behaves the same way.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (!composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (!composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Search...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer3, 6, 0, 262142);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (!composer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // Passes a null content description, so the search icon has no accessible
                    // label. The refresh icon in variant 4 does have one.
                    IconComposable.Icon(SearchIcon.get(), null, null, 0L, composer4, 48, 12);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (!composer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(RefreshIcon.get(), "Refresh", null, 0L, composer5, 48, 12);
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (!composer6.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    // The tint is read through consume from the COLOR_SCHEME token on every call,
                    // so whatever scheme is in scope decides the primary colour. Variants 7 and 8
                    // use the same lookup.
                    IconComposable.Icon(SupportIcons.addIcon(), "Add User", null,
                            ((ColorScheme) composer6.consume(LocalAppTokens.COLOR_SCHEME)).primary, composer6, 48, 4);
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (!composer7.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    // Uses the fixed Colors.TINT instead of the scheme colour, so this icon does
                    // not follow the scheme's primary colour. Variants 9, 19, 20, 22 and 23 use
                    // the same tint.
                    IconComposable.Icon(ResourceIcons.disconnectIcon(), "Disconnect", null, Colors.TINT, composer7,
                            3120, 4);
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if (!composer8.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    composer8.skipToGroupEnd();
                    break;
                } else {
                    // Same icon and scheme colour as variant 5; only the content description
                    // differs.
                    IconComposable.Icon(SupportIcons.addIcon(), "Add Game", null,
                            ((ColorScheme) composer8.consume(LocalAppTokens.COLOR_SCHEME)).primary, composer8, 48, 4);
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                if (!composer9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    composer9.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(SaveAllIcon.get(), "Save All", null,
                            ((ColorScheme) composer9.consume(LocalAppTokens.COLOR_SCHEME)).primary, composer9, 48, 4);
                    break;
                }
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                if (!composer10.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    composer10.skipToGroupEnd();
                    break;
                } else {
                    // Variants 9, 19 and 23 emit the identical exit icon, with no content
                    // description and the fixed tint. Any of these three numbers gives the same
                    // output.
                    IconComposable.Icon(MediaIcons.exitIcon(), null, null, Colors.TINT, composer10, 3120, 4);
                    break;
                }
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                if (!composer11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    composer11.skipToGroupEnd();
                    break;
                } else {
                    // Variants 10 to 18 and 27 to 28 are plain labels that differ only in their
                    // literal. Editing one label's text changes only its own case.
                    TextComposable.Text("Add New Game", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer11, 6, 0, 262142);
                    break;
                }
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                if (!composer12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    composer12.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer12, 6, 0, 262142);
                    break;
                }
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = (Integer) obj2;
                if (!composer13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    composer13.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Category (Tab)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer13, 6, 0, 262142);
                    break;
                }
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = (Integer) obj2;
                if (!composer14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    composer14.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Alert Title", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer14, 6, 0, 262142);
                    break;
                }
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = (Integer) obj2;
                if (!composer15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    composer15.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Alert Message", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer15, 6, 0, 262142);
                    break;
                }
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = (Integer) obj2;
                if (!composer16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    composer16.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Update URL (APK Link)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer16, 6, 0, 262142);
                    break;
                }
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = (Integer) obj2;
                if (!composer17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    composer17.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Custom Background URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer17, 6, 0, 262142);
                    break;
                }
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = (Integer) obj2;
                if (!composer18.shouldExecute(intValue18 & 1, (intValue18 & 3) != 2)) {
                    composer18.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Scrolling Announcement", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer18, 6, 0, 262142);
                    break;
                }
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = (Integer) obj2;
                if (!composer19.shouldExecute(intValue19 & 1, (intValue19 & 3) != 2)) {
                    composer19.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Required App Version", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer19, 6, 0, 262142);
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = (Integer) obj2;
                if (!composer20.shouldExecute(intValue20 & 1, (intValue20 & 3) != 2)) {
                    composer20.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(MediaIcons.exitIcon(), null, null, Colors.TINT, composer20, 3120, 4);
                    break;
                }
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = (Integer) obj2;
                if (!composer21.shouldExecute(intValue21 & 1, (intValue21 & 3) != 2)) {
                    composer21.skipToGroupEnd();
                    break;
                } else {
                    // Unlike variant 9, this exit icon gets an explicit 16-unit size, applied
                    // through Sizes.size on the companion modifier. Variant 22 uses the same size
                    // and tint but adds a content description.
                    IconComposable.Icon(MediaIcons.exitIcon(), null, Sizes.size(ModifierCompanion.INSTANCE, 16),
                            Colors.TINT, composer21, 3504, 0);
                    break;
                }
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = (Integer) obj2;
                if (!composer22.shouldExecute(intValue22 & 1, (intValue22 & 3) != 2)) {
                    composer22.skipToGroupEnd();
                    break;
                } else {
                    // Sets the status icon to 18 units and passes 0L as the colour argument, the
                    // same value the untinted icons such as variant 3 pass.
                    IconComposable.Icon(MiscIcons.statusIcon(), null, Sizes.size(ModifierCompanion.INSTANCE, 18), 0L,
                            composer22, 432, 8);
                    break;
                }
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = (Integer) obj2;
                if (!composer23.shouldExecute(intValue23 & 1, (intValue23 & 3) != 2)) {
                    composer23.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(MediaIcons.exitIcon(), "Disconnect",
                            Sizes.size(ModifierCompanion.INSTANCE, 16), Colors.TINT, composer23, 3504, 0);
                    break;
                }
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = (Integer) obj2;
                if (!composer24.shouldExecute(intValue24 & 1, (intValue24 & 3) != 2)) {
                    composer24.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(MediaIcons.exitIcon(), null, null, Colors.TINT, composer24, 3120, 4);
                    break;
                }
            case 24:
                Composer composer25 = (Composer) obj;
                int intValue25 = (Integer) obj2;
                if (!composer25.shouldExecute(intValue25 & 1, (intValue25 & 3) != 2)) {
                    composer25.skipToGroupEnd();
                    break;
                } else {
                    // Variants 24 and 26 draw the same close icon with the default 0L colour and
                    // differ only in their content description.
                    IconComposable.Icon(SupportIcons.closeIcon(), "Close Game", null, 0L, composer25, 48, 12);
                    break;
                }
            case 25:
                Composer composer26 = (Composer) obj;
                int intValue26 = (Integer) obj2;
                if (!composer26.shouldExecute(intValue26 & 1, (intValue26 & 3) != 2)) {
                    composer26.skipToGroupEnd();
                }
                break;
            case 26:
                Composer composer27 = (Composer) obj;
                int intValue27 = (Integer) obj2;
                if (!composer27.shouldExecute(intValue27 & 1, (intValue27 & 3) != 2)) {
                    composer27.skipToGroupEnd();
                    break;
                } else {
                    IconComposable.Icon(SupportIcons.closeIcon(), "Stop Sandbox", null, 0L, composer27, 48, 12);
                    break;
                }
            case 27:
                Composer composer28 = (Composer) obj;
                int intValue28 = (Integer) obj2;
                if (!composer28.shouldExecute(intValue28 & 1, (intValue28 & 3) != 2)) {
                    composer28.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer28, 6, 0, 262142);
                    break;
                }
            case 28:
                Composer composer29 = (Composer) obj;
                int intValue29 = (Integer) obj2;
                if (!composer29.shouldExecute(intValue29 & 1, (intValue29 & 3) != 2)) {
                    composer29.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("Custom JavaScript / WebGL Script", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer29, 6, 0, 262142);
                    break;
                }
            // Reached by any variant not listed above, for example 29 or -1. It shows the
            // placeholder line as text.
            default:
                Composer composer30 = (Composer) obj;
                int intValue30 = (Integer) obj2;
                if (!composer30.shouldExecute(intValue30 & 1, (intValue30 & 3) != 2)) {
                    composer30.skipToGroupEnd();
                    break;
                } else {
                    TextComposable.Text("// Enter your code here...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer30, 6, 0, 262142);
                    break;
                }
        }
        // Returned on both the skip path and the emit path, so the caller always gets the unit
        // value whether or not content was drawn.
        return Unit.INSTANCE;
    }
}
