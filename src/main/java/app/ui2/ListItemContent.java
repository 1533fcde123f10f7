/*
 * Item-content lambdas for lazy lists and a grid: the caller passes a scope, an item index, the
 * Composer and changed flags, and caseIndex chooses how the entry at that index of items is drawn.
 * Cases 0 to 3 and the default take an ItemScope, case 4 a ColumnScope. The receiver and extra
 * fields hold per-case inputs such as a chip label and selection callback, spacing, click
 * callbacks, shared state and browser state. Each case opens a keyed group, emits its UI and
 * closes the group, or skips the whole group when shouldExecute declines.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.selection.ChannelSelector;

import layout.Alignments;
import layout.BoxLayout;
import layout.BoxScopeResult;
import layout.Colors;

import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.Modifier2;
import ui.ModifierCompanion;

import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;

import lazylist.ItemScope;

import lazygrid.ColumnScope;

import app.browser.BrowserExtension;
import app.browser.BrowserState;

import app.channels.ChannelIconLambda;

import app.chat.ui.CardContentLambda;
import app.chat.ui.CardContentLambda2;
import app.chat.ui.ComposeScreensKt;
import app.chat.ui.GameItem;

import app.functions.ColorScheme;
import app.functions.ExtensionIconLambda;
import app.functions.IconButtonComposable;
import app.functions.IconTint;
import app.functions.LocalAppTokens;
import app.functions.ScaffoldComposable;

import app.handlers.ItemClickAction;

import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.MutableState;
import app.host.State;

import app.pickers.PickItemAction;

import app.playlist.DynamicGame;

import app.transition.SlotContent;

import app.ui.theme.Spacing;

import core.Unit;

import fn.Action;
import fn.Callback1;
import fn.ContentFunction3;
import fn.PagerFunction4;
import fn.SuspendFunction2;

import foundation.PaddingValuesKt;

import composable.ComposableLambdaFactory;

public final class ListItemContent implements PagerFunction4 {
	/**
	 * Selects the branch of invoke; any value other than 0 to 4 falls to the browser-extension
	 * case.
	 */
	public final int caseIndex;
	/**
	 * Indexed by the second invoke argument; the element type depends on the case, and case 2
	 * needs an ArrayList.
	 */
	public final List items;
	/**
	 * Per-case input: a String, Spacing, SuspendFunction2, ContentFunction3 or BrowserState
	 * depending on the branch.
	 */
	public final Object receiver;
	/**
	 * Second per-case input: a Callback1 in case 0, Spacing in cases 2 and 3, a MutableState
	 * otherwise.
	 */
	public final Object extra;

	public ListItemContent(List list, Object obj, Object obj2, int i) {
		this.caseIndex = i;
		this.items = list;
		this.receiver = obj;
		this.extra = obj2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
		// Each case first folds the "changed" state of the scope and index into the flags.
		switch (this.caseIndex) {
			case 0:
				ItemScope items = (ItemScope) obj;
				int iIntValue3 = ((Number) obj2).intValue();
				Composer composer = (Composer) obj3;
				int iIntValue4 = ((Number) obj4).intValue();
				// Bits 2 and 4 describe the scope and 16 and 32 the index; a value the caller
				// already set in either field is kept. Example: flags 0, scope unchanged and index
				// changed gives 0|2|32 = 34.
				if ((iIntValue4 & 6) == 0) {
					iIntValue4 |= composer.changed(items) ? 4 : 2;
				}
				if ((iIntValue4 & 48) == 0) {
					iIntValue4 |= composer.changed(iIntValue3) ? 32 : 16;
				}
				// shouldExecute gets bit 1 and whether flags & 147 differs from 146; for 34 the
				// mask gives 2, so the second argument is true. It is false only when bits 2, 16
				// and 128 are all set and bit 1 is clear.
				if (composer.shouldExecute(iIntValue4 & 1, (iIntValue4 & 147) != 146)) {
					// Each entry pairs a ChannelSelector key with its Boolean flag, and both go to
					// ChannelChip.
					final Map.Entry entry = (Map.Entry) this.items.get(iIntValue3);
					composer.startGroup(237103673);
					final ChannelSelector styles = (ChannelSelector) entry.getKey();
					boolean zBooleanValue = ((Boolean) entry.getValue()).booleanValue();
					// Measure policy for a Box aligned top-start that wraps the chip.
					BoxScopeResult measurePolicy = BoxLayout.box(Alignments.topStart, AlignmentConstants.center, composer, 48);
					int hash = Long.hashCode(composer.compositeKeyHash);
					ComposerFrame localMap = composer.currentCompositionLocalMap();
					Modifier2 modifierMaterialize = ComposedModifier.materialize(ModifierCompanion.INSTANCE, composer);
					ComposeNodeCompanion.INSTANCE.getClass();
					ComposeNodeInit composeNodeInit = ComposeNodeSetters.constructor;
					// A new node is created only while the composer is inserting; on recomposition
					// the existing node is reused, and the setters below then update its policy,
					// locals, key hash and modifier.
					composer.startNode();
					if (composer.inserting) {
						composer.createNode(composeNodeInit);
					} else {
						composer.useNode();
					}
					ComposeHelpers.set(measurePolicy, composer, ComposeNodeSetters.setMeasurePolicy);
					ComposeHelpers.set(localMap, composer, ComposeNodeSetters.setLocalMap);
					ComposeHelpers.set(composer, hash, ComposeNodeSetters.setCompositeKeyHash);
					ComposeHelpers.set(composer, ComposeNodeSetters.setUpdate);
					ComposeHelpers.set(modifierMaterialize, composer, ComposeNodeSetters.setModifier);
					PanelComposables.ChannelChip((String) this.receiver, styles, zBooleanValue, (Callback1) this.extra, null, composer, 0);
					// The two endGroup calls close, innermost first, the node begun by startNode
					// and the keyed group opened above.
					composer.endGroup(true);
					composer.endGroup(false);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 1:
				ItemScope items2 = (ItemScope) obj;
				int iIntValue5 = ((Number) obj2).intValue();
				Composer composer2 = (Composer) obj3;
				int iIntValue6 = ((Number) obj4).intValue();
				if ((iIntValue6 & 6) == 0) {
					iIntValue6 |= composer2.changed(items2) ? 4 : 2;
				}
				if ((iIntValue6 & 48) == 0) {
					iIntValue6 |= composer2.changed(iIntValue5) ? 32 : 16;
				}
				if (composer2.shouldExecute(iIntValue6 & 1, (iIntValue6 & 147) != 146)) {
					// Case 1 draws each DynamicGame as an IconButton whose content lambda gets the
					// receiver Spacing, the extra MutableState and the game.
					DynamicGame game = (DynamicGame) this.items.get(iIntValue5);
					composer2.startGroup(1445803777);
					IconButtonComposable.IconButton(null, null, null, null, null, ComposableLambdaFactory.composableLambda(1476497883, new CardContentLambda2((Spacing) this.receiver, (MutableState) this.extra, game, 0), composer2), composer2, 196608, 31);
					composer2.endGroup(false);
				} else {
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 2:
				ItemScope items3 = (ItemScope) obj;
				int iIntValue7 = ((Number) obj2).intValue();
				Composer composer3 = (Composer) obj3;
				int iIntValue8 = ((Number) obj4).intValue();
				if ((iIntValue8 & 6) == 0) {
					iIntValue8 |= composer3.changed(items3) ? 4 : 2;
				}
				if ((iIntValue8 & 48) == 0) {
					iIntValue8 |= composer3.changed(iIntValue7) ? 32 : 16;
				}
				if (composer3.shouldExecute(iIntValue8 & 1, (iIntValue8 & 147) != 146)) {
					// Case 2 casts items to ArrayList, so any other List type throws
					// ClassCastException here.
					ArrayList arrayList = (ArrayList) this.items;
					DynamicGame game2 = (DynamicGame) arrayList.get(iIntValue7);
					composer3.startGroup(2068927811);
					Modifier2 modifierFillMaxWidth = Colors.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
					SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.receiver;
					// The click action is rebuilt when the callback or the game instance changes,
					// or when nothing has been remembered yet; otherwise the cached
					// ItemClickAction is reused across recompositions.
					boolean cr = composer3.changed(suspendFunction2) | composer3.changedInstance(game2);
					Object objRememberedValue = composer3.rememberedValue();
					if (cr || objRememberedValue == ComposerCompanion.Empty) {
						objRememberedValue = new ItemClickAction(13, suspendFunction2, game2);
						composer3.updateRememberedValue(objRememberedValue);
					}
					Modifier2 modifierClickable = PaddingValuesKt.clickable(modifierFillMaxWidth, false, null, null, (Action) objRememberedValue, 15);
					// engine must be non-null, since hashCode is called on it directly.
					String str = game2.engine;
					int iHashCode = str.hashCode();
					long unityColor;
					// The tint depends on the game's engine; unknown engines use the default color.
					if (iHashCode == 1681) {
						// A matching hash is followed by equals, so only the exact lower-case
						// strings pick a color; for example "3d" hashes to 51*31+100 = 1681 and
						// selects threeDColor, while "3D" hashes to 1649 and falls to the default.
						if (str.equals("3d")) {
							composer3.startGroup(1452221508);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).threeDColor;
							composer3.endGroup(false);
						} else {
							// Every fallback branch uses the same group key, so the default color
							// read sits in an identical group wherever it is reached.
							composer3.startGroup(1452231418);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).defaultColor;
							composer3.endGroup(false);
						}
					} else if (iHashCode != 94756405) {
						if (iHashCode != 108405406) {
							if (iHashCode == 111433589 && str.equals("unity")) {
								composer3.startGroup(1452224037);
								unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).unityColor;
								composer3.endGroup(false);
							} else {
								composer3.startGroup(1452231418);
								unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).defaultColor;
								composer3.endGroup(false);
							}
						} else if (str.equals("retro")) {
							composer3.startGroup(1452226593);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).retroColor;
							composer3.endGroup(false);
						} else {
							composer3.startGroup(1452231418);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).defaultColor;
							composer3.endGroup(false);
						}
					} else {
						if (str.equals("cloud")) {
							composer3.startGroup(1452229027);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).cloudColor;
							composer3.endGroup(false);
						} else {
							composer3.startGroup(1452231418);
							unityColor = ((ColorScheme) composer3.consume(LocalAppTokens.current)).defaultColor;
							composer3.endGroup(false);
						}
					}
					// The clickable modifier, the engine tint and a ChannelIconLambda built from
					// the extra Spacing and the game make up the button.
					IconButtonComposable.IconButton(modifierClickable, null, IconButtonComposable.tint(unityColor, 0L, composer3, 0, 14), null, null, ComposableLambdaFactory.composableLambda(-1162308859, new ChannelIconLambda(1, (Spacing) this.extra, game2), composer3), composer3, 196608, 26);
					composer3.endGroup(false);
				} else {
					composer3.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 3:
				ItemScope items4 = (ItemScope) obj;
				int iIntValue9 = ((Number) obj2).intValue();
				Composer composer4 = (Composer) obj3;
				int iIntValue10 = ((Number) obj4).intValue();
				if ((iIntValue10 & 6) == 0) {
					iIntValue10 |= composer4.changed(items4) ? 4 : 2;
				}
				if ((iIntValue10 & 48) == 0) {
					iIntValue10 |= composer4.changed(iIntValue9) ? 32 : 16;
				}
				if (composer4.shouldExecute(iIntValue10 & 1, (iIntValue10 & 147) != 146)) {
					// Case 3 draws GameItem entries; unlike case 2 it checks the item with changed
					// instead of changedInstance when deciding whether to rebuild the click
					// action.
					GameItem item = (GameItem) this.items.get(iIntValue9);
					composer4.startGroup(-783763019);
					Modifier2 modifierFillMaxWidth2 = Colors.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
					ContentFunction3 contentFunction3 = (ContentFunction3) this.receiver;
					boolean cr2 = composer4.changed(contentFunction3) | composer4.changed(item);
					Object objRememberedValue2 = composer4.rememberedValue();
					if (cr2 || objRememberedValue2 == ComposerCompanion.Empty) {
						objRememberedValue2 = new ItemClickAction(14, contentFunction3, item);
						composer4.updateRememberedValue(objRememberedValue2);
					}
					Modifier2 modifierClickable2 = PaddingValuesKt.clickable(modifierFillMaxWidth2, false, null, null, (Action) objRememberedValue2, 15);
					IconTint defaultTint;
					// Browser items get a tint from cloudColor and others use the scheme's default
					// tint; each branch opens its own keyed group, closed by the shared endGroup
					// after the if.
					if (item.isBrowser) {
						composer4.startGroup(113270923);
						defaultTint = IconButtonComposable.tint(((ColorScheme) composer4.consume(LocalAppTokens.current)).cloudColor, 0L, composer4, 0, 14);
					} else {
						composer4.startGroup(113273744);
						defaultTint = IconButtonComposable.defaultTint((ColorScheme) composer4.consume(LocalAppTokens.current));
					}
					composer4.endGroup(false);
					IconButtonComposable.IconButton(modifierClickable2, null, defaultTint, null, null, ComposableLambdaFactory.composableLambda(-2066813966, new CardContentLambda((Spacing) this.extra, item, 1), composer4), composer4, 196608, 26);
					composer4.endGroup(false);
				} else {
					composer4.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 4:
				ColumnScope items5 = (ColumnScope) obj;
				int iIntValue11 = ((Number) obj2).intValue();
				Composer composer5 = (Composer) obj3;
				int iIntValue12 = ((Number) obj4).intValue();
				if ((iIntValue12 & 6) == 0) {
					iIntValue12 |= composer5.changed(items5) ? 4 : 2;
				}
				if ((iIntValue12 & 48) == 0) {
					iIntValue12 |= composer5.changed(iIntValue11) ? 32 : 16;
				}
				if (composer5.shouldExecute(iIntValue12 & 1, (iIntValue12 & 147) != 146)) {
					// Case 4 renders each string item in a grid cell together with the current
					// value of the extra MutableState.
					String str2 = (String) this.items.get(iIntValue11);
					composer5.startGroup(-852940059);
					State mutableState = (MutableState) this.extra;
					String str3 = (String) mutableState.getValue();
					SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.receiver;
					// The PickItemAction is keyed on the callback and the item string only; the
					// MutableState is captured when the action is built but is not part of the
					// key.
					boolean cr3 = composer5.changed(suspendFunction2) | composer5.changed(str2);
					Object objRememberedValue3 = composer5.rememberedValue();
					if (cr3 || objRememberedValue3 == ComposerCompanion.Empty) {
						objRememberedValue3 = new PickItemAction(suspendFunction2, str2, mutableState, 3);
						composer5.updateRememberedValue(objRememberedValue3);
					}
					ComposeScreensKt.MediaItemCard(str2, str3, (Action) objRememberedValue3, composer5, 0);
					composer5.endGroup(false);
				} else {
					composer5.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				ItemScope items6 = (ItemScope) obj;
				int iIntValue13 = ((Number) obj2).intValue();
				Composer composer6 = (Composer) obj3;
				int iIntValue14 = ((Number) obj4).intValue();
				if ((iIntValue14 & 6) == 0) {
					iIntValue14 |= composer6.changed(items6) ? 4 : 2;
				}
				if ((iIntValue14 & 48) == 0) {
					iIntValue14 |= composer6.changed(iIntValue13) ? 32 : 16;
				}
				if (composer6.shouldExecute(iIntValue14 & 1, (iIntValue14 & 147) != 146)) {
					// The default case draws each BrowserExtension as a Scaffold with an
					// ExtensionIconLambda in its first slot and, in its fifth, a SlotContent built
					// from the extension, the BrowserState receiver and the extra MutableState.
					BrowserExtension browserExtension = (BrowserExtension) this.items.get(iIntValue13);
					composer6.startGroup(-1033426697);
					ScaffoldComposable.Scaffold(ComposableLambdaFactory.composableLambda(-1220378099, new ExtensionIconLambda(browserExtension, 6), composer6), null, null, null, ComposableLambdaFactory.composableLambda(-1350692590, new SlotContent(browserExtension, (BrowserState) this.receiver, (MutableState) this.extra, 9), composer6), null, 0.0f, 0.0f, composer6, 196614, 478);
					composer6.endGroup(false);
				} else {
					composer6.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
