/*
 * Click action that, when the admin user has an id, launches InviteCallCoroutine on the stored
 * scope. It passes the tab index, that id, the view model and the two state holders.
 */
package app.chat.ui;

import app.functional.Action;
import app.host.MutableState;
import app.ui.lambda.BuildersKt2;
import app.ui.lambda.CoroutineScope;
import com.m3u.data.repository.playlist.AdminUser;
import kotlin.Unit;

public final class LaunchUserActionA implements Action {
   public final AdminUser adminUser;
   public final CoroutineScope scope;
   public final int tabIndex;
   public final ChatViewModel vipState;
   public final MutableState sourceState;
   public final MutableState targetState;

   public LaunchUserActionA(AdminUser adminUser, CoroutineScope scope, int tabIndex, ChatViewModel vipState, MutableState sourceState, MutableState targetState) {
      this.adminUser = adminUser;
      this.scope = scope;
      this.tabIndex = tabIndex;
      this.vipState = vipState;
      this.sourceState = sourceState;
      this.targetState = targetState;
   }

   @Override
   public final Object invoke() {
      Number id = this.adminUser.getId();
      // A user without an id launches nothing; Unit is returned either way.
      if (id != null) {
         int userId = id.intValue();
         InviteCallCoroutine job = new InviteCallCoroutine(this.tabIndex, userId, this.vipState, this.sourceState, this.targetState, null);
         // Mask 3 marks the two null arguments as defaulted. The coroutine is launched and not
         // awaited, so invoke returns before it finishes.
         BuildersKt2.launch$default(this.scope, null, null, job, 3);
      }

      return Unit.INSTANCE;
   }
}
