/*
 * Builds the small pieces of screen content used on the browser screens: plain text labels, tinted
 * icons and one row that holds a shield icon, a spacer and a caption. One instance handles one
 * piece, chosen by the kind number given to the constructor, and invoke switches on that number on
 * every call. Every branch first asks the composer whether it must run, then either emits its text
 * or icon or calls skipToGroupEnd. Six of the icons are built from path commands on first use and
 * kept in static fields of other classes, so later calls reuse them. Every branch returns
 * Unit.INSTANCE.
 */
package app.browser;

import app.clipboard.ClipboardIcons;
import app.fullscreen.FullscreenIcons;
import app.functions.AppColors;
import app.functions.IconComposable;
import app.functions.LocalAppTokens;
import app.functions.TextComposable;
import app.graphics.ColorValues;
import app.graphics.Colors;
import app.graphics.SolidBrush;
import app.history.HistoryIcons;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerFrame;
import app.icons.AppIcons;
import app.lambdas.Lambda2;
import app.lang.Unit;
import app.layout.Alignments;
import app.layout.BoxLayout;
import app.layout.BoxScopeResult;
import app.layout.LayoutModifiers;
import app.layout.Spacers;
import app.node.ComposeNodeCompanion;
import app.node.ComposeNodeInit;
import app.node.ComposeNodeSetters;
import app.path.VectorPathBuilder;
import app.pathsegment.PathSegments;
import app.pathstart.PathStarts;
import app.search.QueryFactory;
import app.support.BookmarkIcons;
import app.support.IconCache;
import app.support.MiscUtils;
import app.support.PrivacyIcons;
import app.support.ShieldIcons;
import app.support.TrackingIcons;
import app.ui.AlignmentConstants;
import app.ui.ComposedModifier;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.VerticalAlignment;
import app.vector.VectorDefaults;
import app.vector.VectorIcon;
import app.vector.VectorIconBuilder;

/* Composable content lambdas of the browser screens, selected by kind. */
public final class BrowserContentLambda implements Lambda2 {
    /**
     * Picks the branch that invoke runs. Values 0 through 28 each have their own case, and any
     * other value, negative ones included, falls to the copy-icon default. The field is final, so
     * one instance always draws the same content.
     */
    public final int kind;

    /**
     * The constructor only stores the number. Nothing here checks its range, because invoke treats
     * every value outside 0 to 28 as the default case.
     */
    public BrowserContentLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Used by kind 28. p1 must be a Composer and p2 a boxed Integer of change bits. A different
     * type throws ClassCastException, and a null p2 throws NullPointerException when it is
     * unboxed. The icon is built once and reused, then drawn untinted.
     */
    private final Object drawFullscreenIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // The second argument is true unless the low two bits of changed equal 2. For example,
        // changed 2 gives 2 & 3 = 2, so false is passed; changed 3 gives 3, so true is passed. The
        // first argument is just the lowest bit. When shouldExecute returns false, the else branch
        // calls skipToGroupEnd and emits nothing new.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The static field acts as a lazy cache. While it is null the icon is built below and
            // stored; once it is set, every later call through any instance skips the path
            // building.
            VectorIcon icon = MiscUtils.fullscreenIcon;
            if (icon == null) {
                // The builder gets the icon's name string and four 24-unit sizes. The remaining
                // arguments are passed as fixed values, the same for every icon built in this
                // class.
                VectorIconBuilder builder = new VectorIconBuilder("Rounded.Fullscreen", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                // Every cached icon here is filled with a solid black brush. The colour the user
                // sees comes from the tint argument passed to IconComposable.icon, not from this
                // fill.
                SolidBrush fill = new SolidBrush(Colors.BLACK);
                // The first subpath traces a rounded corner. From (6,14) the relative curve ends
                // at (5,15), the vertical line reaches (5,18), and the next curve reaches (6,19).
                // The line of +3 goes to (9,19), then a curve and a reflected curve reach (10,18)
                // and (9,17). lineTo(7,17) and a drop of 2 to (7,15) follow, and a last curve
                // returns to (6,14). The result spans x 5 to 10 and y 14 to 19.
                VectorPathBuilder pathBuilder = PathStarts.startAt(6.0F, 14.0F);
                pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.verticalLineToRelative(3.0F);
                pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.horizontalLineToRelative(3.0F);
                pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.lineTo(7.0F, 17.0F);
                pathBuilder.verticalLineToRelative(-2.0F);
                pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                // close ends each subpath. The following moveTo starts a new corner, so the four
                // corners stay separate shapes inside one path.
                pathBuilder.close();
                // This second corner starts at (6,10) and runs up to y 5 and across to x 10:
                // (7,9), (7,7), (9,7), (10,6), (9,5), (6,5), (5,6), (5,9), and back to (6,10).
                pathBuilder.moveTo(6.0F, 10.0F);
                pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.lineTo(7.0F, 7.0F);
                pathBuilder.horizontalLineToRelative(2.0F);
                pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.lineTo(6.0F, 5.0F);
                pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.verticalLineToRelative(3.0F);
                pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.close();
                // Third corner: from (17,17) the path runs left to (15,17) and down to (14,18),
                // (15,19) and (18,19). It then goes up to (19,15), back to (18,14) and (17,15),
                // and down 2 to close at (17,17).
                pathBuilder.moveTo(17.0F, 17.0F);
                pathBuilder.horizontalLineToRelative(-2.0F);
                pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.horizontalLineToRelative(3.0F);
                pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.verticalLineToRelative(-3.0F);
                pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.verticalLineToRelative(2.0F);
                pathBuilder.close();
                // Fourth corner: from (14,6) the path goes to (15,7), (17,7) and (17,9), then
                // (18,10) and (19,9). lineTo(19,6) follows, then (18,5), (15,5), and a curve back
                // to (14,6).
                pathBuilder.moveTo(14.0F, 6.0F);
                pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.horizontalLineToRelative(2.0F);
                pathBuilder.verticalLineToRelative(2.0F);
                pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.lineTo(19.0F, 6.0F);
                pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.horizontalLineToRelative(-3.0F);
                pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.close();
                // Adds the collected nodes as one path with the black fill. This must come before
                // build(), because only paths added by then become part of the returned icon.
                VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                icon = builder.build();
                // Storing the built icon here is what makes the null check above false on later
                // calls. If this assignment were dropped, the whole path would be rebuilt on every
                // recomposition.
                MiscUtils.fullscreenIcon = icon;
            }
            // The icon is drawn with no description and no modifier, and 0L is passed as the tint.
            // The last two integers are the same pair passed by the other untinted icons here.
            IconComposable.icon(icon, null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 22. It follows the same run-or-skip and build-once pattern as the fullscreen
     * icon, but its cache lives in IconCache.shareIcon.
     */
    private final Object drawShareIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            VectorIcon icon = IconCache.shareIcon;
            if (icon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Rounded.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidBrush fill = new SolidBrush(Colors.BLACK);
                // The outline starts at (18,16.08). The relative curve ends at (16.04,16.85), and
                // lineTo goes to (8.91,12.7). A curve and a reflected curve then reach (9.0,12.0)
                // and (8.91,11.3), and the relative line of (7.05,-4.11) ends at (15.96,7.19). The
                // ±3 reflected curves around this region trace three-unit arcs, and the path
                // continues around until close.
                VectorPathBuilder pathBuilder = PathStarts.startAt(18.0F, 16.08F);
                pathBuilder.curveToRelative(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
                pathBuilder.lineTo(8.91F, 12.7F);
                pathBuilder.curveToRelative(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
                pathBuilder.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F);
                pathBuilder.lineToRelative(7.05F, -4.11F);
                pathBuilder.curveToRelative(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
                pathBuilder.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                pathBuilder.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                pathBuilder.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F);
                pathBuilder.curveToRelative(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
                pathBuilder.lineTo(8.04F, 9.81F);
                // This is an absolute curve, unlike most of the relative ones around it. It ends
                // exactly at (6,9), and the next two relative segments move 3 units down and back
                // up from that point.
                pathBuilder.curveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F);
                pathBuilder.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                pathBuilder.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
                pathBuilder.curveToRelative(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
                pathBuilder.lineToRelative(7.12F, 4.16F);
                pathBuilder.curveToRelative(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                // These three steps use 2.92-unit offsets instead of the 3-unit ones used earlier.
                // The last arc therefore differs slightly in size, ending 2.92 units away in each
                // direction.
                pathBuilder.curveToRelative(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
                pathBuilder.reflectiveCurveToRelative(2.92F, -1.31F, 2.92F, -2.92F);
                pathBuilder.reflectiveCurveToRelative(-1.31F, -2.92F, -2.92F, -2.92F);
                pathBuilder.close();
                // Like the other cached icons, the path is added and built only inside the null
                // branch. A change to the outline only shows once the cached field is null again.
                VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                icon = builder.build();
                IconCache.shareIcon = icon;
            }
            IconComposable.icon(icon, null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 24. It builds nothing itself; the icon comes from IconCache.selectedIcon() and
     * is drawn untinted with no description.
     */
    private final Object drawSelectedIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // selectedIcon() is called on every run, so any caching of that icon is up to
            // IconCache.
            IconComposable.icon(IconCache.selectedIcon(), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 25. It emits a fixed label. The trailing 6, 0 and 262142 are the same triple
     * passed by every text call in this class.
     */
    private final Object drawClearDataLabel(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextComposable.text("Clear Data", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 26. The icon is fetched from QueryFactory.searchIcon() on each run and drawn
     * with no description and a 0L tint.
     */
    private final Object drawSearchIcon(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconComposable.icon(QueryFactory.searchIcon(), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by kind 27. It is a text-only branch with the same skip check as the others.
     */
    private final Object drawDetectedMediaLabel(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextComposable.text("Detected Media", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. Cases 22 and 24 to 28 go to the private helpers, and the rest are
     * handled inline. Every branch casts p1 to Composer and unboxes p2 as the change bits, so
     * callers must pass those types in that order.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Fetched once before the switch. Cases 7 and 8 use it as the starting modifier for
        // padding and for ComposedModifier.resolve.
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // z stays false. Each "? true : z" below therefore yields the same boolean as "(changed &
        // 3) != 2" alone: changed 2 gives false, while changed 0, 1 or 3 gives true.
        boolean z = false;
        // Each inline case returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Kind 0 emits the fixed label text when the composer says to run, and skips
                    // otherwise.
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Extensions", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2 ? true : z)) {
                        // Kind 1 draws the icon returned by b_2.D() and tints it with accentColor.
                        // It reads that colour from the AppColors value consumed at
                        // LocalAppTokens.key, so the tint follows whatever value that key provides
                        // at this point. The final argument here is 4, not the 12 used by untinted
                        // icons.
                        IconComposable.icon(android.support.v4.media.session.b_2.D(), null, null, ((AppColors) composer.consume(LocalAppTokens.key)).accentColor, composer, 48, 4);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kinds 2 to 6 differ only in their fixed string. Each is a one-line text
                        // call guarded by the same run-or-skip check.
                        TextComposable.text("Add UserScript", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Extension Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Incognito Mode", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("JavaScript Code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // The string is shown as literal text; nothing in this branch runs it.
                        TextComposable.text("alert('Hello World!');", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 7 fetches the icon and reads the accent tint before drawing. It
                        // also passes a 16-unit padding modifier built from the companion, with
                        // 432 and 0 as its trailing integers.
                        VectorIcon icon = AppIcons.dashboardIcon();
                        long tint = ((AppColors) composer.consume(LocalAppTokens.key)).accentColor;
                        IconComposable.icon(icon, null, LayoutModifiers.padding(companion, 16), tint, composer, 432, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 8 lays out a row by hand. It gets a measure policy from BoxLayout
                        // for start alignment with vertical centring, then starts a reusable node.
                        // Each child it emits comes after the node start and before endNode(true).
                        VerticalAlignment alignment = AlignmentConstants.CenterVertically;
                        BoxScopeResult measurePolicy = BoxLayout.measurePolicy(Alignments.start, alignment, composer, 48);
                        // Long.hashCode folds the 64-bit key to an int as (int)(v ^ (v >>> 32)). A
                        // key of 5 gives 5, while 2^32 + 1 gives 1 ^ 1 = 0. This int is what the
                        // composite key hash setter receives.
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        // The local map and the resolved modifier are read before the node starts,
                        // so later values are only picked up on the next run.
                        ComposerFrame localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = ComposedModifier.resolve(companion, composer);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        ComposeNodeInit constructor = ComposeNodeSetters.constructor;
                        composer.startReusableNode();
                        // While inserting, a fresh node is created with the shared constructor.
                        // Otherwise the existing node is reused, and the setters below update it
                        // in place.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        // The setters run in a fixed order: measure policy, composition locals,
                        // key hash, applyEnd, then modifier. Each call pairs a value with the
                        // setter used for it.
                        ComposeHelpers.setValue(measurePolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                        ComposeHelpers.setValue(localMap, composer, ComposeNodeSetters.setCompositionLocals);
                        ComposeHelpers.setIntValue(composer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                        ComposeHelpers.applyEnd(composer, ComposeNodeSetters.applyOnDeactivated);
                        ComposeHelpers.setValue(materialized, composer, ComposeNodeSetters.setModifier);
                        // This is the only icon in the row with a description, "Shield". It is
                        // tinted with iconColor from the consumed AppColors, not accentColor.
                        IconComposable.icon(ShieldIcons.getShieldIcon(), "Shield", null, ((AppColors) composer.consume(LocalAppTokens.key)).iconColor, composer, 48, 4);
                        // An 8-unit padded spacer sits between the icon and the caption text.
                        Spacers.spacer(LayoutModifiers.paddingAll(companion, 8), composer);
                        TextComposable.text("Privacy Dashboard", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 262142);
                        // This closes the node opened by startReusableNode. Without it the
                        // following content would stay inside this node.
                        composer.endNode(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 9 is a plain label branch.
                        TextComposable.text("Blocked on this site", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Kind 10 calls shouldExecute with the bare comparison instead of the ternary.
                    // The result is the same, since the ternary with z false yields the same
                    // boolean.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The filter icon is cached in AppIcons.filterListIcon, and the path is
                        // built only while that field is null.
                        VectorIcon icon = AppIcons.filterListIcon;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.FilterList", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush fill = new SolidBrush(Colors.BLACK);
                            VectorPathBuilder pathBuilder = new VectorPathBuilder(1, false);
                            // The first bar runs (11,18) → (13,18) → (14,17) → (13,16) → (11,16) →
                            // (10,17) → (11,18). It spans x 10 to 14 and y 16 to 18.
                            pathBuilder.moveTo(11.0F, 18.0F);
                            pathBuilder.horizontalLineToRelative(2.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.close();
                            // The second bar goes (3,7) → (4,8) → (20,8) → (21,7) → (20,6) → (4,6)
                            // and back to (3,7). It spans x 3 to 21 and y 6 to 8, the widest of
                            // the three.
                            pathBuilder.moveTo(3.0F, 7.0F);
                            pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(16.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.lineTo(4.0F, 6.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.close();
                            // The third bar goes (7,13) → (17,13) → (18,12) → (17,11) → (7,11) →
                            // (6,12) → (7,13). It spans x 6 to 18 and y 11 to 13, so the bar
                            // widths are 18, 12 and 4 from top to bottom.
                            pathBuilder.moveTo(7.0F, 13.0F);
                            pathBuilder.horizontalLineToRelative(10.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.lineTo(7.0F, 11.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.close();
                            VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                            icon = builder.build();
                            // Once this store runs, later kind-10 calls go straight to drawing the
                            // cached icon.
                            AppIcons.filterListIcon = icon;
                        }
                        IconComposable.icon(icon, null, null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Ad Blocking", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Kind 12 caches its icon in PrivacyIcons.gppGoodIcon. As in kind 10, the
                        // skip check uses the comparison without the ternary.
                        VectorIcon icon = PrivacyIcons.gppGoodIcon;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.GppGood", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush fill = new SolidBrush(Colors.BLACK);
                            VectorPathBuilder pathBuilder = new VectorPathBuilder(1, false);
                            // The outer outline starts at (11.3,2.26), and the relative line of
                            // (-6,2.25) reaches (5.3,4.51). The absolute curve then ends at
                            // (4,6.39), and the vertical line of 4.71 reaches (4,11.1). The two
                            // curves after that meet at (12,22.01) and end at (20,11.1).
                            pathBuilder.moveTo(11.3F, 2.26F);
                            pathBuilder.lineToRelative(-6.0F, 2.25F);
                            pathBuilder.curveTo(4.52F, 4.81F, 4.0F, 5.55F, 4.0F, 6.39F);
                            pathBuilder.verticalLineToRelative(4.71F);
                            pathBuilder.curveToRelative(0.0F, 5.05F, 3.41F, 9.76F, 8.0F, 10.91F);
                            pathBuilder.curveToRelative(4.59F, -1.15F, 8.0F, -5.86F, 8.0F, -10.91F);
                            pathBuilder.verticalLineTo(6.39F);
                            pathBuilder.curveToRelative(0.0F, -0.83F, -0.52F, -1.58F, -1.3F, -1.87F);
                            pathBuilder.lineToRelative(-6.0F, -2.25F);
                            pathBuilder.curveTo(12.25F, 2.09F, 11.75F, 2.09F, 11.3F, 2.26F);
                            pathBuilder.close();
                            // A second, separate subpath starts at (10.23,14.83) after close. The
                            // zero-length relative lines leave the position unchanged. The
                            // segments of 1.41 and 3.54 form the two strokes that the absolute
                            // curve brings back to the start.
                            pathBuilder.moveTo(10.23F, 14.83F);
                            pathBuilder.lineToRelative(-2.12F, -2.12F);
                            pathBuilder.curveToRelative(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
                            pathBuilder.lineToRelative(0.0F, 0.0F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                            pathBuilder.lineToRelative(1.41F, 1.41F);
                            pathBuilder.lineToRelative(3.54F, -3.54F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
                            pathBuilder.lineToRelative(0.0F, 0.0F);
                            pathBuilder.curveToRelative(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
                            pathBuilder.lineToRelative(-4.24F, 4.24F);
                            pathBuilder.curveTo(11.26F, 15.22F, 10.62F, 15.22F, 10.23F, 14.83F);
                            pathBuilder.close();
                            VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                            icon = builder.build();
                            PrivacyIcons.gppGoodIcon = icon;
                        }
                        IconComposable.icon(icon, null, null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 13 emits one fixed sentence. It passes false and zeros for the same
                        // slots as every other text call here.
                        TextComposable.text("Browsing history and cookies are not saved.", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 14 is the only branch whose tint is built from a fixed ARGB long
                        // through ColorValues.fromArgb instead of a theme value. It also passes
                        // 3120 and 4 as its trailing integers.
                        IconComposable.icon(TrackingIcons.trackingIcon(), null, null, ColorValues.fromArgb(4287280376L), composer, 3120, 4);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Kind 15 caches its icon in HistoryIcons.deleteSweepIcon and draws it
                        // with the description "Clear History".
                        VectorIcon icon = HistoryIcons.deleteSweepIcon;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.DeleteSweep", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush fill = new SolidBrush(Colors.BLACK);
                            VectorPathBuilder pathBuilder = new VectorPathBuilder(1, false);
                            // The three right-hand bars all start at x 16 and each reach 1 unit
                            // past their line. The bar at y 16 to 18 spans x 15 to 19, the one at
                            // y 8 to 10 spans 15 to 22, and the one at y 12 to 14 spans 15 to 21.
                            pathBuilder.moveTo(16.0F, 16.0F);
                            pathBuilder.horizontalLineToRelative(2.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                            pathBuilder.close();
                            pathBuilder.moveTo(16.0F, 8.0F);
                            pathBuilder.horizontalLineToRelative(5.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(-5.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                            pathBuilder.close();
                            pathBuilder.moveTo(16.0F, 12.0F);
                            pathBuilder.horizontalLineToRelative(4.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, 1.0F, -1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(-4.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, -1.0F, 1.0F, -1.0F);
                            pathBuilder.close();
                            // The body goes (3,18) → (5,20) → (11,20) → (13,18), then up to
                            // (13,8), across to (3,8), and down 10 back to (3,18).
                            pathBuilder.moveTo(3.0F, 18.0F);
                            pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            pathBuilder.horizontalLineToRelative(6.0F);
                            pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            pathBuilder.lineTo(13.0F, 8.0F);
                            pathBuilder.lineTo(3.0F, 8.0F);
                            pathBuilder.verticalLineToRelative(10.0F);
                            pathBuilder.close();
                            // The top piece starts at (13,5) and goes left to (11,5). It passes
                            // (10.29,4.29) and (9.59,4.0) to reach (6.41,4.0), then (5.71,4.29),
                            // (5,5) and (3,5). It then curves down to (2,6) and (3,7), runs 10
                            // across to (13,7), and returns through (14,6) to (13,5).
                            pathBuilder.moveTo(13.0F, 5.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.lineToRelative(-0.71F, -0.71F);
                            pathBuilder.curveToRelative(-0.18F, -0.18F, -0.44F, -0.29F, -0.7F, -0.29F);
                            pathBuilder.lineTo(6.41F, 4.0F);
                            pathBuilder.curveToRelative(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F);
                            pathBuilder.lineTo(5.0F, 5.0F);
                            pathBuilder.lineTo(3.0F, 5.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(10.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.close();
                            VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                            icon = builder.build();
                            HistoryIcons.deleteSweepIcon = icon;
                        }
                        IconComposable.icon(icon, "Clear History", null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 16 fetches the icon from BookmarkIcons on each run and draws it
                        // untinted.
                        IconComposable.icon(BookmarkIcons.bookmarkIcon(), null, null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Bookmarks", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 18:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kind 18 tints the history icon with iconColor, read from the same
                        // consumed AppColors value that kind 8 uses.
                        IconComposable.icon(AppIcons.historyIcon(), null, null, ((AppColors) composer.consume(LocalAppTokens.key)).iconColor, composer, 48, 4);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Kind 19 caches its icon in FullscreenIcons.cachedExitFullscreenIcon and
                    // draws it with the description "Exit Fullscreen".
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        VectorIcon icon = FullscreenIcons.cachedExitFullscreenIcon;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Rounded.FullscreenExit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush fill = new SolidBrush(Colors.BLACK);
                            VectorPathBuilder pathBuilder = new VectorPathBuilder(1, false);
                            // The path starts at (6,16) and moves to (8,16) and (8,18), then
                            // curves through (9,19) and (10,18). It drops 3 to (10,15) and curves
                            // to (9,14), then runs lineTo(6,14), (5,15) and back to (6,16). The
                            // PathSegments call that follows adds its own segment, and the path
                            // continues from wherever that segment leaves it.
                            pathBuilder.moveTo(6.0F, 16.0F);
                            pathBuilder.horizontalLineToRelative(2.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.verticalLineToRelative(-3.0F);
                            pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.lineTo(6.0F, 14.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                            PathSegments.addSegment(pathBuilder, 8.0F, 8.0F, 6.0F, 8.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(3.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.lineTo(10.0F, 6.0F);
                            pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.close();
                            // The second subpath starts at (15,19) and moves to (16,18), (16,16),
                            // (18,16), (19,15), (18,14) and (15,14). It then curves to (14,15),
                            // rises 3 to (14,18), and returns to (15,19) before the next segment
                            // is added.
                            pathBuilder.moveTo(15.0F, 19.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.verticalLineToRelative(-2.0F);
                            pathBuilder.horizontalLineToRelative(2.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.horizontalLineToRelative(-3.0F);
                            pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.verticalLineToRelative(3.0F);
                            pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            PathSegments.addSegment(pathBuilder, 16.0F, 8.0F, 16.0F, 6.0F);
                            pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                            pathBuilder.verticalLineToRelative(3.0F);
                            pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.horizontalLineToRelative(3.0F);
                            pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.close();
                            VectorIconBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                            icon = builder.build();
                            FullscreenIcons.cachedExitFullscreenIcon = icon;
                        }
                        IconComposable.icon(icon, "Exit Fullscreen", null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        // Kinds 20, 21 and 23 are text-only branches with the same guard.
                        TextComposable.text("Share", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 21:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Search or enter URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 22:
                // Each of these cases hands p1 and p2 unchanged to a private helper. The helper
                // does its own casts and skip check and returns Unit.INSTANCE, just as the inline
                // cases do.
                return drawShareIcon(p1, p2);
            case 23:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        TextComposable.text("Refresh", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 24:
                return drawSelectedIcon(p1, p2);
            case 25:
                return drawClearDataLabel(p1, p2);
            case 26:
                return drawSearchIcon(p1, p2);
            case 27:
                return drawDetectedMediaLabel(p1, p2);
            case 28:
                return drawFullscreenIcon(p1, p2);
            // Any kind not listed above lands here, for example 29 or -1. It draws the clipboard
            // copy icon with the description "Copy URL".
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Like the other branches, this one emits nothing and calls skipToGroupEnd
                    // when the low two bits of changed are 2 and shouldExecute returns false.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : z)) {
                        IconComposable.icon(ClipboardIcons.copyIcon(), "Copy URL", null, 0L, composer, 48, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
