/*
 * Draws a set of small Compose UI pieces, each chosen by a variant number fixed at construction,
 * and all bound to one MutableState passed in with it. Most variants read that state to pick a
 * label, icon, tint or slider position. Others remember a callback that writes back to it when a
 * button, radio button, card or slider is used. One variant takes two IntRect bounds instead of a
 * composer and stores a computed TransformOrigin into the state. Variant 28 delegates to a full
 * maintenance screen that reads an AppAlert from the state and falls back to fixed text when its
 * title or message is missing or blank.
 */
package app.alert;

import android.net.Uri;

import com.m3u.data.repository.playlist.AppAlert;
import com.m3u.data.repository.playlist.VIPChatMessage;

import java.util.ArrayList;

import animation.CrossfadeKt;

import app.browser.BrowserPanelsKt;

import app.chat.ui.ActionLambda;
import chat.ChatTab;
import app.chat.ui.ComposeScreensKt;
import app.ui.StateChangeLambda;
import app.chat.ui.StateSetterAction;

import chaticons.ChatIcons;

import app.chat2.ChatScreensKt;

import composable.ComposableLambdaFactory;

import app.compose.ComposeUtils;

import core.Unit;

import defaults.DefaultIcons;

import app.floating.DialogsKt;

import font.FontWeights;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import geometry.IntRect;

import graphics.ColorKt;
import graphics.Colors;
import graphics.SolidBrush;
import graphics.TransformOrigin;

import holders.StateItemHolder;

import iconpack.IconPack;

import iconset.IconSet;

import layout.Arrangement;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.FillElement;
import layout.LayoutKt;
import layout.SizeKt;

import maintenance.ConstructionIcon;

import app.functions.CardComposable;
import app.functions.ColorScheme;
import material.FloatConstants;
import app.functions.IconButtonComposable;
import app.functions.IconButtonHost;
import app.functions.LocalAppTokens;
import app.functions.LocalTypography;
import app.functions.ProgressIndicator;
import material.RadioButtonComposable;
import material.SliderComposable;
import material.TextComposable;
import app.functions.Typography;

import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;

import pathbuilder.PathBuilder;

import paths.PathFactory;

import app.player.ui.StateUpdateAction;

import query.QueryFactory;

import ranges.FloatRange;

import repository.RepositoryIcons;

import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.ComposerKey;
import app.host.CompositionLocal;
import app.host.MutableState;
import app.host.State;

import segments.SegmentFactory;

import settings.SettingsScreenKt;

import shared.SliderValueSetter;

import strings.StringsKt;

import style.TextAlign;

import app.support.AppSupportHelper;
import support.AudioIcons;
import support.VideoIcons;

import tabs.TabLabelContent;

import textsettings.SliderStateSetter;

import textstyle.TextStyle;

import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierCompanion;

import vector.Close;
import vector.CurveTo;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.MoveTo;
import vector.RelativeCurveTo;
import vector.RelativeLineTo;
import vector.VectorDefaults;

/**
 * A Function2 whose two arguments depend on the variant. Most variants take a Composer and an
 * Integer change mask, while variant 4 takes anchor and popup IntRects. Every path returns
 * Unit.INSTANCE, so callers get nothing back and the effect is only the emitted UI or the state
 * write.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Picks the switch branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int variant;
    /**
     * Shared by every branch; what it holds depends on the variant: a Boolean, a Number, a
     * ChatTab, a Uri, an AppAlert, a VIPChatMessage, a StateItemHolder or a TransformOrigin. A
     * mismatched type makes the casts in invoke throw ClassCastException.
     */
    public final MutableState state;

    /**
     * Nothing is checked here, so the pairing of variant and state type must be right at each call
     * site.
     */
    public ScreenLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    // Maintenance screen: construction icon, title, message and a progress indicator.
    private final Object alertScreenContent(Object obj, Object obj2) {
        // Same argument contract as the composer variants of invoke: a Composer and an Integer
        // change mask.
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The second argument is whether the low two bits of the mask differ from 2. When
        // shouldUpdate returns false, the else branch skips the whole group and nothing below is
        // emitted.
        if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.Companion;
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            // The same 24 is used for the column's padding and for the spacer under the icon.
            float padding = 24;
            Modifier paddedModifier = LayoutKt.padding(fillMaxSize, padding);
            HorizontalAlignment alignment = AlignmentConstants.CenterHorizontally;
            // Children are stacked in the vertical center and centered horizontally inside the
            // padded full-size area.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, alignment, composer, 54);
            // The key hash, the current composition locals and the materialized modifier are all
            // captured before the node is started, so they describe this call site.
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            ComposerFrame composerFrameCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifier.materialize(paddedModifier, composer);
            ComposeNodeCompanion.Instance.getClass();
            ComposeNodeInit composeNodeInitConstructor = ComposeNodeSetters.Constructor;
            // When the composer is inserting, a new layout node is created; otherwise the existing
            // one is kept. The setters below run in both cases, and composer.end(true) near the
            // bottom is paired with this start.
            composer.startDefaults();
            if (composer.inserting) {
                composer.createNode(composeNodeInitConstructor);
            } else {
                composer.skipToGroupEnd();
            }
            // Order matters here: measure policy and locals are set before initNode runs, and the
            // modifier is applied after it.
            ComposeHelpers.setNode(measurePolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
            ComposeHelpers.setNode(composerFrameCurrentCompositionLocalMap, composer, ComposeNodeSetters.SetCompositionLocals);
            ComposeHelpers.setCompositeKeyHash(composer, compositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
            ComposeHelpers.initNode(composer, ComposeNodeSetters.InitNode);
            ComposeHelpers.setNode(materializedModifier, composer, ComposeNodeSetters.SetModifier);
            // The construction vector is built only while the static cache is null, then stored so
            // later compositions reuse the same ImageVector without rebuilding its paths.
            ImageVector constructionIcon = ConstructionIcon.cached;
            if (constructionIcon == null) {
                // The icon is 24 by 24 with a 24 by 24 viewport, so path coordinates map one to
                // one onto icon units.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Construction", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.DefaultFillType;
                long black = Colors.Black;
                SolidBrush brush = new SolidBrush(black);
                // The first subpath is built from explicit node objects, then closed so it fills
                // as a shape of its own.
                ArrayList pathNodes = new ArrayList<>(32);
                pathNodes.add(new MoveTo(20.99F, 17.99F));
                pathNodes.add(new RelativeLineTo(-4.94F, -4.94F));
                pathNodes.add(new RelativeLineTo(-2.12F, 2.12F));
                pathNodes.add(new RelativeLineTo(4.94F, 4.94F));
                pathNodes.add(new RelativeCurveTo(0.59F, 0.59F, 1.54F, 0.59F, 2.12F, 0.0F));
                pathNodes.add(new CurveTo(21.57F, 19.52F, 21.57F, 18.57F, 20.99F, 17.99F));
                pathNodes.add(Close.INSTANCE);
                // Both subpaths use a black solid brush; the drawn color comes from the tint
                // passed to Icon, not from this fill.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathNodes, 0, brush);
                SolidBrush brush2 = new SolidBrush(black);
                // The second, larger subpath uses the PathBuilder helper; it starts at an absolute
                // point and mixes relative and absolute moves.
                PathBuilder pathBuilder = PathFactory.startingAt(17.65F, 10.0F);
                pathBuilder.curveToRelative(1.93F, 0.0F, 3.5F, -1.57F, 3.5F, -3.5F);
                pathBuilder.curveToRelative(0.0F, -0.58F, -0.16F, -1.12F, -0.41F, -1.6F);
                pathBuilder.lineToRelative(-2.7F, 2.7F);
                pathBuilder.lineToRelative(-1.49F, -1.49F);
                pathBuilder.lineToRelative(2.7F, -2.7F);
                pathBuilder.curveTo(18.77F, 3.16F, 18.23F, 3.0F, 17.65F, 3.0F);
                pathBuilder.curveToRelative(-1.93F, 0.0F, -3.5F, 1.57F, -3.5F, 3.5F);
                pathBuilder.curveToRelative(0.0F, 0.41F, 0.08F, 0.8F, 0.21F, 1.16F);
                pathBuilder.lineToRelative(-1.85F, 1.85F);
                pathBuilder.lineToRelative(-1.78F, -1.78F);
                pathBuilder.lineToRelative(0.0F, 0.0F);
                pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                pathBuilder.lineToRelative(-0.71F, -0.71F);
                pathBuilder.lineToRelative(2.12F, -2.12F);
                pathBuilder.curveToRelative(-1.17F, -1.17F, -3.07F, -1.17F, -4.24F, 0.0F);
                pathBuilder.lineTo(5.08F, 6.32F);
                pathBuilder.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                pathBuilder.lineToRelative(0.71F, 0.71F);
                pathBuilder.horizontalLineTo(3.25F);
                pathBuilder.curveToRelative(-0.19F, 0.0F, -0.37F, 0.07F, -0.5F, 0.21F);
                pathBuilder.curveToRelative(-0.28F, 0.28F, -0.28F, 0.72F, 0.0F, 1.0F);
                pathBuilder.lineToRelative(2.54F, 2.54F);
                pathBuilder.curveToRelative(0.28F, 0.28F, 0.72F, 0.28F, 1.0F, 0.0F);
                pathBuilder.curveToRelative(0.13F, -0.13F, 0.21F, -0.31F, 0.21F, -0.5F);
                pathBuilder.verticalLineTo(9.15F);
                pathBuilder.lineTo(7.2F, 9.85F);
                pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                pathBuilder.lineToRelative(1.78F, 1.78F);
                pathBuilder.lineToRelative(-6.35F, 6.35F);
                pathBuilder.curveToRelative(-0.59F, 0.59F, -0.59F, 1.54F, 0.0F, 2.12F);
                pathBuilder.verticalLineToRelative(0.0F);
                pathBuilder.curveToRelative(0.59F, 0.59F, 1.54F, 0.59F, 2.12F, 0.0F);
                pathBuilder.lineTo(16.48F, 9.79F);
                pathBuilder.curveTo(16.85F, 9.92F, 17.24F, 10.0F, 17.65F, 10.0F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, brush2);
                // Writing the cache here means the builder above runs only on the first
                // composition that finds the field empty.
                constructionIcon = imageVectorBuilder.build();
                ConstructionIcon.cached = constructionIcon;
            }
            // The icon is drawn at 100 units square, tinted with the scheme's primary color, and
            // given no content description.
            Modifier iconModifier = SizeKt.size(modifierCompanion, 100);
            CompositionLocal colorSchemeLocal = LocalAppTokens.Instance;
            IconButtonHost.Icon(constructionIcon, null, iconModifier, ((ColorScheme) composer.consume(colorSchemeLocal)).primary, composer, 432, 0);
            LayoutKt.Spacer(SizeKt.height(modifierCompanion, padding), composer);
            // The title falls back to "Under Maintenance" in three cases: no alert, a null title,
            // or a blank title. For example, a title of "   " passes the null check, isBlank turns
            // it to null, and the default replaces it.
            State alertState = state;
            AppAlert alert = (AppAlert) alertState.getValue();
            String message = null;
            String title;
            if (alert != null) {
                title = alert.getTitle();
                if (title != null) {
                    if (StringsKt.isBlank(title)) {
                        title = null;
                    }
                    if (title == null) {
                        title = "Under Maintenance";
                    }
                } else {
                    title = "Under Maintenance";
                }
            } else {
                title = "Under Maintenance";
            }
            // The typography and color scheme are read through composition locals, so theme
            // changes above this screen flow into these styles.
            CompositionLocal typographyLocal = LocalTypography.Instance;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).headlineMedium;
            // The title is bold, centered and styled with headlineMedium.
            TextComposable.Text(title, null, 0L, 0L, FontWeights.Bold, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 129982);
            LayoutKt.Spacer(SizeKt.height(modifierCompanion, 12), composer);
            // The state is read again rather than reusing the earlier alert, so title and message
            // each come from their own read.
            AppAlert alert2 = (AppAlert) alertState.getValue();
            if (alert2 != null) {
                String alertMessage = alert2.getMessage();
                // The message starts as null and takes the alert's text only when it is not blank,
                // so an empty or whitespace message also ends at the default sentence.
                if (alertMessage != null) {
                    if (!StringsKt.isBlank(alertMessage)) {
                        message = alertMessage;
                    }
                    if (message == null) {
                        message = "The app is currently undergoing scheduled maintenance. Please check back later.";
                    }
                } else {
                    message = "The app is currently undergoing scheduled maintenance. Please check back later.";
                }
            } else {
                message = "The app is currently undergoing scheduled maintenance. Please check back later.";
            }
            TextStyle messageStyle = ((Typography) composer.consume(typographyLocal)).bodyLarge;
            // The message is centered, uses bodyLarge, and is tinted onSurfaceVariant, so it reads
            // as secondary to the title.
            TextComposable.Text(message, null, ((ColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant, 0L, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 130042);
            LayoutKt.Spacer(SizeKt.height(modifierCompanion, 32), composer);
            // The progress indicator is 48 units square and has no progress value passed, so it
            // keeps spinning with nothing to drive it.
            ProgressIndicator.CircularProgressIndicator(SizeKt.size(modifierCompanion, 48), 0L, 4, 0L, 0, 0.0F, composer, 390, 58);
            LayoutKt.Spacer(SizeKt.height(modifierCompanion, 16), composer);
            TextStyle statusStyle = ((Typography) composer.consume(typographyLocal)).labelMedium;
            // This status line is fixed text in the primary color; nothing in this method changes
            // it.
            TextComposable.Text("Checking status...", null, ((ColorScheme) composer.consume(colorSchemeLocal)).primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 6, 0, 131066);
            // Closes the layout node group started by startDefaults above.
            composer.end(true);
        } else {
            composer.skipCurrentGroup();
        }
        // Always returns Unit whether the screen was drawn or skipped.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared outside the switch; only variant 4 uses it. It stays 0 unless that branch
        // assigns a new value, which is why the vertical checks there need no else branches.
        float originY = 0.0F;
        ModifierCompanion modifierCompanion = ModifierCompanion.Companion;
        // The composer's empty sentinel. rememberedValue returns it when nothing is stored yet,
        // and that is the cue to build a callback once and store it.
        ComposerKey composerKey = ComposerCompanion.Empty;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // The text is "Register New Account" when the Boolean state is true and
                    // "Login" otherwise. It fills the width and is centered.
                    TextComposable.Text(((Boolean) state.getValue()).booleanValue() ? "Register New Account" : "Login", SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0L, 0L, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 261116);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // A true state shows the mic-on icon tinted black; a false state shows the
                    // other mic icon tinted white.
                    IconButtonHost.Icon(((Boolean) state.getValue()).booleanValue() ? IconPack.getMicOnIcon() : AppSupportHelper.getMicIcon(), null, null, ((Boolean) state.getValue()).booleanValue() ? Colors.Black : Colors.White, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // The icon comes from a helper that reads the state, while the tint reads the
                    // Boolean directly: black when true, white when false.
                    IconButtonHost.Icon(ChatScreensKt.readBoolean(state) ? VideoIcons.getVideoIcon() : AudioIcons.getAudioIcon(), null, null, ((Boolean) state.getValue()).booleanValue() ? Colors.Black : Colors.White, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // Opens a top-aligned, start-aligned column node with the same node setup
                    // sequence as the maintenance screen.
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, AlignmentConstants.Start, composer, 0);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifier.materialize(modifierCompanion, composer);
                    ComposeNodeCompanion.Instance.getClass();
                    ComposeNodeInit composeNodeInitConstructor = ComposeNodeSetters.Constructor;
                    composer.startDefaults();
                    if (composer.inserting) {
                        composer.createNode(composeNodeInitConstructor);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    ComposeHelpers.setNode(measurePolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
                    ComposeHelpers.setNode(composerFrameCurrentCompositionLocalMap, composer, ComposeNodeSetters.SetCompositionLocals);
                    ComposeHelpers.setCompositeKeyHash(composer, compositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
                    ComposeHelpers.initNode(composer, ComposeNodeSetters.InitNode);
                    ComposeHelpers.setNode(materializedModifier, composer, ComposeNodeSetters.SetModifier);
                    // Minutes shown as hours and minutes
                    TextComposable.Text(((Number) state.getValue()).intValue() / 60 + " h "
                            + ((Number) state.getValue()).intValue() % 60 + " m", null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    // The slider's position is the Number state as an int, widened to float, so a
                    // fractional value would be dropped.
                    float sliderValue = ((Number) state.getValue()).intValue();
                    // The change handler is built once with the state and the code 22 and is
                    // reused on later recompositions, so the slider keeps one callback instance.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new SliderValueSetter(state, 22);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The range is 0 to 720. With 143 stops between the ends there are 144
                    // intervals, so each stop is 720 / 144 = 5 apart, and 135 shows as "2 h 15 m".
                    SliderComposable.Slider(sliderValue, (Function1) rememberedValue, null, false, new FloatRange(0.0F, 720.0F), 143, null, null, composer, 196656, 460);
                    composer.end(true);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 4: {
                // Transform origin of a popup relative to its anchor
                IntRect anchorBounds = (IntRect) obj;
                // Here the arguments are the anchor bounds and the popup bounds, not a composer
                // and a change mask.
                IntRect popupBounds = (IntRect) obj2;
                float defaultValue = FloatConstants.Default;
                float originX;
                // Horizontal origin: 0 when the popup starts at or after the anchor's right edge,
                // 1 when it ends at or before the anchor's left edge, and otherwise the center of
                // the overlap as a fraction of the popup's width.
                if (popupBounds.left < anchorBounds.right) {
                    int popupRight = popupBounds.right;
                    int anchorLeft = anchorBounds.left;
                    if (popupRight <= anchorLeft) {
                        originX = 1.0F;
                    } else if (popupBounds.width() != 0) {
                        int popupLeft = popupBounds.left;
                        int max = Math.max(anchorLeft, popupLeft);
                        // The overlap center uses integer division before the float divide. For
                        // example, anchor 100 to 200 and popup 150 to 350 give max 150 and min
                        // 200, so (200 + 150) / 2 = 175, minus 150 is 25, and 25 / 200 = 0.125.
                        originX = (float) ((Math.min(anchorBounds.right, popupRight) + max) / 2 - popupLeft) / popupBounds.width();
                    } else {
                        originX = 0.0F;
                    }
                } else {
                    originX = 0.0F;
                }
                int popupTop = popupBounds.top;
                int anchorBottom = anchorBounds.bottom;
                // Vertical origin follows the same rule: a popup wholly above the anchor gets 1, a
                // popup wholly below or of zero height keeps 0, and otherwise the overlap center
                // over the popup height is used.
                if (popupTop < anchorBottom) {
                    int popupBottom = popupBounds.bottom;
                    int anchorTop = anchorBounds.top;
                    if (popupBottom <= anchorTop) {
                        originY = 1.0F;
                    } else if (popupBounds.height() != 0) {
                        int max = Math.max(anchorTop, popupTop);
                        originY = (float) ((Math.min(anchorBottom, popupBottom) + max) / 2 - popupTop) / popupBounds.height();
                    }
                }
                // Both fractions are packed into one long and stored as a TransformOrigin in the
                // shared state, so readers of the state see the new origin.
                long packedOrigin = ColorKt.packFloats(originX, originY);
                state.setValue(new TransformOrigin(packedOrigin));
                break;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // Crossfades the icon content whenever the unwrapped Boolean state flips;
                    // "icon" is the animation label.
                    CrossfadeKt.Crossfade(DialogsKt.unwrapBoolean(state), null, null, "icon", DialogsKt.IconContent, composer, 27648, 6);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // Same crossfade as variant 5, but for the label content and with the "label"
                    // animation label.
                    CrossfadeKt.Crossfade(DialogsKt.unwrapBoolean(state), null, null, "label", DialogsKt.LabelContent, composer, 27648, 6);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, AlignmentConstants.Start, composer, 0);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerFrame composerFrameCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifier.materialize(modifierCompanion, composer);
                    ComposeNodeCompanion.Instance.getClass();
                    ComposeNodeInit composeNodeInitConstructor = ComposeNodeSetters.Constructor;
                    composer.startDefaults();
                    if (composer.inserting) {
                        composer.createNode(composeNodeInitConstructor);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    ComposeHelpers.setNode(measurePolicy, composer, ComposeNodeSetters.SetMeasurePolicy);
                    ComposeHelpers.setNode(composerFrameCurrentCompositionLocalMap, composer, ComposeNodeSetters.SetCompositionLocals);
                    ComposeHelpers.setCompositeKeyHash(composer, compositeKeyHash, ComposeNodeSetters.SetCompositeKeyHash);
                    ComposeHelpers.initNode(composer, ComposeNodeSetters.InitNode);
                    ComposeHelpers.setNode(materializedModifier, composer, ComposeNodeSetters.SetModifier);
                    // Shows the Number state as an integer followed by "sp".
                    TextComposable.Text(((Number) state.getValue()).intValue() + "sp", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                    // Reads the value again for the slider, truncated to int and widened to float
                    // like variant 3.
                    float sliderValue = ((Number) state.getValue()).intValue();
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new SliderStateSetter(state, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The range 16 to 48 with 31 stops between the ends gives 32 intervals of 1,
                    // so every stop is a whole number.
                    SliderComposable.Slider(sliderValue, (Function1) rememberedValue, null, false, new FloatRange(16.0F, 48.0F), 31, null, null, composer, 196656, 460);
                    composer.end(true);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // Emits one radio button per ChatTab entry, in entry order; the one equal to
                    // the current state value is marked selected.
                    for (ChatTab chatTab : (Iterable<ChatTab>) ChatTab.entries) {
                        boolean selected = (ChatTab) state.getValue() == chatTab;
                        // The remembered click action is rebuilt when this tab's ordinal reads as
                        // changed for this slot, or when the slot is still empty. The action
                        // captures both the tab and the state.
                        boolean tabChanged = composer.changed(chatTab.ordinal());
                        Object rememberedValue = composer.rememberedValue();
                        if (tabChanged || rememberedValue == composerKey) {
                            rememberedValue = new ActionLambda(0, chatTab, state);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The label is a remembered composable lambda that wraps the tab. Its
                        // group key is fixed, so each iteration's label is tied to this call site.
                        RadioButtonComposable.RadioButton(selected, (Function0) rememberedValue, null, false, ComposableLambdaFactory.rememberLambda(-1502379196, new TabLabelContent(chatTab, 12), composer), 0L, 0L,
                                composer, 24576);
                    }
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // The click action, built with the state and the code 19, is created only on
                    // the first composition and then reused.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateUpdateAction(state, 19);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The button content is a prebuilt lambda. Variants 9 to 23 and the default
                    // branch differ mainly in the action code and the content lambda they pass.
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda04, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateUpdateAction(state, 23);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda16, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    ImageVector imageVector;
                    // An expanded (true) state shows the ExpandLess arrow and a collapsed (false)
                    // state shows ExpandMore. Each vector is built lazily and then stored in its
                    // own static field.
                    if ((Boolean) state.getValue()) {
                        imageVector = QueryFactory.cachedExpandLess;
                        if (imageVector == null) {
                            // Same 24-unit viewport and black fill as the construction icon; the
                            // tint passed as 0L is left to Icon's defaults.
                            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.ExpandLess", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int defaultFillType = VectorDefaults.DefaultFillType;
                            SolidBrush brush = new SolidBrush(Colors.Black);
                            PathBuilder pathBuilder = SegmentFactory.startWithLine(11.29F, 8.71F, 6.7F, 13.3F);
                            pathBuilder.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                            pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                            pathBuilder.lineTo(12.0F, 10.83F);
                            pathBuilder.lineToRelative(3.88F, 3.88F);
                            pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            pathBuilder.lineTo(12.7F, 8.71F);
                            pathBuilder.curveToRelative(-0.38F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, brush);
                            imageVector = imageVectorBuilder.build();
                            QueryFactory.cachedExpandLess = imageVector;
                        }
                    } else {
                        // The collapsed branch builds the ExpandMore vector the same way and keeps
                        // it in a separate static slot, so neither cache overwrites the other.
                        imageVector = android.support.v4.media.session.b_2.f;
                        if (imageVector == null) {
                            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.ExpandMore", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int defaultFillType = VectorDefaults.DefaultFillType;
                            SolidBrush brush = new SolidBrush(Colors.Black);
                            PathBuilder pathBuilder = SegmentFactory.startWithLine(15.88F, 9.29F, 12.0F, 13.17F);
                            pathBuilder.lineTo(8.12F, 9.29F);
                            pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            pathBuilder.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                            pathBuilder.lineToRelative(4.59F, 4.59F);
                            pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                            pathBuilder.lineToRelative(4.59F, -4.59F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            pathBuilder.curveToRelative(-0.39F, -0.38F, -1.03F, -0.39F, -1.42F, 0.0F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, brush);
                            imageVector = imageVectorBuilder.build();
                            android.support.v4.media.session.b_2.f = imageVector;
                        }
                    }
                    // No content description is given, so the arrow itself has no spoken label.
                    IconButtonHost.Icon(imageVector, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda57, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda60, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda54, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    ImageVector icon = ChatIcons.getIcon();
                    long tint;
                    // The icon is the same in both branches; only the tint changes. A non-null Uri
                    // gives primary, and null gives outline.
                    if ((Uri) state.getValue() != null) {
                        // Each branch opens a replaceable group with its own key, so the two
                        // branches keep separate slot contents when the Uri switches between null
                        // and non-null.
                        composer.startReplaceableGroup(851611907);
                        tint = ((ColorScheme) composer.consume(LocalAppTokens.Instance)).primary;
                    } else {
                        composer.startReplaceableGroup(851613155);
                        tint = ((ColorScheme) composer.consume(LocalAppTokens.Instance)).outline;
                    }
                    // Closes whichever replaceable group was opened above; it must come before
                    // Icon so the icon is not placed inside a branch group.
                    composer.end(false);
                    IconButtonHost.Icon(icon, null, null, tint, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // A clickable Card replaces the icon button here; its click runs the
                    // remembered action built with the code 15.
                    CardComposable.Card((Function0) rememberedValue, null, null, 0L, 0L, null, ComposeScreensKt.cachedLambda78, composer, 12582918, 126);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 17);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Uses the ShowWithTint variant of the button, with fewer parameters than
                    // Show, and passes its own content lambda.
                    IconButtonComposable.ShowWithTint((Function0) rememberedValue, null, false, null, null, ComposeScreensKt.cachedLambda99, composer, 1572870, 62);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda117, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 27);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda121, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateSetterAction(state, 23);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, ComposeScreensKt.cachedLambda124, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // A non-null VIPChatMessage in the state picks the repository icon; null picks
                    // the generated send icon. Both are tinted primary.
                    IconButtonHost.Icon((VIPChatMessage) state.getValue() != null ? RepositoryIcons.getIcon() : ComposeUtils.createSendIcon(), null, null,
                            ((ColorScheme) composer.consume(LocalAppTokens.Instance)).primary, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        // The button content here comes from the settings screen's logout text
                        // lambda, and variant 23 uses the delete-account text lambda the same way.
                        rememberedValue = new StateChangeLambda(state, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, SettingsScreenKt.LogoutDialogText, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateChangeLambda(state, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, SettingsScreenKt.DeleteAccountDialogText, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    StateItemHolder stateItemHolder = (StateItemHolder) state.getValue();
                    // Shows the holder's item when the state holds one, and a default icon when it
                    // is null.
                    IconButtonHost.Icon(stateItemHolder != null ? stateItemHolder.item : DefaultIcons.getDefaultIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    IconButtonHost.Icon(((Boolean) state.getValue()).booleanValue() ? IconPack.getMicOnIcon() : AppSupportHelper.getMicIcon(), null, null,
                            ((Boolean) state.getValue()).booleanValue() ? Colors.Black : Colors.White, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // Like variant 2: the icon comes from a helper that reads the state, and the
                    // tint comes from the Boolean value.
                    IconButtonHost.Icon(BrowserPanelsKt.isShown(state) ? VideoIcons.getVideoIcon() : AudioIcons.getAudioIcon(), null, null,
                            ((Boolean) state.getValue()).booleanValue() ? Colors.Black : Colors.White, composer, 48, 4);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    // The only icon here with a content description, "Quick Chat"; a true state
                    // picks the send icon.
                    IconButtonHost.Icon(((Boolean) state.getValue()).booleanValue() ? IconSet.getSendIcon()
                            : android.support.v4.media.session.b_2.C(), "Quick Chat", null, 0L, composer, 48, 12);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
            case 28:
                // Returns the maintenance screen's Unit directly instead of breaking to the shared
                // return.
                return alertScreenContent(obj, obj2);
            default: {
                // Reached by any variant not listed above. It builds an action with the code 20
                // and shows the browser settings content.
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldUpdate(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == composerKey) {
                        rememberedValue = new StateChangeLambda(state, 20);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Show((Function0) rememberedValue, null, false, null, null, null, BrowserPanelsKt.browserSettingsLambda, composer, 805306374, 510);
                } else {
                    composer.skipCurrentGroup();
                }
                break;
            }
        }
        // Every branch except 28 ends here and returns Unit.
        return unit;
    }
}
