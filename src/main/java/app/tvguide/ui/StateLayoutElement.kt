/*
 * Carries a draggable state and a measure callback into a StateLayoutNode: d builds a node from
 * them and h copies them onto an existing node, both setting orientation to L1_2.Vertical, while
 * equals and hashCode are built from the same two values.
 */
package app.tvguide.ui

import A.L1_2
import f1.Y_2

/**
 * Modifier element that attaches a [StateLayoutNode] for the given draggable state, always vertical.
 */
internal class StateLayoutElement<T>(
    val state: A.F_2<Any?>,
    val measureCallback: MeasureCallback,
) : Y_2<StateLayoutNode>() {

    override fun d(): StateLayoutNode {
        val node = StateLayoutNode()
        node.state = state
        node.measureCallback = measureCallback
        node.orientation = L1_2.Vertical
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is StateLayoutElement<*>) {
            // The state is compared with ==, but the callback only by reference, so a new callback
            // instance counts as a different element.
            if (state == other.state && measureCallback === other.measureCallback) {
                return true
            }
        }
        return false
    }

    override fun h(node: StateLayoutNode) {
        node.state = state
        node.measureCallback = measureCallback
        node.orientation = L1_2.Vertical
    }

    override fun hashCode(): Int {
        val stateHash = state.hashCode() * 31
        val combined = (measureCallback.hashCode() + stateHash) * 31
        return L1_2.Vertical.hashCode() + combined
    }
}
