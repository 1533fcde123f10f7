/*
 * Measures children against constraintSet and layoutCache and returns what measureScope.E0 builds
 * from a packed size and a G1.g_2 placement made from the same measurer. With no children the size
 * comes straight from the constraints. Otherwise the root's width and height are set from the
 * constraints, the reference and helper graph is rebuilt unless layoutCache still matches the
 * children, root.V is run, and the root's measured size is returned.
 */
package app.sheet

class ScrollMeasurePolicy(
    val scrollState: app.host.Y_2,
    val constraintSet: J1.n,
    val layoutCache: J1.l_2,
    val visibleState: app.host.Y_2,
) : d1.W_2 {
    override fun e(measureScope: d1.Y_2, measurables: List<*>, constraints: Long): d1.X_2 {
        // The value is read and dropped; visibleState is read the same way before placement.
        scrollState.value
        val layoutDirection = measureScope.layoutDirection
        val measurer = constraintSet
        measurer.b = LinkedHashMap()
        // placeables is the same map as measurer.b, so the clear further down also empties it
        // before it goes to G1.g_2.
        val placeables = measurer.b
        // width in the high 32 bits, height in the low 32 bits
        val size: Long
        if (measurables.isEmpty()) {
            // The mask keeps a negative height from filling the high half; e.g. width 300 and
            // height 200 pack to 300 × 2^32 + 200 = 1,288,490,189,000.
            size = (D1.a_2.k(constraints).toLong() shl 32) or (D1.a_2.j(constraints).toLong() and 0xffffffffL)
        } else {
            val wrap = O1.f_2.i
            val width: O1.f_2
            // When D1.a_2.g holds, the width is fixed from D1.a_2.i; otherwise it starts from the
            // wrap value and takes minWidth into field a unless that is negative. Height follows
            // the same rule with f, h and j.
            if (D1.a_2.g(constraints)) {
                width = O1.f_2.b(D1.a_2.i(constraints))
            } else {
                width = O1.f_2(wrap)
                val minWidth = D1.a_2.k(constraints)
                if (minWidth >= 0) {
                    width.a = minWidth
                }
            }
            val state = measurer.e
            state.f.d0 = width
            val height: O1.f_2
            if (D1.a_2.f(constraints)) {
                height = O1.f_2.b(D1.a_2.h(constraints))
            } else {
                height = O1.f_2(wrap)
                val minHeight = D1.a_2.j(constraints)
                if (minHeight >= 0) {
                    height.a = minHeight
                }
            }
            val parent = state.f
            parent.e0 = height
            val root = measurer.a
            parent.d0.a(root, 0)
            parent.e0.a(root, 1)
            state.l = constraints
            state.b = !(layoutDirection == D1.m.Rtl)
            measurer.b.clear()
            measurer.c.clear()
            measurer.d.clear()
            val scope = layoutCache
            val helpers = scope.w

            // the constraints are rebuilt unless the scope is clean and the children still match
            var upToDate = false
            // A measurable whose H() data is not a J1.g_2 compares as null, so it matches only a
            // null helper entry.
            if (!scope.u && measurables.size == helpers.size) {
                upToDate = true
                for (index in measurables.indices) {
                    val data = (measurables[index] as d1.V_2).H()
                    if ((data as? J1.g_2) != helpers[index]) {
                        upToDate = false
                        break
                    }
                }
            }
            if (upToDate) {
                l5.a_2.j(state, measurables)
            } else {
                // Full rebuild: every old reference gets b().A() before the map is cleared, the
                // parent goes back under key 0, and scope.u is reset afterwards so the next pass
                // can take the fast path.
                val references = state.c
                for (key in references.keys) {
                    (references[key] as O1.h_2).b().A()
                }
                references.clear()
                references.put(0, parent)
                val helperMap = state.d
                helperMap.clear()
                state.e.clear()
                state.h.clear()
                state.j = true
                helpers.clear()
                val builder = J1.j_2(measurables, scope, state, 0)
                scope.i.d(Unit, scope.v, builder)
                scope.u = false
                l5.a_2.j(state, measurables)
                root.r0.clear()
                parent.d0.a(root, 0)
                parent.e0.a(root, 1)
                // A helper's widget, when present, is handed to the reference with the same key,
                // or to state.b(key) when no reference exists yet.
                for (key in helperMap.keys) {
                    val helperWidget = (helperMap[key] as O1.g_2).s()
                    if (helperWidget != null) {
                        val reference = (references[key] as O1.h_2?) ?: state.b(key)
                        reference.a(helperWidget)
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as O1.h_2
                    if (reference !== parent && reference.c() is O1.g_2) {
                        val helperWidget = (reference.c() as O1.g_2).s()
                        if (helperWidget != null) {
                            val target = (references[key] as O1.h_2?) ?: state.b(key)
                            target.a(helperWidget)
                        }
                    }
                }
                // Every reference except the parent gets its key in widget.i0 and U cleared, and
                // its widget is passed to root.Q; the parent gets the root itself instead.
                for (key in references.keys) {
                    val reference = references[key] as O1.h_2
                    if (reference !== parent) {
                        val widget = reference.b()
                        widget.i0 = reference.key.toString()
                        widget.U = null
                        if (reference.c() is P1.g_2) {
                            reference.apply()
                        }
                        root.Q(widget)
                        continue
                    }
                    reference.a(root)
                }
                // A helper with a widget first receives the widgets of every id in m0 and is then
                // applied; helpers without a widget are applied directly.
                for (key in helperMap.keys) {
                    val helper = helperMap[key] as O1.g_2
                    if (helper.s() != null) {
                        for (id in helper.m0) {
                            val reference = references[id] as O1.h_2
                            helper.s().Q(reference.b())
                        }
                        helper.apply()
                        continue
                    }
                    helper.apply()
                }
                for (key in references.keys) {
                    val reference = references[key] as O1.h_2
                    if (reference !== parent && reference.c() is O1.g_2) {
                        val helper = reference.c() as O1.g_2
                        val helperWidget = helper.s()
                        if (helperWidget != null) {
                            for (id in helper.m0) {
                                val target = references[id] as O1.h_2?
                                if (target != null) {
                                    helperWidget.Q(target.b())
                                } else if (id is O1.h_2) {
                                    helperWidget.Q(id.b())
                                } else {
                                    // An id with no reference that is not itself a reference is
                                    // printed and skipped; the remaining ids still run.
                                    println("couldn't find reference for " + id)
                                }
                            }
                            reference.apply()
                        }
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as O1.h_2
                    reference.apply()
                    val widget = reference.b()
                    if (widget != null && key != null) {
                        widget.k = key.toString()
                    }
                }
            }
            // The root is sized from D1.a_2.i and h of the constraints before root.V runs; the
            // packed size is read afterwards from root.o() as width and root.l() as height.
            root.N(D1.a_2.i(constraints))
            root.I(D1.a_2.h(constraints))
            root.s0.Y(root)
            root.E0 = 257
            K1.c_2.q = root.X(512)
            root.V(root.E0, 0, 0, 0, 0, 0, 0)
            size = (root.o().toLong() shl 32) or (root.l().toLong() and 0xffffffffL)
        }
        visibleState.value
        val placement = G1.g_2(measurer, measurables, placeables, 4)
        // Unpacking reverses the packing: shr 32 gives the width and the mask gives the height,
        // e.g. 1,288,490,189,000 gives 300 and 200.
        return measureScope.E0((size shr 32).toInt(), (size and 0xffffffffL).toInt(), emptyMap(), placement)
    }
}
