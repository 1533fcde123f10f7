/*
 * Renders one item of a lazy list, and classId decides how the item at the given index is drawn.
 * Case 0 builds a full-width row for a GameScore: a column of player text and game name, then the
 * score. Every other classId hands a TicketReply to ChatComposables.TicketReplyItem. Both branches
 * first merge the caller's change flags with fresh comparisons of scope and index. They skip the
 * whole body when shouldExecute returns false. The items list and spacing are captured at
 * construction and read on every call.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.GameScore;
import com.m3u.data.repository.playlist.TicketReply;

import callbacks.Callback1;
import callbacks.PagerFunction4;
import collections.CollectionUtils;
import compose.ComposeNodeCompanion;
import compose.ComposeNodeSetters;
import compose.NodeCheck;
import compose.NodeFactory;
import compose.NodeSetter;
import font.FontFamily;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import host.LocalScope;
import host.ProvidableLocal;
import layout.Arrangements;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.LayoutKt;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import lazy.ItemScope;
import app.functions.ButtonComposable;
import app.functions.ColorScheme;
import app.functions.LocalAppTokens;
import app.functions.LocalTypography;
import app.functions.Typography;
import modifier.AlignmentConstants;
import modifier.ComposedModifier;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import nodes.NodeUpdates;
import strings.StringsKt;
import text.TextStyle;
import app.ui.theme.Spacing;
import types.Unit;

import java.util.List;

public final class ScoreRowContent implements PagerFunction4 {
    /**
     * Selects the branch in invoke. Items must hold GameScore objects for 0 and TicketReply
     * objects otherwise, or the cast in that branch throws ClassCastException.
     */
    public final int classId;
    public final List items;
    public final Spacing spacing;

    public ScoreRowContent(List list, Spacing spacing, int classId) {
        this.classId = classId;
        this.items = list;
        this.spacing = spacing;
    }

    @Override // callbacks.PagerFunction4
    public final Object invoke(Object itemScope, Object indexValue, Object comp, Object rawChanged) {
        switch (this.classId) {
            case 0:
                {
                    ItemScope scope = (ItemScope) itemScope;
                    int index = ((Number) indexValue).intValue();
                    Composer composer = (Composer) comp;
                    int changed = ((Number) rawChanged).intValue();
                    int dirty;
                    // Bits 1 and 2 (mask 6) describe the scope argument. When the caller left them
                    // zero, the scope is compared here and 4 (changed) or 2 (unchanged) is
                    // recorded.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 4 and 5 (mask 48) do the same for the index: 32 if changedInt reports a
                    // new value, 16 if not.
                    if ((changed & 48) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    // 147 is 1+2+16+128 and 146 is 2+16+128. The second argument is therefore
                    // false only when scope and index are both unchanged, bit 128 is set and bit 0
                    // is clear. For example, changed 128 with an unchanged scope and index gives
                    // dirty 146, which allows a skip.
                    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                        // get throws IndexOutOfBoundsException if index lies outside the list.
                        GameScore score = (GameScore) this.items.get(index);
                        // Keyed group closed by the final endGroup(false). The three endGroup
                        // calls below must stay in reverse order of this group and the two nodes
                        // opened after it.
                        composer.startReplaceableGroup(1757355525);
                        ModifierCompanion companion = ModifierCompanion.Companion;
                        // Row: players and game name on the left, score on the right
                        Modifier2 rowModifier = LayoutKt.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, this.spacing.medium, 1);
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.SpaceBetween, AlignmentConstants.CenterStart, composer, 6);
                        // Long.hashCode folds the 64-bit key into an int by XOR of its two halves,
                        // e.g. 0x0000000100000002 becomes 1 ^ 2 = 3.
                        int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalScope rowLocals = composer.currentCompositionLocalScope();
                        Modifier2 rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
                        ComposeNodeCompanion.Companion.getClass();
                        NodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startReusableNode();
                        // On first composition a layout node is created; on recomposition the node
                        // already at this position is reused. The setters below then apply measure
                        // policy, locals, key hash and modifier to it.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy;
                        ComposeHelpers.updateNode(rowPolicy, composer, setMeasurePolicy);
                        NodeSetter setLocals = ComposeNodeSetters.SetLocals;
                        ComposeHelpers.updateNode(rowLocals, composer, setLocals);
                        Integer rowKey = rowKeyHash;
                        NodeSetter setKeyHash = ComposeNodeSetters.SetCompositeKeyHash;
                        ComposeHelpers.updateCompositeKeyHash(composer, rowKey, setKeyHash);
                        NodeCheck nodeCheck = ComposeNodeSetters.NodeCheck;
                        ComposeHelpers.applyNodeCheck(composer, nodeCheck);
                        NodeSetter setModifier = ComposeNodeSetters.SetModifier;
                        ComposeHelpers.updateNode(rowMaterialized, composer, setModifier);
                        // The inner column stacks the joined player text above the game name,
                        // centred horizontally, with an unmodified companion modifier.
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.Top, AlignmentConstants.CenterHorizontally, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalScope columnLocals = composer.currentCompositionLocalScope();
                        Modifier2 columnMaterialized = ComposedModifier.materialize(companion, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.updateNode(columnPolicy, composer, setMeasurePolicy);
                        ComposeHelpers.updateNode(columnLocals, composer, setLocals);
                        NodeUpdates.updateKeyHashAndCheck(columnKeyHash, composer, setKeyHash, composer, nodeCheck);
                        ComposeHelpers.updateNode(columnMaterialized, composer, setModifier);
                        // Splits the email field on " vs " into all its parts, e.g. "a vs b" gives
                        // ["a", "b"]. joinToString then rejoins them with the same separator after
                        // passing each part through the remembered EmailDomainExtractor. A value
                        // without the separator yields one part, which is transformed as a whole.
                        List sender = StringsKt.split(score.getEmail(), new String[]{" vs "}, 0, 6);
                        Object rememberedValue = composer.rememberedValue();
                        // EmailDomainExtractor.INSTANCE is stored in the slot on first composition
                        // and read back on later passes.
                        if (rememberedValue == ComposerCompanion.Empty) {
                            rememberedValue = EmailDomainExtractor.INSTANCE;
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonComposable.Text(CollectionUtils.joinToString(sender, " vs ", null, null, (Callback1) rememberedValue, 30), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        String gameName = score.getGame_name();
                        TextStyle bodyStyle = ((Typography) composer.consume(LocalTypography.Local)).bodyLarge;
                        ProvidableLocal colorsLocal = LocalAppTokens.Local;
                        ButtonComposable.Text(gameName, null, ((ColorScheme) composer.consume(colorsLocal)).onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, bodyStyle, composer, 0, 0, 131066);
                        // Closes the column node, so the score text that follows becomes the row's
                        // second child, placed at the far end by SpaceBetween.
                        composer.endGroup(true);
                        // The score is converted with toString and drawn in the theme's primary
                        // colour with a monospace font.
                        ButtonComposable.Text(score.getScore().toString(), null, ((ColorScheme) composer.consume(colorsLocal)).primary, 0L, FontFamily.Monospace, null, 0L, null,
                                0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262074);
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        // When skipped, the content composed on the previous pass is left in place
                        // and the body does not run.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ItemScope scope = (ItemScope) itemScope;
                    int index = ((Number) indexValue).intValue();
                    Composer composer = (Composer) comp;
                    int changed = ((Number) rawChanged).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                        // Each call casts the indexed element to TicketReply. The group opened
                        // next is closed by endGroup(false) after the reply item is drawn.
                        TicketReply ticket = (TicketReply) this.items.get(index);
                        composer.startReplaceableGroup(-203504868);
                        int stable = TicketReply.$stable;
                        ChatComposables.TicketReplyItem(ticket, this.spacing, composer, stable);
                        composer.endGroup(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
