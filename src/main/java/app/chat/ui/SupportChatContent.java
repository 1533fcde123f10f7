/*
 * Captures the inputs of the support chat screen: state holders, a sort order, message, member and
 * ticket lists, callbacks, a focus requester and a modifier. On each invocation it forwards them
 * unchanged to ChatComposablesKt.SupportChatScreen, together with the composer it receives. The
 * fields are final and the lists are stored by reference, so any mutation of those list objects
 * elsewhere shows up on the next invocation.
 */
package app.chat.ui;

import app.sync.SortOrder;

import java.util.List;

public final class SupportChatContent implements s9.n {
    public final r0.h0_2 $sendState;
    public final r0.h0_2 $userState;
    public final r0.h0_2 $inputState;
    public final r0.h0_2 $loadingState;
    public final r0.h0_2 $errorState;
    public final r0.h0_2 $listState;
    public final r0.h0_2 $scrollState;
    public final r0.h0_2 $selectionState;
    public final r0.h0_2 $menuState;
    public final r0.h0_2 $dialogState;
    public final SortOrder $sortOrder;
    public final List $messages;
    public final List $agentMembers;
    public final s9.k_2 $onSend;
    public final s9.n $content;
    public final s9.k_2 $onDismiss;
    public final s9.a_2 $onClick;
    public final s9.a_2 $onRefresh;
    public final s9.a_2 $onDelete;
    public final List $ticketList;
    public final s9.k_2 $onRetry;
    public final s9.a_2 $onCopy;
    public final F0.s_2 $focusRequester;
    public final E.p0_2 $modifier;

    /**
     * The final changed parameter is not stored. invoke derives its flags from the constant 1, so
     * whatever a caller passes here is ignored.
     */
    public SupportChatContent(r0.h0_2 sendState, r0.h0_2 userState, r0.h0_2 inputState, r0.h0_2 loadingState,
                              r0.h0_2 errorState, r0.h0_2 listState, r0.h0_2 scrollState, r0.h0_2 selectionState,
                              r0.h0_2 menuState, r0.h0_2 dialogState, SortOrder sortOrder, List messages,
                              List agentMembers, s9.k_2 onSend, s9.n content, s9.k_2 onDismiss, s9.a_2 onClick,
                              s9.a_2 onRefresh, s9.a_2 onDelete, List ticketList, s9.k_2 onRetry, s9.a_2 onCopy,
                              F0.s_2 focusRequester, E.p0_2 modifier, int changed) {
        this.$sendState = sendState;
        this.$userState = userState;
        this.$inputState = inputState;
        this.$loadingState = loadingState;
        this.$errorState = errorState;
        this.$listState = listState;
        this.$scrollState = scrollState;
        this.$selectionState = selectionState;
        this.$menuState = menuState;
        this.$dialogState = dialogState;
        this.$sortOrder = sortOrder;
        this.$messages = messages;
        this.$agentMembers = agentMembers;
        this.$onSend = onSend;
        this.$content = content;
        this.$onDismiss = onDismiss;
        this.$onClick = onClick;
        this.$onRefresh = onRefresh;
        this.$onDelete = onDelete;
        this.$ticketList = ticketList;
        this.$onRetry = onRetry;
        this.$onCopy = onCopy;
        this.$focusRequester = focusRequester;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.q_2 composer = (r0.q_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = r0.h_2.N(1);
        // Arguments follow the constructor's order. Here dialogState comes before sortOrder, the
        // reverse of ChatDialogContent, and because ten parameters share the type r0.h0_2, a
        // swapped pair would still compile.
        ChatComposablesKt.SupportChatScreen(this.$sendState, this.$userState, this.$inputState, this.$loadingState,
                        this.$errorState, this.$listState, this.$scrollState, this.$selectionState, this.$menuState,
                        this.$dialogState, this.$sortOrder, this.$messages, this.$agentMembers, this.$onSend, this.$content,
                        this.$onDismiss, this.$onClick,
                        this.$onRefresh, this.$onDelete, this.$ticketList,
                        this.$onRetry,
                        this.$onCopy,
                        this.$focusRequester,
                        this.$modifier, composer, changedFlags);
        return e9.C_2.a;
    }
}
