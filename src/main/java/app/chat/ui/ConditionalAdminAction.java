/*
 * Holds a user, a flag and a one-argument callback. When invoked, it passes the user to the
 * callback only if the flag was true at construction, and in either case returns
 * kotlin.Unit.INSTANCE.
 */
package app.chat.ui;

import com.m3u.data.repository.playlist.AdminUser;

public final class ConditionalAdminAction implements kotlin.jvm.functions.Function0 {
    public final boolean $isAdmin;
    public final kotlin.jvm.functions.Function1 $onAssignAdmin;
    public final AdminUser $user;

    public ConditionalAdminAction(boolean isAdmin, kotlin.jvm.functions.Function1 onAssignAdmin, AdminUser adminUser) {
        this.$isAdmin = isAdmin;
        this.$onAssignAdmin = onAssignAdmin;
        this.$user = adminUser;
    }

    @Override
    public final Object invoke() {
        if (this.$isAdmin) {
            this.$onAssignAdmin.invoke(this.$user);
        }
        return kotlin.Unit.INSTANCE;
    }
}
