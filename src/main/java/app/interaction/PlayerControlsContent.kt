/*
 * Draws the player's row of action buttons when invoked with a layout scope, a composer and a flag
 * mask. The main button and the level button are emitted first, with a call on playerMask between
 * them. Flags and player state then decide which of the play/pause, quality, archive, settings and
 * crop buttons appear, while share and quick chat are emitted whenever the body runs. Every button
 * gets the same actionStyle. The main, level and quick-chat click lambdas are each reused until
 * one of their inputs changes. Each optional button sits in a branch that opens with composer.f0
 * and a distinct number and closes with composer.q(false), so both sides of a condition make the
 * same pair of calls.
 */
package app.interaction

import E.y0_2
import O8.m0_2
import app.buttons.ValueActionButton
import app.chat2.PlayerStateAction
import app.chat2.QuickChatAction
import app.chat2.QuickChatController
import app.controls.ActionBarState
import app.controls.ActionButton
import app.icons.CustomIcon
import app.icons.rememberCustomIcon
import app.player.PlaybackStatus
import app.player.PlayerScreenState
import app.settings.PlayerSettings
import app.functions.c0_2
import app.host.d0
import app.host.e1_2

/**
 * Holds every input the button row reads. onClick receives iconSize through ToggleLevelAction,
 * titleState supplies the level button's text, and cropRect.videoBounds decides whether the crop
 * button appears.
 */
class PlayerControlsContent(
    val actionStyle: ActionBarState,
    val playerState: PlayerScreenState,
    val iconSize: Float,
    val useDynamicColor: Boolean,
    val onClick: (Float) -> Unit,
    val label: String,
    val hideSettings: Boolean,
    val isPlaying: Boolean,
    val onPlayPause: () -> Unit,
    val showQuality: Boolean,
    val onQuality: () -> Unit,
    val hideArchive: Boolean,
    val isArchived: Boolean,
    val onArchive: () -> Unit,
    val quickChat: PlayerSettings,
    val onSettings: () -> Unit,
    val onShare: () -> Unit,
    val quickChatHandler: QuickChatController,
    val cropRect: PlaybackStatus,
    val onCrop: () -> Unit,
    val titleState: e1_2,
    val mediaStore: d0) : (Any?, Any?, Any?) -> Any? {

    /**
     * The three arguments are cast straight to y0_2, r0.q_2 and Int, so an argument of any other
     * type throws ClassCastException. The method returns Unit on every path.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val playerMask = o as y0_2
        val composer = o1 as r0.q_2
        var changed = o2 as Int
        // When bits 1 and 2 of the mask are both clear, bit 2 or bit 1 is set from
        // composer.f(playerMask). For example, changed = 0 becomes 4 when f returns true and 2
        // when it returns false.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(playerMask)) 4 else 2)
        }
        // The second argument is false only when bits 0x13 equal exactly 18. When V returns false,
        // none of the buttons are emitted and composer.Y() runs.
        if (composer.V(changed and 1, (changed and 0x13) != 18)) {
            val customIcon = rememberCustomIcon(composer).getValue() as CustomIcon?
            val mainIcon = if (customIcon != null) customIcon.icon else a.a_2.v()
            val state = playerState
            val stateChanged = composer.h(state)
            var mainAction = composer.Q()
            val empty = r0.m.a
            // A new PlayerStateAction is built only when composer.h reports playerState as changed
            // or the stored value equals empty. Otherwise the stored lambda is reused.
            if (stateChanged || mainAction == empty) {
                mainAction = PlayerStateAction(state, 1)
                composer.q0(mainAction)
            }
            val onMainClick = mainAction as () -> Unit
            val mainLabel = f0.j_2.B(2131886235, composer)
            val style = actionStyle
            ActionButton(style, mainIcon, onMainClick, mainLabel, null, null, 0L, false, false, composer, 0, 496)
            E.e_2.e(playerMask.a(F0.p_2.a, 1.0f), composer)
            val level = iconSize
            // Only an iconSize of exactly 0.0f selects Q4.F_2.v(). Any other value, such as 0.5f,
            // selects Ta.l_2.R().
            val levelIcon = if (level == 0.0f) Q4.F_2.v() else Ta.l_2.R()
            val levelText = titleState.getValue() as String
            val levelColor: Long
            // With useDynamicColor on, the colour is field w of the value read through composer.j
            // between f0 and q(false). With it off, the fixed M0.u_2.n is used after the pair.
            if (useDynamicColor) {
                composer.f0(303658219)
                levelColor = (composer.j(h0.d0.a) as c0_2).w
                composer.q(false)
            } else {
                composer.f0(303658769)
                composer.q(false)
                levelColor = M0.u_2.n
            }
            val onLevelClick = onClick
            // The non-short-circuit or makes composer.f and composer.c both run on every pass,
            // even when the first already reports a change.
            val levelChanged = composer.f(onLevelClick) or composer.c(level)
            var levelAction = composer.Q()
            if (levelChanged || levelAction == empty) {
                // The action captures onClick, iconSize and mediaStore as they are at this pass,
                // which is why it is rebuilt when onClick or iconSize changes.
                levelAction = ToggleLevelAction(onLevelClick, level, mediaStore)
                composer.q0(levelAction)
            }
            // Unlike the other buttons, this one takes its text from titleState and receives label
            // as a separate argument.
            ValueActionButton(style, levelIcon, levelText, levelAction as () -> Unit, label, null, null, levelColor, false, composer, 0)
            // hideSettings controls the play/pause button here, not the settings button, which
            // depends on quickChat further down.
            if (!hideSettings) {
                composer.f0(823984303)
                val playIcon = f0.f_2.m()
                val playing = isPlaying
                // isPlaying picks both the tint and the label. The tint is an explicit colour
                // while playing and M0.u_2.n otherwise.
                val playColor = if (playing) M0.A_2.d(4294954300L) else M0.u_2.n
                val playLabel: String
                if (playing) {
                    composer.f0(303684029)
                    playLabel = f0.j_2.B(2131886240, composer)
                    composer.q(false)
                } else {
                    composer.f0(303686747)
                    playLabel = f0.j_2.B(2131886233, composer)
                    composer.q(false)
                }
                ActionButton(style, playIcon, onPlayPause, playLabel, null, null, playColor, false, false, composer, 0, 432)
                composer.q(false)
            } else {
                composer.f0(824445180)
                composer.q(false)
            }
            if (showQuality) {
                composer.f0(824487123)
                var qualityIcon = f0.j_2.b
                // The icon is built once and cached in a static field
                if (qualityIcon == null) {
                    val builder = S0.e_2("Rounded.HighQuality", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = S0.H_2.a
                    val fill = M0.T_2(M0.u_2.b)
                    val path = m0_2.i(19.0f, 4.0f, 5.0f, 4.0f)
                    path.p(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.A(12.0f)
                    path.p(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.s(14.0f)
                    path.p(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.t(21.0f, 6.0f)
                    path.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.n()
                    path.v(10.25f, 15.0f)
                    path.p(-0.41f, 0.0f, -0.75f, -0.34f, -0.75f, -0.75f)
                    path.t(9.5f, 13.0f)
                    path.s(-2.0f)
                    path.A(1.25f)
                    path.p(0.0f, 0.41f, -0.34f, 0.75f, -0.75f, 0.75f)
                    path.w(6.0f, 14.66f, 6.0f, 14.25f)
                    path.A(-4.5f)
                    path.p(0.0f, -0.41f, 0.34f, -0.75f, 0.75f, -0.75f)
                    path.x(0.75f, 0.34f, 0.75f, 0.75f)
                    path.A(1.75f)
                    path.s(2.0f)
                    path.t(9.5f, 9.75f)
                    path.p(0.0f, -0.41f, 0.34f, -0.75f, 0.75f, -0.75f)
                    path.x(0.75f, 0.34f, 0.75f, 0.75f)
                    path.A(4.5f)
                    path.p(0.0f, 0.41f, -0.34f, 0.75f, -0.75f, 0.75f)
                    path.n()
                    path.v(18.0f, 14.0f)
                    path.p(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                    path.s(-0.75f)
                    path.A(0.75f)
                    path.p(0.0f, 0.41f, -0.34f, 0.75f, -0.75f, 0.75f)
                    path.x(-0.75f, -0.34f, -0.75f, -0.75f)
                    path.t(14.75f, 15.0f)
                    path.t(14.0f, 15.0f)
                    path.p(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                    path.A(-4.0f)
                    path.p(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                    path.s(3.0f)
                    path.p(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    path.A(4.0f)
                    path.n()
                    path.v(14.5f, 13.5f)
                    path.s(2.0f)
                    path.A(-3.0f)
                    path.s(-2.0f)
                    path.A(3.0f)
                    path.n()
                    S0.e_2.a(builder, path.a, 0, fill)
                    qualityIcon = builder.b()
                    f0.j_2.b = qualityIcon
                }
                val qualityLabel = f0.j_2.B(2131886230, composer)
                // The quality button uses the cached vector built above. Its click goes straight
                // to onQuality.
                ActionButton(style, qualityIcon, onQuality, qualityLabel, null, null, 0L, false, false, composer, 0, 496)
                composer.q(false)
            } else {
                composer.f0(824803292)
                composer.q(false)
            }
            // When the archive button is shown, isArchived picks between the cached rounded
            // archive vector and f0.a_2.p().
            if (!hideArchive) {
                composer.f0(824863184)
                val archiveIcon: S0.f_2
                if (isArchived) {
                    var cachedIcon = z9.K_2.b
                    // The icon is built once and cached in a static field
                    if (cachedIcon == null) {
                        val builder = S0.e_2("Rounded.Archive", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = S0.H_2.a
                        val fill = M0.T_2(M0.u_2.b)
                        val path = K3.d_2(1, false)
                        path.v(20.54f, 5.23f)
                        path.u(-1.39f, -1.68f)
                        path.o(18.88f, 3.21f, 18.47f, 3.0f, 18.0f, 3.0f)
                        path.t(6.0f, 3.0f)
                        path.p(-0.47f, 0.0f, -0.88f, 0.21f, -1.16f, 0.55f)
                        path.t(3.46f, 5.23f)
                        path.o(3.17f, 5.57f, 3.0f, 6.02f, 3.0f, 6.5f)
                        path.t(3.0f, 19.0f)
                        path.p(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.s(14.0f)
                        path.p(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.t(21.0f, 6.5f)
                        path.p(0.0f, -0.48f, -0.17f, -0.93f, -0.46f, -1.27f)
                        m0_2.v(path, 11.65f, 17.15f, 6.5f, 12.0f)
                        path.t(10.0f, 12.0f)
                        path.A(-2.0f)
                        path.s(4.0f)
                        path.A(2.0f)
                        path.s(3.5f)
                        path.u(-5.15f, 5.15f)
                        path.p(-0.19f, 0.19f, -0.51f, 0.19f, -0.7f, 0.0f)
                        path.n()
                        path.v(5.12f, 5.0f)
                        path.u(0.81f, -1.0f)
                        path.s(12.0f)
                        path.u(0.94f, 1.0f)
                        path.t(5.12f, 5.0f)
                        path.n()
                        S0.e_2.a(builder, path.a, 0, fill)
                        cachedIcon = builder.b()
                        z9.K_2.b = cachedIcon
                    }
                    archiveIcon = cachedIcon
                } else {
                    archiveIcon = f0.a_2.p()
                }
                val archiveLabel = f0.j_2.B(2131886236, composer)
                ActionButton(style, archiveIcon, onArchive, archiveLabel, null, null, 0L, false, false, composer, 0, 496)
                composer.q(false)
            } else {
                composer.f0(825243740)
                composer.q(false)
            }
            // Visibility comes from the showSettings state inside PlayerSettings, read and cast to
            // Boolean on each pass.
            if (quickChat.showSettings.state.getValue() as Boolean) {
                composer.f0(825299044)
                val settingsIcon = Ta.l_2.O()
                val settingsLabel = f0.j_2.B(2131886229, composer)
                ActionButton(style, settingsIcon, onSettings, settingsLabel, null, null, 0L, false, false, composer, 0, 496)
                composer.q(false)
            } else {
                composer.f0(825598876)
                composer.q(false)
            }
            // The share and quick-chat buttons have no condition, so they follow whatever optional
            // buttons came before.
            val shareIcon = f0.k_2.j()
            val shareLabel = f0.j_2.B(2131886238, composer)
            ActionButton(style, shareIcon, onShare, shareLabel, null, null, 0L, false, false, composer, 0, 496)
            val chatIcon = android.support.v4.media.session.b_2.C()
            val chatHandler = quickChatHandler
            val chatChanged = composer.h(chatHandler)
            var chatAction = composer.Q()
            // Same reuse rule as the main action: rebuilt only when quickChatHandler changes or
            // nothing is stored yet.
            if (chatChanged || chatAction == empty) {
                chatAction = QuickChatAction(chatHandler, 3)
                composer.q0(chatAction)
            }
            // This label is a literal string rather than a looked-up resource, and it passes 3072
            // where most calls pass 0.
            ActionButton(style, chatIcon, chatAction as () -> Unit, "Toggle Quick Chat", null, null, 0L, false, false, composer, 3072, 496)
            val bounds = cropRect.videoBounds
            // The crop button needs a non-empty videoBounds rectangle from cropRect. An empty
            // rectangle only runs the f0/q(false) pair.
            if (!bounds.isEmpty) {
                composer.f0(826269406)
                val cropIcon = f9.m.R()
                val cropLabel = f0.j_2.B(2131886232, composer)
                ActionButton(style, cropIcon, onCrop, cropLabel, null, null, 0L, false, false, composer, 100663296, 240)
                composer.q(false)
            } else {
                composer.f0(826636508)
                composer.q(false)
            }
        } else {
            composer.Y()
        }
        return Unit
    }
}
