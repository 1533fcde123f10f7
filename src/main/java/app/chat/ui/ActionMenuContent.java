/*
 * Builds many small composable content functions from one class. The kind chosen at construction
 * picks a branch of invoke, which takes a Composer and an Integer of flags and emits one icon or
 * one text label. There are two exceptions: kind 8 calls SandboxSection, and kind 15 returns a
 * StateHolder's value. Every branch except 8 and 15 uses the same guard. It derives
 * parametersChanged from the low two flag bits and emits content only when composer.shouldExecute
 * agrees; otherwise it calls skipToGroupEnd. All branches except 15 return Unit.
 */
package app.chat.ui;

import android.support.v4.media.session.ErrorIcons;
import app.call.CallUtils;
import app.core.Unit;
import app.functions.ButtonComposable;
import app.functions.ColorScheme;
import app.functions.IconComposable;
import app.functions.LocalAppTokens;
import app.graphics.Color2;
import app.graphics.ColorKt;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.icons.CommonIcons;
import app.lambdas.SuspendFunction2;
import app.layout.Colors;
import app.media.PlayerIcons;
import app.modifier.ModifierCompanion;
import app.scope.ScopeReceiver;
import app.send.SendIcons;
import app.state.StateHolder;
import app.support.IncognitoIcons;
import app.support.MiscUtils;
import app.support.TraceSupport;
import app.symbols.SymbolIcons;

/**
 * Implements the two-argument function interface, so an instance can be passed wherever a
 * (Composer, Integer) content function is expected. Because kind is final, each instance always
 * renders the same branch.
 */
public final class ActionMenuContent implements SuspendFunction2 {
    /**
     * Branch selector read by invoke. Values 0 to 28 have their own case, and any other value,
     * including negatives, falls to the default New Tab icon.
     */
    public final int kind;

    // Always selects the sandbox section (case 8), whatever is passed.
    public ActionMenuContent(int unused) {
        this.kind = 8;
    }

    /**
     * Stores the given branch number as kind, which reaches every case other than the fixed
     * sandbox one.
     */
    public ActionMenuContent(int kind, byte marker) {
        this.kind = kind;
    }

    /**
     * obj must be a Composer and obj2 an Integer, except for kind 15, which needs a ScopeReceiver
     * and a StateHolder. A wrong type fails with ClassCastException at the cast inside the chosen
     * case, before anything is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int flags;
        boolean parametersChanged;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                // Worked values: flags 6 gives 6 & 3 = 2, so parametersChanged is false. Flags 7
                // gives 3, so it is true, and flags & 1 passes 1. Every guarded case repeats this
                // test.
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    // Primary icon sized to 16 through Colors.size, with no description and colour
                    // argument 0L.
                    IconComposable.icon(CommonIcons.getPrimaryIcon(), null, Colors.size(ModifierCompanion.INSTANCE, 16), 0L, composer, 432, 8);
                } else {
                    // When shouldExecute declines, skipToGroupEnd runs instead of the icon call,
                    // and the case still returns Unit.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Accent icon tinted with the primary colour, read from the composer's LocalAppTokens
            // scheme on each run that passes the guard.
            case 1:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(SymbolIcons.getAccentIcon(), null, null, ((ColorScheme) composer.consume(LocalAppTokens.LOCAL)).primary, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Plain text label with every optional argument left at 0L, null, 0 or false; most
            // text branches below use this same call shape.
            case 2:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Type a message...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same text call as case 2; only the label differs.
            case 3:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Multiplayer Challenge", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Description-less icon with trailing arguments 48 and 12, the same as cases 7, 17,
            // 20, 22 and 24.
            case 4:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(TraceSupport.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label, same call shape as case 2.
            case 5:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Your Reply", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label; cases 6, 16 and 23 are each followed by a search-icon case.
            case 6:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Search VIP members...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Search icon. Cases 17 and 24 make the identical call.
            case 7:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(MiscUtils.getSearchIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This branch has no shouldExecute guard, so SandboxSection is always called, with
            // updateChangedFlags(1) instead of bits from the incoming flags. The Integer is
            // unboxed and discarded, so a non-Integer still fails the cast.
            case 8:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeScreensKt.SandboxSection(ComposeHelpers.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
            // Cases 9 to 12 are all plain text labels; only case 12 passes a colour.
            case 9:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Logout", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Confirmation sentence passed as one label string, with every optional argument unset
            // as in case 2.
            case 10:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Are you sure you want to logout? This will clear all your data and settings.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label, same call shape as case 2.
            case 11:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Delete Account", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The only text branch that sets a colour: the scheme's error colour goes in the third
            // argument. Its final argument also differs, 262138 rather than 262142.
            case 12:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("This action is permanent. All your data, playlists, and favourites will be deleted from our servers. Are you sure?", null, ((ColorScheme) composer.consume(LocalAppTokens.LOCAL)).error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Error icon tinted with the scheme's error colour, built like the primary-tinted icon
            // in case 1.
            case 13:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(ErrorIcons.getErrorIcon(), null, null, ((ColorScheme) composer.consume(LocalAppTokens.LOCAL)).error, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label, same call shape as case 2.
            case 14:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Add Cloud Account", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Not a composable branch. obj must be a ScopeReceiver for the cast to pass, and the
            // branch returns the StateHolder's current state value instead of Unit.
            case 15:
                ScopeReceiver scope = (ScopeReceiver) obj;
                return ((StateHolder) obj2).state.value();
            // Text label followed by the search icon of case 17, matching the 6/7 and 23/24
            // layout.
            case 16:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Search content...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(MiscUtils.getSearchIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same primary icon as cases 0 and 22, but with the fixed Color2.DEFAULT_TINT and
            // trailing arguments 3120 and 4. Case 22 passes colour 0L, and case 0 sizes the icon
            // to 16.
            case 18:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(CommonIcons.getPrimaryIcon(), null, null, Color2.DEFAULT_TINT, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Close icon sized to 40 and tinted with Color2.DEFAULT_TINT. It is the only icon
            // branch whose last argument is 0.
            case 19:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(PlayerIcons.getCloseIcon(), null, Colors.size(ModifierCompanion.INSTANCE, 40), Color2.DEFAULT_TINT, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(PlayerIcons.getMiniPlayerIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // One of three branches, with 28 and the default, that pass a non-null content
            // description.
            case 21:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(CallUtils.getCallIcon(), "Call", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(CommonIcons.getPrimaryIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label, same call shape as case 6 with a shorter string.
            case 23:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Search VIPs...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(MiscUtils.getSearchIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same accent icon and primary tint as case 1.
            case 25:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(SymbolIcons.getAccentIcon(), null, null, ((ColorScheme) composer.consume(LocalAppTokens.LOCAL)).primary, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text label that also passes CallUtils.sp(14) as the fourth argument. Its trailing
            // values differ too: 24582 and 262126 instead of 6 and 262142.
            case 26:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    ButtonComposable.text("Message...", null, 0L, CallUtils.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Send icon tinted with the scheme's primary colour.
            case 27:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(SendIcons.getSendIcon(), null, null, ((ColorScheme) composer.consume(LocalAppTokens.LOCAL)).primary, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Incognito icon with a description and a fixed colour built by ColorKt.color from a
            // long literal, so it does not follow the scheme.
            case 28:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(IncognitoIcons.getIncognitoIcon(), "New Incognito", null, ColorKt.color(4287280376L), composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for any kind outside 0 to 28, for example 29 or -1, and draws the new-tab
            // icon with its description.
            default:
                composer = (Composer) obj;
                flags = ((Integer) obj2).intValue();
                parametersChanged = (flags & 3) != 2;
                if (composer.shouldExecute(flags & 1, parametersChanged)) {
                    IconComposable.icon(CommonIcons.getNewTabIcon(), "New Tab", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
