/*
 * Lays out three stacked boxes for the player overlay: a top bar of height 36, a centre area of
 * height 52 and a bottom bar of height 36. Each box is built with the same sequence of calls on
 * the composer and holds one animated visibility block. A PlayButtonState is worked out from the
 * playback status and the replayOnly setting, kept until one of its inputs changes, and passed to
 * the centre controls. The centre is hidden while the state is Loading. The top and bottom bars
 * need isPreview to be false and trackInfo to supply top or bottom text.
 */
package app.interaction

import E.C0_2
import E.y0_2
import app.controls.ActionBarState
import app.overlay.OverlayText
import app.playback.PlaybackCallbacks
import app.player.PlaybackStatus
import app.playercontrols.CenterControlsContent
import app.settings.PlayerSettings

/**
 * onTopAction and onBottomAction go to the two OverlayActionContent blocks. controls and
 * progressCallbacks are passed through to CenterControlsContent.
 */
class PlayerStatusContent(
    val mediaItem: PlaybackStatus,
    val playbackState: PlayerSettings,
    val isPreview: Boolean,
    val trackInfo: OverlayText?,
    val theme: ActionBarState,
    val onTopAction: () -> Unit,
    val controls: H9.C_2,
    val progressCallbacks: PlaybackCallbacks,
    val onBottomAction: () -> Unit) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val playerMask = o as y0_2
        val composer = o1 as r0.q_2
        val changed = o2 as Int
        // Bit 0 and bits 0x11 decide whether the body runs. The body is skipped only when bits
        // 0x11 equal 16 and V returns false, in which case composer.Y() runs.
        if (composer.V(changed and 1, (changed and 0x11) != 16)) {
            val status = mediaItem
            val state = status.state
            val replayOnly = playbackState.replayOnly.state.getValue() as Boolean
            // The non-short-circuit or calls run every change check on each pass, so all four
            // inputs are compared even after one differs.
            val stateChanged = composer.d(state) or composer.g(replayOnly)
            val error = status.error
            val errorChanged = stateChanged or composer.f(error)
            val playing = status.isPlaying
            val anyChanged = errorChanged or composer.g(playing)
            var buttonState = composer.Q()
            val empty = r0.m.a
            if (anyChanged || buttonState == empty) {
                // State 2 gives Loading no matter what. Otherwise replayOnly forces Replay, as
                // does a true f9.m.k(state, [1, 4]) or a non-null error. Only when none of these
                // hold does isPlaying pick Pause, else Play. For example, state 3 with no error
                // and playing gives Pause.
                buttonState = if (state == 2) {
                    PlayButtonState.Loading
                } else if (!replayOnly) {
                    val replayStates = arrayOf<Int>(1, 4)
                    if (!f9.m.k(state, replayStates) && error == null) {
                        if (!playing) PlayButtonState.Play else PlayButtonState.Pause
                    } else {
                        PlayButtonState.Replay
                    }
                } else {
                    PlayButtonState.Replay
                }
                composer.q0(buttonState)
            }
            val playButtonState = buttonState as PlayButtonState
            val modifier = F0.p_2.a
            // The top and bottom boxes share this height, while the centre box uses 52.
            val barHeight = 36f
            val topModifier = C0_2.m(modifier, barHeight)
            val center = F0.c_2.c
            val topPolicy = E.t_2.d(center, false)
            val topHash = java.lang.Long.hashCode(composer.T)
            val topLocals = composer.l()
            val topMaterialized = F0.a_2.c(topModifier, composer)
            val constructor = f1.g_2.b
            // Each box opens with j0, calls k(constructor) when composer.S is true and t0
            // otherwise, then applies policy, locals, hash, hook and modifier. The later boxes
            // route the hash and hook through v.V_2.j.
            composer.j0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.t0()
            }
            val setMeasurePolicy = f1.g_2.f
            r0.h_2.K(topPolicy, composer, setMeasurePolicy)
            val setLocals = f1.g_2.e
            r0.h_2.K(topLocals, composer, setLocals)
            val boxedHash = topHash
            val setHash = f1.g_2.g
            r0.h_2.y(composer, boxedHash, setHash)
            val applyHook = f1.g_2.h
            r0.h_2.G(composer, applyHook)
            val setModifier = f1.g_2.d
            r0.h_2.K(topMaterialized, composer, setModifier)
            val hidden = isPreview
            val labels = trackInfo
            // Requires both isPreview being false and a non-null top text. A null trackInfo hides
            // the bar.
            val showTop = !hidden && (labels?.top) != null
            val topFadeIn = v.M_2.d(null, 3)
            var topOffsetIn = composer.Q()
            if (topOffsetIn == empty) {
                // Maps a height h to -h, so 36 gives -36. These offset lambdas are stored only
                // when the slot equals empty, because they capture nothing that could change. The
                // bottom pair maps h to +h instead.
                topOffsetIn = { height: Int -> -height }
                composer.q0(topOffsetIn)
            }
            val topEnter = topFadeIn.a(v.M_2.k(topOffsetIn as (Int) -> Int))
            val topFadeOut = v.M_2.e(null, 3)
            var topOffsetOut = composer.Q()
            if (topOffsetOut == empty) {
                topOffsetOut = { height: Int -> -height }
                composer.q0(topOffsetOut)
            }
            val topExit = topFadeOut.a(v.M_2.m(topOffsetOut as (Int) -> Int))
            val layoutScope = C0_2.c
            val onTop = onTopAction
            val style = theme
            // Index 0 selects the top variant of OverlayActionContent, wired to onTopAction. Each
            // box is closed by composer.q(true) after its visibility block.
            v.w_2.c(showTop, layoutScope, topEnter, topExit, null, z0.d_2.e(623229577, OverlayActionContent(style, onTop, 0), composer), composer, 200112, 16)
            composer.q(true)
            val centerModifier = C0_2.m(modifier, 52f)
            val centerPolicy = E.t_2.d(center, false)
            val centerHash = java.lang.Long.hashCode(composer.T)
            val centerLocals = composer.l()
            val centerMaterialized = F0.a_2.c(centerModifier, composer)
            composer.j0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.t0()
            }
            r0.h_2.K(centerPolicy, composer, setMeasurePolicy)
            r0.h_2.K(centerLocals, composer, setLocals)
            v.V_2.j(centerHash, composer, setHash, composer, applyHook)
            r0.h_2.K(centerMaterialized, composer, setModifier)
            // The centre controls disappear while loading, even when isPreview is false.
            val showCenter = !hidden && playButtonState != PlayButtonState.Loading
            val centerEnter = v.M_2.d(null, 3)
            val centerExit = v.M_2.e(null, 3)
            val scope = controls
            val callbacks = progressCallbacks
            // The centre block receives the computed button state together with the status,
            // controls and callbacks.
            v.w_2.c(showCenter, layoutScope, centerEnter, centerExit, null, z0.d_2.e(1196674738, CenterControlsContent(style, playButtonState, status, scope, callbacks, 1), composer), composer, 200112, 16)
            composer.q(true)
            val bottomModifier = C0_2.m(modifier, barHeight)
            val bottomPolicy = E.t_2.d(center, false)
            val bottomHash = java.lang.Long.hashCode(composer.T)
            val bottomLocals = composer.l()
            val bottomMaterialized = F0.a_2.c(bottomModifier, composer)
            composer.j0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.t0()
            }
            r0.h_2.K(bottomPolicy, composer, setMeasurePolicy)
            r0.h_2.K(bottomLocals, composer, setLocals)
            v.V_2.j(bottomHash, composer, setHash, composer, applyHook)
            r0.h_2.K(bottomMaterialized, composer, setModifier)
            val showBottom = !hidden && (labels?.bottom) != null
            val bottomFadeIn = v.M_2.d(null, 3)
            var bottomOffsetIn = composer.Q()
            if (bottomOffsetIn == empty) {
                bottomOffsetIn = { height: Int -> height }
                composer.q0(bottomOffsetIn)
            }
            val bottomEnter = bottomFadeIn.a(v.M_2.k(bottomOffsetIn as (Int) -> Int))
            val bottomFadeOut = v.M_2.e(null, 3)
            var bottomOffsetOut = composer.Q()
            if (bottomOffsetOut == empty) {
                bottomOffsetOut = { height: Int -> height }
                composer.q0(bottomOffsetOut)
            }
            val bottomExit = bottomFadeOut.a(v.M_2.m(bottomOffsetOut as (Int) -> Int))
            val onBottom = onBottomAction
            // Index 1 selects the bottom variant, wired to onBottomAction. It is shown only when
            // trackInfo has bottom text.
            v.w_2.c(showBottom, layoutScope, bottomEnter, bottomExit, null, z0.d_2.e(316126097, OverlayActionContent(style, onBottom, 1), composer), composer, 200112, 16)
            composer.q(true)
        } else {
            composer.Y()
        }
        return Unit
    }
}
