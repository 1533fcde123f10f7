/*
 * Send action for the chat input. When the admin user has an id, it launches
 * SendVipMessageCoroutine on the stored scope. It passes the view model, that id, the list state,
 * and the state holders for the pending message, input text, upload state and theme.
 * VipChatContentLambda builds it for its send button.
 */
package app.chat.ui;

import app.functional.Action;
import app.host.MutableState;
import app.ui.lambda.BuildersKt2;
import app.ui.lambda.CoroutineScope;
import app.ui.lazy.DragScrollState;
import com.m3u.data.repository.playlist.AdminUser;
import kotlin.Unit;

public final class LaunchUserActionB implements Action {
   public final AdminUser adminUser;
   public final CoroutineScope scope;
   public final ChatViewModel vipState;
   public final DragScrollState listState;
   public final MutableState pendingMessage;
   public final MutableState inputText;
   public final MutableState uploadState;
   public final MutableState theme;

   public LaunchUserActionB(AdminUser adminUser, CoroutineScope scope, ChatViewModel vipState, DragScrollState listState, MutableState pendingMessage, MutableState inputText, MutableState uploadState, MutableState theme) {
      this.adminUser = adminUser;
      this.scope = scope;
      this.vipState = vipState;
      this.listState = listState;
      this.pendingMessage = pendingMessage;
      this.inputText = inputText;
      this.uploadState = uploadState;
      this.theme = theme;
   }

   @Override
   public final Object invoke() {
      Number id = this.adminUser.getId();
      // With no id, no coroutine starts and no state is touched.
      if (id != null) {
         int userId = id.intValue();
         SendVipMessageCoroutine job = new SendVipMessageCoroutine(this.vipState, userId, this.listState, this.pendingMessage, this.inputText, this.uploadState, this.theme, null);
         // Launched and not awaited, so invoke returns before the send finishes; mask 3 marks the
         // two nulls as defaulted.
         BuildersKt2.launch$default(this.scope, null, null, job, 3);
      }

      return Unit.INSTANCE;
   }
}
