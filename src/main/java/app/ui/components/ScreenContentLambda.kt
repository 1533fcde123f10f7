/*
 * Provides a three-argument composable callback whose constructor decides its tag and therefore
 * how the same nine fields are read. Tag 0 shows a dialog: it stores a DelayedLaunchCoroutine in
 * the composer, builds colors from two state values, and passes a content lambda to e3_2.d. Tag 1
 * reads the current Page from dialogState and renders the matching section. Each section is
 * wrapped in its own f0/q(false) group, and any page not listed causes an exception.
 */
package app.ui.components

import app.chat.ui.ChatComposablesKt
import app.lambda.ActionLambda
import app.navigation.ContentLambda
import app.ui.pages.Page
import app.ui.pages.Pages
import app.ui.pages.SubPages
import app.ui.theme.Duration2
import app.ui.theme.Spacing
import app.functions.e3_2

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 from the first constructor and 1 from the second. invoke casts each field to the type its
     * constructor received, so the runtime type of a field depends on tag.
     */
    val tag: Int
    val dialogState: Any
    val playlistState: Any
    val onDismiss: Any
    val titleState: r0.e1_2
    val subtitleState: r0.e1_2
    val onAction: Any
    val visibleState: app.host.Y_2
    val sourceState: r0.e1_2
    val extraState: app.host.Y_2

    constructor(
        dialogState: Duration2,
        playlistState: U0.a_2,
        onDismiss: C.n,
        titleState: r0.e1_2,
        subtitleState: r0.e1_2,
        onAction: Spacing,
        visibleState: app.host.Y_2,
        sourceState: r0.e1_2,
        extraState: app.host.Y_2
    ) : super() {
        this.tag = 0
        this.dialogState = dialogState
        this.playlistState = playlistState
        this.onDismiss = onDismiss
        this.titleState = titleState
        this.subtitleState = subtitleState
        this.onAction = onAction
        this.visibleState = visibleState
        this.sourceState = sourceState
        this.extraState = extraState
    }

    /**
     * sourceState and onAction are in a different order from the first constructor, but each is
     * stored in the field with the same name.
     */
    constructor(
        dialogState: r0.h0_2,
        playlistState: r0.h0_2,
        onDismiss: r0.h0_2,
        titleState: r0.h0_2,
        subtitleState: r0.h0_2,
        sourceState: r0.h0_2,
        onAction: r0.h0_2,
        visibleState: r0.h0_2,
        extraState: r0.h0_2
    ) : super() {
        this.tag = 1
        this.dialogState = dialogState
        this.playlistState = playlistState
        this.onDismiss = onDismiss
        this.titleState = titleState
        this.subtitleState = subtitleState
        this.sourceState = sourceState
        this.onAction = onAction
        this.visibleState = visibleState
        this.extraState = extraState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.tag) {
            0 -> {
                p1 as v.x_2
                val composer = p2 as r0.q_2
                p3 as Int
                val unit = Unit
                val duration = dialogState as Duration2
                val haptic = playlistState as U0.a_2
                // A new DelayedLaunchCoroutine is made only when f(duration) or h(haptic) is true
                // or the slot holds the empty marker. Otherwise the stored instance is passed on.
                val invalid = composer.f(duration) or composer.h(haptic)
                var effect = composer.Q()
                val empty = r0.m.a
                if (invalid || effect === empty) {
                    effect = DelayedLaunchCoroutine(duration, haptic, null)
                    composer.q0(effect)
                }
                r0.h_2.g(unit, composer, effect as Function2<Any?, Any?, Any?>)
                val colors = e3_2.w(
                    (titleState.value as M0.u_2).a,
                    (subtitleState.value as M0.u_2).a,
                    composer,
                    0,
                    12
                )
                val shape = e3_2.A(62, 0)
                val modifier = v.z_2.a()
                // No key is checked here, so ActionLambda(16) is created only when the slot holds
                // the empty marker.
                var onDismissRequest = composer.Q()
                if (onDismissRequest === empty) {
                    onDismissRequest = ActionLambda(16)
                    composer.q0(onDismissRequest)
                }
                // titleState and subtitleState feed only the colors, while the remaining states go
                // to ContentLambda with tag 1.
                val content = z0.d_2.e(
                    -533598570,
                    ContentLambda(onAction as Spacing, visibleState, sourceState, extraState, 1),
                    composer
                )
                e3_2.d(
                    onDismissRequest as Function0<*>,
                    modifier,
                    false,
                    null,
                    colors,
                    shape,
                    null,
                    onDismiss as C.n,
                    content,
                    composer,
                    113246214,
                    76
                )
                return unit
            }
            else -> {
                p1 as G.c_2
                val composer = p2 as r0.q_2
                val flags = p3 as Int
                // This uses the same skip test as OutlinedCardLambda, with mask 0x11 against 16.
                if (composer.V(flags and 1, (flags and 0x11) != 16)) {
                    val value = (dialogState as r0.h0_2).value as Page
                    // playlistState is passed as the first argument to every section that renders
                    // content.
                    val first = playlistState as r0.h0_2
                    if (value == Pages.general) {
                        // Each branch opens a group with its own key and closes it with q(false)
                        // before leaving.
                        composer.f0(330881812)
                        ChatComposablesKt.GeneralSection(
                            first,
                            onDismiss as r0.h0_2,
                            titleState as r0.h0_2,
                            subtitleState as r0.h0_2,
                            null,
                            composer,
                            0
                        )
                        composer.q(false)
                    } else if (value == Pages.details) {
                        composer.f0(331190944)
                        ChatComposablesKt.DetailsSection(first, sourceState as r0.h0_2, null, composer, 0)
                        composer.q(false)
                    } else if (value == SubPages.advanced) {
                        composer.f0(331403077)
                        ChatComposablesKt.AdvancedSection(
                            first,
                            onAction as r0.h0_2,
                            visibleState as r0.h0_2,
                            extraState as r0.h0_2,
                            null,
                            composer,
                            0
                        )
                        composer.q(false)
                    } else if (value == Pages.about) {
                        // The about and blank pages open and close a group with nothing inside it.
                        composer.f0(331722377)
                        composer.q(false)
                    } else if (value == Pages.blank) {
                        composer.f0(331763049)
                        composer.q(false)
                    } else {
                        // help, info and legal share one group key and also render nothing.
                        if (value != Pages.help && value != Pages.info && value != Pages.legal) {
                            // no branch matched the page
                            composer.f0(-820611622)
                            composer.q(false)
                            // The group is closed before throwing, so a Page outside the listed
                            // values ends composition with F2.r_2.
                            throw F2.r_2()
                        }
                        composer.f0(331845385)
                        composer.q(false)
                    }
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}
