/*
 * Captures seventeen dialog inputs at construction. When invoked with a composer and an integer,
 * it forwards all of them unchanged and in the same order to ChatComposablesKt.ChatDialog. The
 * fields are final, so every invocation passes the same state holders and callbacks, and only the
 * composer differs between calls.
 */
package app.chat.ui;

import app.sync.SortOrder;

public final class ChatDialogContent implements s9.n {
    public final r0.h0_2 $sendState;
    public final r0.h0_2 $userState;
    public final r0.h0_2 $inputState;
    public final r0.h0_2 $loadingState;
    public final r0.h0_2 $errorState;
    public final r0.h0_2 $listState;
    public final r0.h0_2 $scrollState;
    public final r0.h0_2 $selectionState;
    public final r0.h0_2 $menuState;
    public final SortOrder $sortOrder;
    public final r0.h0_2 $dialogState;
    public final s9.k_2 $onSend;
    public final s9.a_2 $onDismiss;
    public final s9.a_2 $onClick;
    public final s9.a_2 $onRefresh;
    public final s9.a_2 $onRetry;
    public final F0.p_2 $focusRequester;

    /**
     * The trailing changed argument is accepted but not stored. invoke always derives its flags
     * from the constant 1, so a caller's value has no effect.
     */
    public ChatDialogContent(r0.h0_2 sendState, r0.h0_2 userState, r0.h0_2 inputState, r0.h0_2 loadingState,
                                       r0.h0_2 errorState, r0.h0_2 listState, r0.h0_2 scrollState,
                                       r0.h0_2 selectionState, r0.h0_2 menuState, SortOrder sortOrder,
                                       r0.h0_2 dialogState, s9.k_2 onSend, s9.a_2 onDismiss, s9.a_2 onClick,
                                       s9.a_2 onRefresh, s9.a_2 onRetry, F0.p_2 focusRequester, int changed) {
        this.$sendState = sendState;
        this.$userState = userState;
        this.$inputState = inputState;
        this.$loadingState = loadingState;
        this.$errorState = errorState;
        this.$listState = listState;
        this.$scrollState = scrollState;
        this.$selectionState = selectionState;
        this.$menuState = menuState;
        this.$sortOrder = sortOrder;
        this.$dialogState = dialogState;
        this.$onSend = onSend;
        this.$onDismiss = onDismiss;
        this.$onClick = onClick;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.q_2 composer = (r0.q_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = r0.h_2.N(1);
        // The order must match ChatDialog's parameters, with sortOrder between menuState and
        // dialogState. Nine parameters share the type r0.h0_2, so a swapped pair would still
        // compile.
        ChatComposablesKt.ChatDialog(this.$sendState, this.$userState, this.$inputState, this.$loadingState, this.$errorState, this.$listState, this.$scrollState, this.$selectionState, this.$menuState, this.$sortOrder, this.$dialogState, this.$onSend, this.$onDismiss, this.$onClick, this.$onRefresh, this.$onRetry, this.$focusRequester, composer, changedFlags);
        return e9.C_2.a;
    }
}
