/*
 * Emits Compose content whose field meanings depend on kind: with kind 0 the fields feed three
 * segmented buttons, and otherwise they feed the chat panel through a view model and Y_2 holders.
 * Both branches cast the second argument to q_2. Each callback object is built and passed to
 * composer.q0 only when the value read from composer.Q() is the marker m.a or a composer check on
 * its inputs returns true; otherwise the earlier object is reused. Only kind 0 reads the third
 * argument, as change bits that decide whether the buttons are emitted.
 */
package app.floating

import actions.ClickAction

import F0.p_2

import M0.u_2

import android.content.Context

import callbacks.StateUpdater

import chat.ChatAction
import chat.ChatCallback
import app.chat2.FloatingChatViewModel

import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage

import commands.StateCommand

import app.functions.O3_2
import app.functions.S3_2
import app.functions.j4_2
import app.functions.n0_2

import labels.StateLabel

import overlay.FloatingChatPanel

import app.host.Y_2
import app.host.e0
import app.host.e1_2
import app.host.m
import app.host.q_2

// Composable content of the floating controls: kind 0 fills the segmented
// button row, any other kind fills the animated floating chat panel.
class FloatingControlsLambda(
    val handler: Any?,
    val state: Any?,
    val flow: Y_2,
    val listState: Any?,
    val countState: Any?,
    val toggleState: Any?,
    val visibleState: e1_2,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Both branches return Unit, and any argument or field of the wrong type for the chosen kind
     * throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // m.a is compared by identity with each value read back from composer.Q(), and a match
        // forces a new callback object to be built.
        val empty = m.a
        when (kind) {
            0 -> {
                val scope = p1 as j4_2
                val composer = p2 as q_2
                var changed = p3 as Int
                // Scope is checked only when bits 1 and 2 of p3 are clear; for example, p3 = 0
                // with composer.f(scope) true gives changed = 4, and false gives 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // With changed = 4, changed and 0x13 is 0, which is not 18, so the second argument
                // is true; otherwise the else branch calls composer.Y() and emits no buttons.
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    // visibleState is read separately for the first and second buttons, while the
                    // third button is always passed false.
                    val enabled = visibleState.value as Boolean
                    val cornerRadius = 8f
                    // Across the three buttons the first argument steps 0, 1, 2 while the second
                    // stays 3, all with the same 8f corner value.
                    val firstShape = O3_2.c(0, 3, N.h_2.a(cornerRadius), composer)
                    val contentColor = n0_2.a
                    // content color at 38% alpha
                    val firstColors = O3_2.a(
                        u_2.b((composer.j(contentColor) as u_2).a, 0.38f, 0f, 0f, 0f, 14),
                        composer
                    )
                    val modifier = p_2.a
                    val firstModifier = scope.a(modifier, 1.0f)
                    // In this branch handler, state and listState are read as a two-argument
                    // function, an e0 holder and a no-argument function; the other branch reads
                    // the same fields as a view model, a Context and a Y_2.
                    val onSegment = handler as Function2<*, *, *>?
                    val stateHolder = state as e0?
                    val onSegmentAction = listState as Function0<*>?
                    val firstChanged = composer.f(onSegment) or composer.f(stateHolder) or
                            composer.f(flow) or composer.f(onSegmentAction)
                    var firstClick = composer.Q()
                    // A new ClickAction is built only when one of the four composer.f checks
                    // returns true or the read-back value is the marker.
                    if (firstChanged || firstClick === empty) {
                        firstClick = ClickAction(onSegment, onSegmentAction, stateHolder, flow, 8)
                        composer.q0(firstClick)
                    }
                    // This keeps bits 1 to 3 of changed and adds 0x30; for example, changed = 4
                    // gives 0x34, which all three buttons share.
                    val flags = (changed and 0xe) or 0x30
                    S3_2.a(
                        scope, false, firstClick as Function0<*>?, firstShape, firstModifier, enabled, firstColors,
                        null, null, FloatingControlsSingletons.firstIcon, FloatingControlsSingletons.firstLabel,
                        composer, flags, 448
                    )

                    val secondEnabled = visibleState.value as Boolean
                    val secondColors = O3_2.a(
                        u_2.b((composer.j(contentColor) as u_2).a, 0.38f, 0f, 0f, 0f, 14),
                        composer
                    )
                    val secondShape = O3_2.c(1, 3, N.h_2.a(cornerRadius), composer)
                    val secondModifier = scope.a(modifier, 1.0f)
                    // countState and toggleState are cast as nullable, so a null count or toggle
                    // still reaches ClickAction kind 9.
                    val count = countState as Int?
                    val toggle = toggleState as Boolean?
                    val secondChanged = composer.f(stateHolder) or composer.f(count) or
                            composer.f(flow) or composer.f(toggle)
                    var secondClick = composer.Q()
                    if (secondChanged || secondClick === empty) {
                        secondClick = ClickAction(count, toggle, stateHolder, flow, 9)
                        composer.q0(secondClick)
                    }
                    S3_2.a(
                        scope, false, secondClick as Function0<*>?, secondShape, secondModifier, secondEnabled,
                        secondColors, null, null, FloatingControlsSingletons.secondIcon,
                        FloatingControlsSingletons.secondLabel, composer, flags, 448
                    )

                    val thirdShape = O3_2.c(2, 3, N.h_2.a(cornerRadius), composer)
                    val thirdModifier = scope.a(modifier, 1.0f)
                    // The third callback depends only on flow, so only a flow check returning true
                    // rebuilds the StateCommand.
                    val thirdChanged = composer.f(flow)
                    var thirdClick = composer.Q()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = StateCommand(flow, 12)
                        composer.q0(thirdClick)
                    }
                    // This button passes null colors and builds its icon and label from StateLabel
                    // kinds 5 and 6 over flow, with 496 as its last argument instead of 448.
                    S3_2.a(
                        scope, false, thirdClick as Function0<*>?, thirdShape, thirdModifier, false, null, null, null,
                        z0.d_2.e(-159189862, StateLabel(flow, 5), composer),
                        z0.d_2.e(-306449816, StateLabel(flow, 6), composer),
                        composer, flags, 496
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                val composer = p2 as q_2
                // Here flow, listState and countState must each hold a Y_2, and their values may
                // be null and are passed on as they are.
                val list = flow.value as List<*>?
                val selectedUser = (listState as Y_2).value as AdminUser?
                val messages = (countState as Y_2).value as List<*>?
                val viewModel = handler as FloatingChatViewModel?

                val selectChanged = composer.h(viewModel)
                var selectRef = composer.Q()
                if (selectChanged || selectRef === empty) {
                    // viewModel must be non-null whenever this reference is built, or the !!
                    // throws NullPointerException; ChatCallback and ChatAction take the view model
                    // without that check.
                    selectRef = viewModel!!::selectFloatingUser
                    composer.q0(selectRef)
                }
                val onSelectUser = selectRef as Function1<*, *>?

                val callbackChanged = composer.h(viewModel)
                var callbackRef = composer.Q()
                if (callbackChanged || callbackRef === empty) {
                    callbackRef = ChatCallback(viewModel, 7)
                    composer.q0(callbackRef)
                }
                val chatCallback = callbackRef as Function2<*, *, *>?

                val uploadChanged = composer.h(viewModel)
                var uploadRef = composer.Q()
                if (uploadChanged || uploadRef === empty) {
                    uploadRef = viewModel!!::uploadFloatingFile
                    composer.q0(uploadRef)
                }
                val onUploadFile = uploadRef as Function1<*, *>?

                var updaterRef = composer.Q()
                // The StateUpdater is rebuilt only on the marker check, so once stored it keeps
                // the toggle and visible holders it was first built with.
                if (updaterRef === empty) {
                    val visible = visibleState as Y_2
                    val toggle = toggleState as Y_2
                    updaterRef = StateUpdater(toggle, visible, 5)
                    composer.q0(updaterRef)
                }
                val stateUpdater = updaterRef as Function1<*, *>?

                val actionChanged = composer.h(viewModel)
                var actionRef = composer.Q()
                if (actionChanged || actionRef === empty) {
                    actionRef = ChatAction(viewModel, 6)
                    composer.q0(actionRef)
                }
                val chatAction = actionRef as Function0<*>?

                // stability bits of the passed model types
                val adminStable = AdminUser.`$stable`
                // AdminUser's value is or-ed in both unshifted and shifted left by 3, and
                // VIPChatMessage's is shifted left by 6; with both values 0 the result is
                // 0x180000.
                val panelFlags = (adminStable shl 3) or (0x180000 or adminStable) or
                        (VIPChatMessage.`$stable` shl 6)
                // state is cast to a nullable Context and passed in after the callbacks.
                FloatingChatPanel(
                    list, selectedUser, messages, onSelectUser, chatCallback, onUploadFile, stateUpdater,
                    chatAction, state as Context?, composer, panelFlags
                )
                return Unit
            }
        }
    }
}
