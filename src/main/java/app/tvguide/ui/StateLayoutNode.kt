/*
 * Measures its one child with the incoming constraints and reports the child's size as its own. On
 * a lookahead pass, or while didLookahead is still false, it first hands the packed size and the
 * constraints to measureCallback. The result's c supplies the anchors and its f supplies a target
 * value. Changed anchors are written into the state. When mutex.l() returns true, the target's
 * position is written through A.E_2.b and the target is passed to l and stored in g, with the
 * mutex released in finally; otherwise the target is stored in h. L0 clears didLookahead, and b
 * sets it after any lookahead pass.
 */
package app.tvguide.ui

import A.L1_2
import d1.V_2
import d1.X_2
import d1.Y_2
import app.host.h0_2
import y.I0_2

/**
 * Measures the wrapped content and updates the draggable state's anchors from the measured size.
 */
class StateLayoutNode : F0.r_2(), f1.x_2 {
    lateinit var state: A.F_2<Any?>
    lateinit var measureCallback: MeasureCallback
    lateinit var orientation: L1_2
    var didLookahead = false

    override fun L0() {
        didLookahead = false
    }

    override fun b(scope: Y_2, measurable: V_2, constraints: Long): X_2 {
        val placeable = measurable.E(constraints)
        // Only recompute anchors in the lookahead pass, or when no lookahead pass has run.
        if (!scope.a0() || !didLookahead) {
            val width = placeable.c
            // Width goes in the high 32 bits and height in the low 32, masked so a negative height
            // cannot spill into the width: width 100 and height 50 give 429496729650.
            val size = (placeable.f.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val result = measureCallback.invoke(D1.l_2(size), D1.a_2(constraints)) as e9.l_2<*, *>
            val draggableState = state
            val newAnchors = result.c as A.Y_2<Any?>
            if (draggableState.f() != newAnchors) {
                (draggableState.n as h0_2).value = newAnchors
                val mutatorMutex = draggableState.m as I0_2
                val mutex = mutatorMutex.b
                val mutexToRelease = mutatorMutex.b
                val locked = mutex.l()
                val dragTarget = draggableState.h
                val targetValue = result.f
                if (locked) {
                    try {
                        val anchoredState = draggableState.o as A.E_2
                        val position = draggableState.f().c(targetValue)
                        // A NaN position leaves both the offset and h unchanged.
                        if (!position.isNaN()) {
                            A.E_2.b(anchoredState, position)
                            dragTarget.value = null
                        }
                        draggableState.l(targetValue)
                        draggableState.g.value = targetValue
                    } finally {
                        mutexToRelease.g(null)
                    }
                }
                if (!locked) {
                    dragTarget.value = targetValue
                }
            }
        }
        didLookahead = scope.a0() || didLookahead
        val width = placeable.c
        val height = placeable.f
        val placement = q7.a_2(scope, this, placeable, 2)
        return scope.E0(width, height, f9.t_2.c, placement)
    }
}
