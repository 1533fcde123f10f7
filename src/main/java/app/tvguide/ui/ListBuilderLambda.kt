/*
 * One function object fills three kinds of scope, chosen by the constructor that sets kind. Kind 0
 * fills a list with a header and one row per string, and kind 1 fills a grid with one cell per
 * string. Kind 2 fills a list with a back entry and a fixed run of settings entries. The fields
 * are untyped slots whose meaning depends on kind, and invoke casts them back to the types that
 * kind's constructor took. Rows and cells go to SelectableItemLambda and SelectableGridItemLambda,
 * which get the same list, selection values, showExtras, state and callbacks.
 */
package app.tvguide.ui

import android.content.Context
import app.chat.ui.SettingsFieldContent
import app.chat.ui.SettingsItemFactory
import app.common.ContextItemContent
import app.lists.ItemContentType
import app.prefs.AuthSettings
import m0.g0_2
import app.host.Y_2

class ListBuilderLambda : (Any?) -> Unit {
    /**
     * Set once per constructor to 0, 1 or 2 and read only by invoke; any value other than 0 or 1
     * takes the settings branch.
     */
    @JvmField val kind: Int
    /**
     * Holds a List<String> for kinds 0 and 1 and an AuthSettings for kind 2; a cast in invoke
     * throws ClassCastException if a slot holds a type its kind does not expect.
     */
    @JvmField val items: Any?
    @JvmField val selectedValue: Any?
    @JvmField val options: Any?
    @JvmField val showExtras: Boolean
    /**
     * Typed Y_2 in every constructor: it is handed to rows or cells as their selected state in
     * kinds 0 and 1, and shared by all three SettingsFieldContent entries in kind 2.
     */
    @JvmField val state: Y_2<*>
    /**
     * An item click callback in kinds 0 and 1, but a second Y_2 state in kind 2.
     */
    @JvmField val itemContent: Any?
    @JvmField val extraState: Any?
    @JvmField val extra: Any?

    constructor(
        items: List<String>,
        selectedValue: String?,
        options: List<String>,
        showExtras: Boolean,
        state: Y_2<*>,
        itemContent: (String) -> Unit,
        extraState: () -> Unit,
        extra: U0.a_2
    ) {
        kind = 1
        this.items = items
        this.selectedValue = selectedValue
        this.options = options
        this.showExtras = showExtras
        this.state = state
        this.itemContent = itemContent
        this.extraState = extraState
        this.extra = extra
    }

    /**
     * This constructor puts a z0.c_2 header into extraState, whereas the first one puts the
     * onSelect callback there.
     */
    constructor(
        items: List<String>,
        extraState: z0.c_2,
        selectedValue: String?,
        options: List<String>,
        showExtras: Boolean,
        state: Y_2<*>,
        itemContent: (String) -> Unit,
        extra: U0.a_2
    ) {
        kind = 0
        this.items = items
        this.extraState = extraState
        this.selectedValue = selectedValue
        this.options = options
        this.showExtras = showExtras
        this.state = state
        this.itemContent = itemContent
        this.extra = extra
    }

    constructor(
        showExtras: Boolean,
        items: AuthSettings,
        options: () -> Unit,
        extraState: Context,
        state: Y_2<*>,
        selectedValue: Y_2<*>,
        itemContent: Y_2<*>,
        extra: Y_2<*>
    ) {
        // In this layout options carries the back callback, extraState a Context, and
        // selectedValue, itemContent and extra three more Y_2 states.
        kind = 2
        this.showExtras = showExtras
        this.items = items
        this.options = options
        this.extraState = extraState
        this.state = state
        this.selectedValue = selectedValue
        this.itemContent = itemContent
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val listScope = scope as G.h_2
                val header = extraState as z0.c_2
                // The header is added before the rows, so it comes first in the list scope.
                G.h_2.v(listScope, z0.c_2(G.g_2(header, 2), true, -894983155))
                val list = items as List<String>
                val size = list.size
                val contentType = ItemContentType(list, 8)
                val onItemClick = itemContent as (String) -> Unit
                val haptics = extra as U0.a_2
                val selected = selectedValue as String?
                val selectedItems = options as List<String>
                val rowContent = SelectableItemLambda(list, selected, selectedItems, showExtras, state, onItemClick, haptics)
                // One row per string: size and ItemContentType both come from list, the same list
                // SelectableItemLambda indexes into; a three-string list gives 3.
                listScope.t(size, null, contentType, z0.c_2(rowContent, true, 802480018))
            }
            1 -> {
                val gridScope = scope as H.k_2
                val list = items as List<String>
                val size = list.size
                val contentType = ItemContentType(list, 9)
                // Only the grid path passes onSelect on to its cells; list rows get no such
                // callback.
                val onSelect = extraState as () -> Unit
                val haptics = extra as U0.a_2
                val selected = selectedValue as String?
                val selectedItems = options as List<String>
                val onItemClick = itemContent as (String) -> Unit
                val cellContent = SelectableGridItemLambda(list, selected, selectedItems, showExtras, state, onItemClick, onSelect, haptics)
                gridScope.r(size, contentType, z0.c_2(cellContent, true, -1117249557))
            }
            else -> {
                val listScope = scope as G.h_2
                val onBack = options as () -> Unit
                // Entries appear in call order: the g0_2 back entry first, then codes 19 and 21 to
                // 28, then 9 to 18.
                G.h_2.s(listScope, z0.c_2(g0_2(onBack, 2), true, -589970438))
                val settings = items as AuthSettings
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 19), true, -1054012253))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 21), true, -460523582))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 22), true, 132965089))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 23), true, 726453760))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 24), true, 1319942431))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 25), true, 1913431102))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 26), true, -1788047523))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 27), true, -1194558852))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 28), true, -601070181))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 9), true, 46011809))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 10), true, 639500480))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 11), true, 1232989151))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 12), true, 1826477822))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 13), true, -1875000803))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 14), true, -1281512132))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 15), true, -688023461))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 16), true, -94534790))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 17), true, 498953881))
                G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 18), true, 1092442552))
                // Entry counts: 20 without extras (back entry plus 19 SettingsItemFactory codes),
                // 21 with showExtras, and 25 when the settings are also signed in.
                if (showExtras) {
                    val context = extraState as Context
                    G.h_2.s(listScope, z0.c_2(ContextItemContent(16, settings, context), true, -769379585))
                    // Further entries only appear when the settings report it
                    if (settings.isSignedIn()) {
                        G.h_2.s(listScope, z0.c_2(SettingsItemFactory(settings, 20), true, 267083716))
                        val firstState = selectedValue as Y_2<*>
                        // The three SettingsFieldContent entries share state and differ by their
                        // own Y_2 and the index 0, 1 or 2.
                        G.h_2.s(listScope, z0.c_2(SettingsFieldContent(settings, state, firstState, 0), true, -1194804755))
                        val secondState = itemContent as Y_2<*>
                        G.h_2.s(listScope, z0.c_2(SettingsFieldContent(settings, state, secondState, 1), true, 1720377228))
                        val thirdState = extra as Y_2<*>
                        G.h_2.s(listScope, z0.c_2(SettingsFieldContent(settings, state, thirdState, 2), true, 340591915))
                    }
                }
            }
        }
    }
}
