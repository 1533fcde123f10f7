/*
 * Bundles many no-argument callbacks into one function object: selector picks the branch. Some
 * branches read and cast the shared MutableState, and others write a fixed value and return Unit.
 * Only branch 10 reads the state with a safe call and yields null when the state itself is null;
 * every other branch uses !! and throws there. A stored value of another type fails at its cast.
 * The final branch passes a non-null ChannelSelector to u9.a_2.G and returns false when the value
 * is null.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.channels.ChannelSelector
import app.colors.Colors
import app.ui.text.UiText
import com.m3u.smartphone.MainActivity

class ScreenStateSupplier(
    private val state: MutableState<Any?>?,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        // True only when logDeactivated returns exactly 5.
        0 -> (state!!.value as UiText).logDeactivated() == 5
        1 -> { state!!.value = true }
        2 -> { state!!.value = false }
        3 -> state!!.value as Boolean
        4 -> state!!.value as Boolean
        5 -> G.h_2(state!!.value as (Any?) -> Unit)
        6 -> (state!!.value as List<F4.j_2>).filter { entry ->
            entry.f.c == "composable"
        }
        7 -> H.k_2(state!!.value as (Any?) -> Unit)
        8 -> (state!!.value as () -> Any?).invoke() as I.z_2?
        9 -> J.d_2(state!!.value as (Any?) -> Unit)
        10 -> state?.value as List<String>?
        11 -> state!!.value as Boolean
        // Branches 12 to 14 return a non-null value as is; for null they pass the message to
        // D.b_2.d and then throw F2.r_2.
        12 -> state!!.value as d1.w_2? ?: run {
            D.b_2.d("Required value was null.")
            throw F2.r_2()
        }
        13 -> state!!.value as d1.w_2? ?: run {
            D.b_2.d("Required value was null.")
            throw F2.r_2()
        }
        14 -> state!!.value as d1.w_2? ?: run {
            D.b_2.d("Required value was null.")
            throw F2.r_2()
        }
        // Flips the stored Boolean, so two calls restore the original value.
        15 -> { state!!.value = !(state.value as Boolean) }
        16 -> {
            val i = MainActivity.initMarker
            state!!.value = false
        }
        17 -> {
            // A null entry gives a null route, and find then matches only an item whose route is
            // null; otherwise the first item with an equal route, or null.
            val route = (state!!.value as F4.j_2?)?.f?.let { it.f.e as String }
            NavItem.ITEMS.find { it.route == route }
        }
        18 -> { state!!.value = false }
        19 -> { state!!.value = null }
        // A null entry yields false; otherwise true only when its route string is among the routes
        // of NavItem.ITEMS.
        20 -> (state!!.value as F4.j_2?)?.let { entry ->
            (entry.f.f.e as String) in NavItem.ITEMS.map { it.route }
        } ?: false
        21 -> { state!!.value = false }
        22 -> { state!!.value = false }
        23 -> state!!.value as d1.w_2?
        24 -> { state!!.value = Colors.initial }
        25 -> { state!!.value = false }
        26 -> { state!!.value = true }
        27 -> { state!!.value = BrowserState(null) }
        28 -> { state!!.value = null }
        else -> (state!!.value as ChannelSelector?)?.let { u9.a_2.G(it) } ?: false
    }
}
