/*
 * Fills a lazy list with five chat screen sections, each added as its own item in a fixed order.
 * The constructor only captures states and callbacks, and invoke hands a subset of them to each
 * section lambda. Every section is wrapped in ComposableLambda with isComposing true and its own
 * numeric key. The same chatState reaches the first four sections, and unreadState reaches three
 * of them.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import app.navigation.ContentLambda2
import app.sheet.TicketScreenLambda
import app.ui.components.ScreenContentLambda
import app.ui.components.ScreenContentLambda2
import app.ui.theme.Spacing

/**
 * Implements Callback1 over LazyListScope so it can be passed wherever a list-content builder is
 * expected. Every constructor field is read only inside invoke.
 */
class VIPChatContent(
    private val chatState: State<Any?>,
    private val navigator: Spacing,
    private val onAction: Action,
    private val inputState: State<Any?>,
    private val listState: State<Any?>,
    private val loadingState: State<Any?>,
    private val unreadState: State<Any?>,
    private val keyboardState: State<Any?>,
    private val typingState: State<Any?>,
    private val replyState: State<Any?>,
    private val emojiState: State<Any?>,
    private val mediaState: State<Any?>,
    private val isAdmin: Boolean,
    private val backHandler: PlayerActions,
    private val onSend: Action,
    private val contentBuilder: Callback1<LazyListScope>,
    private val scrollState: FocusState,
) : Callback1<LazyListScope> {
    /**
     * Items appear in call order, so reordering these calls reorders the sections on screen. No
     * item passes a key, so Compose identifies the items by position alone, and inserting an item
     * shifts the identity of those after it.
     */
    override fun invoke(activityViewCallback: LazyListScope) {
        activityViewCallback.item(
            content = ComposableLambda(
                ContentLambda2(
                    chatState,
                    navigator,
                    onAction,
                    11
                ), isComposing = true, 1375163584
            )
        )
        activityViewCallback.item(
            content = ComposableLambda(
                ScreenContentLambda(
                    chatState,
                    inputState,
                    listState,
                    loadingState,
                    unreadState,
                    keyboardState,
                    typingState,
                    replyState,
                    emojiState,
                ), isComposing = true, 1393557943
            )
        )
        activityViewCallback.item(
            content = ComposableLambda(
                ScreenContentLambda2(
                    chatState,
                    unreadState,
                    mediaState,
                    isAdmin,
                ), isComposing = true, 915594744
            )
        )
        // This section also receives contentBuilder, a builder of the same Callback1 type, plus
        // the literal 1.
        activityViewCallback.item(
            content = ComposableLambda(
                TicketScreenLambda(
                    backHandler,
                    onSend,
                    chatState,
                    unreadState,
                    contentBuilder,
                    scrollState,
                    1,
                ), isComposing = true, 437631545
            )
        )
        // The last item reuses the value held in cachedLambda74 instead of building a new wrapper
        // on each invoke.
        activityViewCallback.item(content = cachedLambda74)
    }
}
