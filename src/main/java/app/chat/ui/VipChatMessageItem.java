/*
 * Composes one row of the VIP chat list for a given index. It reads that message, checks whether
 * the current user sent it, derives senderName from the admin's email and "@" through E9.q_2.R0,
 * and reads the current ChatUiState. It passes these, with six state-updating callbacks built over
 * the captured app.host.Y_2 states, to ChatComposablesKt.VipMessageBubble. The callbacks are read
 * back from the composer on later passes, so their Q and q0 calls keep a fixed order.
 */
package app.chat.ui;

import app.chat2.OnClickHandler;
import app.sheet.StateSetterLambda;
import app.ui.playlist.StateSetter;
import com.m3u.data.repository.playlist.AdminUser;
import com.m3u.data.repository.playlist.VIPChatMessage;

import java.util.List;

public final class VipChatMessageItem implements s9.p_2 {
    public final List $vipChatMessages;
    public final int $currentUserId;
    public final AdminUser $adminUser;
    public final app.host.Y_2 $uiState;
    public final app.host.Y_2 $selectionState;
    public final app.host.Y_2 $menuState;
    public final app.host.Y_2 $loadingState;
    public final app.host.Y_2 $errorState;
    public final app.host.Y_2 $listState;
    public final app.host.Y_2 $scrollState;
    public final app.host.Y_2 $deleteMessageState;
    public final app.host.Y_2 $userState;

    public VipChatMessageItem(List vipChatMessages, int currentUserId, AdminUser adminUser, app.host.Y_2 uiState,
                              app.host.Y_2 selectionState, app.host.Y_2 menuState, app.host.Y_2 loadingState,
                              app.host.Y_2 errorState, app.host.Y_2 listState, app.host.Y_2 scrollState,
                              app.host.Y_2 deleteMessageState, app.host.Y_2 userState) {
        this.$vipChatMessages = vipChatMessages;
        this.$currentUserId = currentUserId;
        this.$adminUser = adminUser;
        this.$uiState = uiState;
        this.$selectionState = selectionState;
        this.$menuState = menuState;
        this.$loadingState = loadingState;
        this.$errorState = errorState;
        this.$listState = listState;
        this.$scrollState = scrollState;
        this.$deleteMessageState = deleteMessageState;
        this.$userState = userState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        G.c_2 scope = (G.c_2) obj;
        int index = ((Number) obj2).intValue();
        r0.q_2 composer = (r0.q_2) obj3;
        int changed = ((Number) obj4).intValue();
        int flags;
        // Record whether the item scope and the index changed since the last composition
        if ((changed & 6) == 0) {
            // Runs only when the caller left bits 1 and 2 empty. It ORs 4 onto changed if
            // composer.f(scope) returns true, and 2 otherwise.
            flags = (composer.f(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // Likewise for bits 4 and 5: it adds 32 if composer.d(index) is true and 16 otherwise, but
        // only when changed had neither bit.
        if ((changed & 0x30) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        boolean isOwnMessage = true;
        // Bit 0 and the 0x93 mask of flags go to composer.V; if it returns false, the row is
        // skipped through composer.Y. Example: with changed 128 and both f and d false, flags is
        // 130|16 = 146, so the second argument is false. With changed 0 and d true, flags is 34,
        // and 34 & 0x93 = 2.
        if (composer.V(flags & 1, (flags & 0x93) != 146)) {
            // index is used as is, so it must lie within the list; otherwise List.get throws
            // IndexOutOfBoundsException.
            VIPChatMessage message = (VIPChatMessage) $vipChatMessages.get(index);
            composer.f0(-1906121523);
            // isOwnMessage stays true only when sender_id equals currentUserId.
            if (message.getSender_id() != $currentUserId) {
                isOwnMessage = false;
            }
            ChatUiState uiState = (ChatUiState) $uiState.getValue();
            String senderName = E9.q_2.R0($adminUser.getEmail(), "@");

            // Callbacks are created once and then remembered by the composer
            Object cachedSelection = composer.Q();
            r0.e_2 empty = r0.m.a;
            // A callback is built only when Q returns r0.m.a. Later passes reuse the stored
            // instance, so it keeps the states captured on the first pass.
            if (cachedSelection == empty) {
                cachedSelection = new StateSetter($selectionState, 2);
                composer.q0(cachedSelection);
            }
            s9.k_2 selectionWrapper = (s9.k_2) cachedSelection;
            Object cachedMenu = composer.Q();
            if (cachedMenu == empty) {
                cachedMenu = new StateSetterLambda($menuState, $loadingState, 2);
                composer.q0(cachedMenu);
            }
            s9.k_2 newStateValue = (s9.k_2) cachedMenu;
            Object cachedError = composer.Q();
            if (cachedError == empty) {
                cachedError = new StateSetter($errorState, 3);
                composer.q0(cachedError);
            }
            s9.k_2 errorSetter = (s9.k_2) cachedError;
            Object cachedScroll = composer.Q();
            if (cachedScroll == empty) {
                cachedScroll = new StateSetterLambda($listState, $scrollState, 3);
                composer.q0(cachedScroll);
            }
            s9.k_2 scrollSetter = (s9.k_2) cachedScroll;
            Object cachedDelete = composer.Q();
            if (cachedDelete == empty) {
                cachedDelete = new OnClickHandler($deleteMessageState, 3);
                composer.q0(cachedDelete);
            }
            s9.n deleteHandler = (s9.n) cachedDelete;
            Object cachedUser = composer.Q();
            if (cachedUser == empty) {
                cachedUser = new StateSetter($userState, 4);
                composer.q0(cachedUser);
            }

            // The last argument is VIPChatMessage.$stable shifted left by 3, ORed with 0x36db6000;
            // the incoming flags are not passed on.
            ChatComposablesKt.VipMessageBubble(
                    uiState, message, isOwnMessage, senderName, selectionWrapper,
                    newStateValue,
                    errorSetter,
                    scrollSetter,
                    deleteHandler,
                    (s9.k_2) cachedUser, composer, VIPChatMessage.$stable << 3 | 0x36db6000
            );
            composer.q(false);
        } else {
            composer.Y();
        }
        return e9.C_2.a;
    }
}
