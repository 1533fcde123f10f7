/*
 * Supplies the bodies of admin screen sections as one three-argument function taking a scope, a
 * composer and an int of change bits. caseId picks the block to emit, and every other value draws
 * the games row. Each branch runs the same guard: it emits its icons, spacers and texts only when
 * composer.V accepts two values derived from the change bits, and otherwise calls composer.Y().
 * All gaps and paddings come from config, so they change with it.
 */
package app.ui.components

import app.ui.theme.Spacing
import app.functions.R5_2
import app.functions.Z2_2
import app.functions.e3_2
import app.functions.m6_2
import app.functions.n6_2

/**
 * caseId is fixed per instance, so one instance always draws the same block, and config supplies
 * every padding and spacer size.
 */
class AdminItemsContent(@JvmField val config: Spacing, @JvmField val caseId: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Each branch casts scope, composer and the change bits up front, so a mismatched type throws
     * ClassCastException before anything is emitted; the result is always Unit.
     */
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseId) {
            0 -> {
                val itemScope = scope as G.c_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // The second guard value is false only when bit 4 of changed is set and bit 0 is
                // clear: changed 16 gives 16 and 17 == 16, so false, while 0 or 17 give true. This
                // branch emits a single config.medium spacer.
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    E.e_2.e(E.C0_2.e(F0.p_2.a, config.medium), composer)
                } else {
                    composer.Y()
                }
                return Unit
            }

            1 -> {
                val rowScope = scope as E.y0_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // Emits an icon, a config.medium spacer and the "Refresh" label in that order; the
                // icon also gets "Refresh" as its second argument, whereas case 5 passes null
                // there.
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    app.functions.Z0_2.a(
                        f0.i_2.q(), "Refresh", null, 0L, composer, 48, 12
                    )
                    E.e_2.e(E.C0_2.q(F0.p_2.a, config.medium), composer)
                    R5_2.b(
                        "Refresh", null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }

            2 -> {
                val itemScope = scope as G.c_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    // Header row with the "User" and "Score" columns, followed by a divider
                    val rowModifier = E.e_2.y(
                        E.C0_2.c(
                            F0.p_2.a, 1f
                        ), 0f, 0f, 0f, config.medium, 7
                    )
                    // The last argument is (1 shl 1).times(3), which is 2 times 3 = 6.
                    val rowPolicy = E.v0_2.a(
                        E.l_2.g, F0.c_2.A, composer, (1 shl 1).times(3)
                    )
                    // The hash, local map and materialized modifier are all read before
                    // composer.j0(), then handed to r0.h_2 in a fixed order: policy, local map,
                    // hash, f1.g_2.h, modifier. Case 6 and the default branch use the same order.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = F0.a_2.c(
                        rowModifier, composer
                    )
                    val nodeConstructor = f1.g_2.b
                    composer.j0()
                    // composer.S chooses between composer.k(nodeConstructor) and composer.t0();
                    // both paths continue into the same r0.h_2 calls.
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(
                        rowPolicy, composer, f1.g_2.f
                    )
                    r0.h_2.K(
                        localMap, composer, f1.g_2.e
                    )
                    r0.h_2.y(
                        composer, compositeKeyHash, f1.g_2.g
                    )
                    r0.h_2.G(
                        composer, f1.g_2.h
                    )
                    r0.h_2.K(
                        materializedModifier, composer, f1.g_2.d
                    )
                    // The two header texts share this weight, zero letter spacing and identical
                    // flag arguments, so they differ only in their text.
                    val bold =
                        u1.t_2.y
                    val letterSpacing = 0L
                    R5_2.b(
                        "User", null, 0L, 0L, bold, null, letterSpacing, null, 0L, 0, false, 0, 0, null, null, composer,
                        1572870,
                        0,
                        262078
                    )
                    R5_2.b(
                        "Score", null, 0L, 0L, bold, null, letterSpacing, null, 0L, 0, false, 0, 0, null, null, composer,
                        1572870,
                        0,
                        262078
                    )
                    // This composer.q(true) pairs with the composer.j0() above, and e3_2.i runs
                    // after it, outside that group.
                    composer.q(true)
                    e3_2.i(0f, 0, 7, 0L, null, composer)
                } else {
                    composer.Y()
                }
                return Unit
            }

            3 -> {
                val rowScope = scope as E.y0_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                // 0x11 is 17, so this is the same test the other branches use.
                if (composer.V(changed and 1, changed and 0x11 != 16)) {
                    // The rounded upload icon is built once and then cached
                    var cached = f0.c_2.x
                    if (cached == null) {
                        val builder =
                            S0.e_2(
                                "Rounded.Upload",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96,
                            )
                        val fill = M0.T_2(M0.u_2.b)
                        val pathBuilder = K3.d_2(1, false)
                        pathBuilder.v(10.0f, 16.0f)
                        pathBuilder.s(4.0f)
                        pathBuilder.p(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        pathBuilder.A(-5.0f)
                        pathBuilder.s(1.59f)
                        pathBuilder.p(0.89f, 0.0f, 1.34f, -1.08f, 0.71f, -1.71f)
                        pathBuilder.t(12.71f, 3.7f)
                        pathBuilder.p(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        pathBuilder.t(6.71f, 8.29f)
                        pathBuilder.p(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
                        pathBuilder.t(9.0f, 10.0f)
                        pathBuilder.A(5.0f)
                        pathBuilder.p(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        pathBuilder.n()
                        pathBuilder.v(6.0f, 18.0f)
                        pathBuilder.s(12.0f)
                        pathBuilder.p(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        pathBuilder.x(
                            -0.45f,
                            1.0f,
                            -1.0f,
                            1.0f,
                        )
                        pathBuilder.t(6.0f, 20.0f)
                        pathBuilder.p(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        pathBuilder.x(0.45f, -1.0f, 1.0f, -1.0f)
                        pathBuilder.n()
                        // The finished commands in pathBuilder.a are added to builder with this
                        // fill; only after that does builder.b() produce the value stored in the
                        // cache.
                        S0.e_2.a(
                            builder, pathBuilder.a, 0, fill
                        )
                        cached = builder.b()
                        f0.c_2.x = cached
                    }
                    app.functions.Z0_2.a(
                        cached, null, null, 0L, composer, 48, 12
                    )
                    // config.small is the only non-zero padding value in the label's modifier.
                    R5_2.b(
                        "Upload", E.e_2.y(
                            F0.p_2.a, config.small, 0f, 0f, 0f, 14
                        ), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6,
                        0,
                        262140
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }

            4 -> {
                val itemScope = scope as G.c_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    // Reads property h from the m6_2 value that composer.j returns for n6_2.a;
                    // case 7 reads g, and the default branch reads h and m from the same lookup.
                    val titleStyle = (composer.j(n6_2.a) as m6_2).h
                    // config.medium is the only non-zero padding value in the title's modifier.
                    R5_2.b(
                        "Active Devices Details", E.e_2.y(
                            F0.p_2.a,
                            0f,
                            config.medium,
                            0f,
                            0f,
                            13
                        ), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        6,
                        0,
                        131068
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }

            5 -> {
                val rowScope = scope as E.y0_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    // Same sequence as case 1, but the label is "Refresh Status" and the icon's
                    // second argument is null.
                    app.functions.Z0_2.a(
                        f0.i_2.q(), null, null, 0L, composer, 48, 12
                    )
                    E.e_2.e(E.C0_2.q(F0.p_2.a, config.medium), composer)
                    R5_2.b(
                        "Refresh Status", null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }

            6 -> {
                val columnScope = scope as E.D_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    val rowModifier = E.e_2.u(
                        F0.p_2.a, config.large
                    )
                    val centerVertically = F0.c_2.B
                    val rowPolicy = E.v0_2.a(
                        E.l_2.a, centerVertically, composer, 48
                    )
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = F0.a_2.c(
                        rowModifier, composer
                    )
                    val nodeConstructor = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(
                        rowPolicy, composer, f1.g_2.f
                    )
                    r0.h_2.K(
                        localMap, composer, f1.g_2.e
                    )
                    r0.h_2.y(
                        composer, compositeKeyHash, f1.g_2.g
                    )
                    r0.h_2.G(
                        composer, f1.g_2.h
                    )
                    r0.h_2.K(
                        materializedModifier, composer, f1.g_2.d
                    )
                    // Uses a modifier built from E.C0_2.m(F0.p_2.a, 24), then a config.large
                    // spacer and the upload message, all before the composer.q(true) that matches
                    // this branch's composer.j0().
                    Z2_2.a(
                        E.C0_2.m(F0.p_2.a, 24),
                        0L,
                        0f,
                        0L,
                        0,
                        0f,
                        composer,
                        6,
                        62,
                    )
                    E.e_2.e(E.C0_2.q(F0.p_2.a, config.large), composer)
                    R5_2.b(
                        "Uploading photo...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6,
                        0,
                        262142
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }

            7 -> {
                val itemScope = scope as G.c_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    // The headline's modifier wraps E.O_2 with the value named centerHorizontally
                    // and passes config.medium as its only non-zero padding.
                    val headlineStyle = (composer.j(n6_2.a) as m6_2).g
                    val centerHorizontally = F0.c_2.D
                    R5_2.b(
                        "Personal Information", E.e_2.w(
                            E.O_2(
                                centerHorizontally
                            ), 0f, config.medium, 1
                        ), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, headlineStyle, composer,
                        6,
                        0,
                        131068
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }

            else -> {
                // Reached by every caseId above 7 and by any negative one.
                val columnScope = scope as E.D_2
                val composer = composerArg as r0.q_2
                val changed = changedArg as Int
                if (composer.V(changed and 1, changed and 17 != 16)) {
                    // The same config.large value pads the outer row and sets the spacer width
                    // between icon and title.
                    val padding = config.large
                    val rowModifier = E.C0_2.c(
                        E.e_2.u(
                            F0.p_2.a,
                            padding
                        ), 1f
                    )
                    val centerVertically = F0.c_2.B
                    val rowPolicy =
                        E.v0_2.a(E.l_2.g, centerVertically, composer, 54)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = F0.a_2.c(
                        rowModifier, composer
                    )
                    val nodeConstructor = f1.g_2.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.t0()
                    }
                    val setMeasurePolicy = f1.g_2.f
                    r0.h_2.K(
                        rowPolicy, composer, setMeasurePolicy
                    )
                    val setLocalMap = f1.g_2.e
                    r0.h_2.K(
                        localMap, composer, setLocalMap
                    )
                    val setCompositeKeyHash = f1.g_2.g
                    r0.h_2.y(
                        composer, compositeKeyHash, setCompositeKeyHash
                    )
                    val applyPending = f1.g_2.h
                    r0.h_2.G(
                        composer, applyPending
                    )
                    val setModifier = f1.g_2.d
                    r0.h_2.K(
                        materializedModifier, composer, setModifier
                    )
                    // Opens a second group inside the outer one, with its own policy, hash, local
                    // map and a plain F0.p_2.a modifier, and reuses the outer row's
                    // nodeConstructor and setter values.
                    val innerPolicy = E.v0_2.a(
                        E.l_2.a, centerVertically, composer, 48
                    )
                    val innerHash = java.lang.Long.hashCode(composer.T)
                    val innerLocalMap = composer.l()
                    val innerModifier = F0.a_2.c(
                        F0.p_2.a, composer
                    )
                    composer.j0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(
                        innerPolicy, composer, setMeasurePolicy
                    )
                    r0.h_2.K(
                        innerLocalMap, composer, setLocalMap
                    )
                    // v.V_2.j receives the hash together with the hash setter and f1.g_2.h, where
                    // the outer group used separate r0.h_2.y and r0.h_2.G calls.
                    v.V_2.j(
                        innerHash, composer, setCompositeKeyHash, composer, applyPending
                    )
                    r0.h_2.K(
                        innerModifier, composer, setModifier
                    )
                    val gamesIcon = f0.f_2.h()
                    // The icon and the "Games" title both take color d from the same color scheme
                    // lookup, while "Play Now" takes color a.
                    val localColorScheme = h0.d0.a
                    app.functions.Z0_2.a(
                        gamesIcon,
                        null,
                        null,
                        (composer.j(localColorScheme) as h0.c0_2).d,
                        composer,
                        48,
                        4,
                    )
                    E.e_2.e(E.C0_2.q(F0.p_2.a, padding), composer)
                    val localTypography = n6_2.a
                    val titleStyle = (composer.j(localTypography) as m6_2).h
                    R5_2.b(
                        "Games", null, (composer.j(localColorScheme) as h0.c0_2).d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        6,
                        0,
                        131066
                    )
                    // This composer.q(true) matches the inner composer.j0(), so "Play Now" is
                    // emitted after the inner group and belongs to the outer one; the final
                    // q(true) matches the outer composer.j0().
                    composer.q(true)
                    val labelStyle = (composer.j(localTypography) as m6_2).m
                    R5_2.b(
                        "Play Now", null, (composer.j(localColorScheme) as h0.c0_2).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                        6,
                        0,
                        131066
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}
