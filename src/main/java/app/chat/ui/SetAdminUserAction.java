/*
 * Sets a MutableState to a fixed AdminUser when invoked, as a no-argument action; every kind does
 * the same.
 */
package app.chat.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import com.m3u.data.repository.playlist.AdminUser;

public final class SetAdminUserAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final AdminUser user;

    public SetAdminUserAction(AdminUser adminUser, MutableState mutableState, int i10) {
        this.kind = i10;
        this.user = adminUser;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                // The user is captured at construction, so each call writes that same instance,
                // even if the state changed in between.
                this.state.setValue(this.user);
                return Unit.INSTANCE;
        }
    }
}
