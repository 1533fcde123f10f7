/*
 * Renders the two content parts of an update prompt through explicit composer calls. Kind 0 emits
 * a text button whose click runs StateLambda kind 16 on the shared state, and only when the update
 * is not forced. Every other kind emits a column holding the version text and release notes,
 * followed by one selectable row per APK. Both parts share updateState, a string state holding the
 * chosen APK URL. Rows compare their URL with it and write their own URL into it through
 * MultiActionLambda kind 0.
 */
package app.di

import E.B_2
import E.C0_2
import E.v0_2
import app.api.UpdateInfo
import app.lambda.StateLambda
import app.functions.R5_2
import app.functions.c3_2
import app.functions.e3_2
import app.host.Y_2

class UpdateDialogContent(
    val updateInfo: UpdateInfo,
    val updateState: Y_2<String>,
    val kind: Int,
) : (Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any {
        val unit = Unit
        val empty = r0.m.a
        val state = updateState
        val info = updateInfo
        when (kind) {
            0 -> {
                val composer = rawComposer as r0.q_2
                val changed = rawChanged as Int
                // When V returns false, nothing is emitted and Y() is called instead.
                if (composer.V(1 and changed, (changed and 3) != 2)) {
                    if (!info.forceUpdate) {
                        // Each branch opens with f0 using its own key and closes with q(false), so
                        // the pair stays matched whether or not the button is shown.
                        composer.f0(-1999108969)
                        var onClick = composer.Q()
                        // The click callback is built once and stored with q0. Later passes reuse
                        // the stored instance for as long as Q() returns anything other than the
                        // r0.m.a marker.
                        if (onClick === empty) {
                            onClick = StateLambda(state, 16)
                            composer.q0(onClick)
                        }
                        e3_2.u(
                            onClick as () -> Unit,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ComposableSingletons.textButtonContent,
                            composer,
                            805306374,
                            510,
                        )
                        composer.q(false)
                    } else {
                        composer.f0(-1998901393)
                        composer.q(false)
                    }
                } else {
                    composer.Y()
                }
                return unit
            }

            else -> {
                val composer = rawComposer as r0.q_2
                val changed = rawChanged as Int
                if (composer.V(changed and 1, (changed and 3) != 2)) {
                    val arrangement = E.l_2.g(8)
                    val modifier = F0.p_2.a
                    val columnPolicy = B_2.a(arrangement, F0.c_2.D, composer, 6)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(modifier, composer)
                    val constructor = f1.g_2.b
                    composer.j0()
                    // S decides whether k is given the constructor or t0 is called. The five
                    // r0.h_2 calls that follow run after either path, each pairing a value with an
                    // f1.g_2 slot.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.t0()
                    }
                    r0.h_2.K(columnPolicy, composer, f1.g_2.f)
                    r0.h_2.K(localMap, composer, f1.g_2.e)
                    r0.h_2.y(composer, hashCode, f1.g_2.g)
                    r0.h_2.G(composer, f1.g_2.h)
                    r0.h_2.K(materialized, composer, f1.g_2.d)
                    // For version 2.1, the text reads "Version 2.1 is available. Choose your
                    // version to update:", then a blank line, then the release notes.
                    R5_2.b(
                        "Version " + info.version + " is available. Choose your version to update:\n\n" + info.releaseNotes,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                    )
                    // This group wraps the whole APK loop and is closed by the q(false) after it.
                    composer.f0(468579634)
                    for (apk in info.apks.values) {
                        val alignment = F0.c_2.B
                        val fill = C0_2.c(modifier, 1.0f)
                        // A row is selected when its URL equals the state, so at most one row
                        // matches unless two APKs share a URL.
                        val selected = apk.url == state.value
                        val apkChanged = composer.h(apk)
                        var onSelect = composer.Q()
                        // The select callback is rebuilt when h(apk) reports a different APK for
                        // this position, so a reused slot never writes a stale URL.
                        if (apkChanged || onSelect === empty) {
                            onSelect = MultiActionLambda(0, apk, state)
                            composer.q0(onSelect)
                        }
                        val rowModifier = M.d_2.b(fill, selected, null, onSelect as () -> Unit, 14)
                        val rowPolicy = v0_2.a(E.l_2.a, alignment, composer, 48)
                        val rowHashCode = composer.T.hashCode()
                        val rowLocalMap = composer.l()
                        val rowMaterialized = F0.a_2.c(rowModifier, composer)
                        val rowConstructor = f1.g_2.b
                        composer.j0()
                        if (composer.S) {
                            composer.k(rowConstructor)
                        } else {
                            composer.t0()
                        }
                        r0.h_2.K(rowPolicy, composer, f1.g_2.f)
                        r0.h_2.K(rowLocalMap, composer, f1.g_2.e)
                        r0.h_2.y(composer, rowHashCode, f1.g_2.g)
                        r0.h_2.G(composer, f1.g_2.h)
                        r0.h_2.K(rowMaterialized, composer, f1.g_2.d)
                        val value = state.value
                        // state.value is read again here rather than reusing selected, and the
                        // comparison gives the same result within one pass.
                        c3_2.a(apk.url == value, null, null, false, null, composer, 48)
                        R5_2.b(
                            apk.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            262142,
                        )
                        // Closes the row opened by j0 for this APK. The q(true) below closes the
                        // column.
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return unit
            }
        }
    }
}
