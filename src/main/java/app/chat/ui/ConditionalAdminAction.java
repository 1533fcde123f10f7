package app.chat.ui;

import com.m3u.data.repository.playlist.AdminUser;

/**
 * $onAssignAdmin is called with the captured user only if $isAdmin was true at construction;
 * otherwise invoke does nothing. The flag is fixed per instance, so a changed role needs a new
 * instance.
 */
public final class ConditionalAdminAction implements s9.a_2 {
    public final boolean $isAdmin;
    public final s9.k_2 $onAssignAdmin;
    public final AdminUser $user;

    public ConditionalAdminAction(boolean isAdmin, s9.k_2 onAssignAdmin, AdminUser adminUser) {
        this.$isAdmin = isAdmin;
        this.$onAssignAdmin = onAssignAdmin;
        this.$user = adminUser;
    }

    @Override
    public final Object invoke() {
        if (this.$isAdmin) {
            this.$onAssignAdmin.invoke(this.$user);
        }
        return e9.C_2.a;
    }
}
