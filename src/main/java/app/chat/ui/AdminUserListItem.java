/*
 * Builds each row of a lazy admin-user list. For a given index it reads the user from the captured
 * filtered list, then renders AdminUserItem with a click action. That action is remembered across
 * calls and rebuilt only when one of its inputs changes.
 */
package app.chat.ui;

import app.callbacks.Action;
import app.callbacks.Callback1;
import app.callbacks.PagerFunction4;
import app.host.Composer;
import app.host.EmptyMarker;
import app.lazy.LazyItemScope;
import app.util.Unit;
import com.m3u.data.repository.playlist.AdminUser;

import java.util.ArrayList;

public final class AdminUserListItem implements PagerFunction4 {
    public final ArrayList $filteredList;
    public final boolean $canManage;
    public final Callback1 $onManage;

    public AdminUserListItem(ArrayList list, boolean z, Callback1 function1) {
        this.$filteredList = list;
        this.$canManage = z;
        this.$onManage = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When neither bit of 6 is set, the scope's change state is still unknown. The composer is
        // asked, and the result is recorded as 4 for changed or 2 for unchanged. The mask 48 does
        // the same for the index, using 32 or 16.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // The second argument is false only when bit 1 is clear and bits 2, 16 and 128 are all
        // set, since 147 masks bits 1, 2, 16 and 128 and 146 is 2 + 16 + 128.
        if (!composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            composer.skipToGroupEnd();
        } else {
            // The index must be in range for the list, or get throws IndexOutOfBoundsException.
            AdminUser adminUser = (AdminUser) this.$filteredList.get(intValue);
            composer.startReplaceableGroup(-705200254);
            boolean z = this.$canManage;
            boolean changed = composer.changed(z);
            Callback1 function1 = this.$onManage;
            // Uses bitwise or rather than ||, so every changed check is evaluated even after an
            // earlier one reports a change.
            changed = changed | composer.changed(function1) | composer.changedInstance(adminUser);
            Object rememberedValue = composer.rememberedValue();
            // EmptyMarker means nothing is stored for this slot yet. In that case, or on any input
            // change, a new LambdaImpl is stored; otherwise the stored one is reused.
            if (changed || rememberedValue == EmptyMarker.INSTANCE) {
                rememberedValue = new LambdaImpl(z, function1, adminUser);
                composer.updateRememberedValue(rememberedValue);
            }
            ChatComposablesKt.AdminUserItem(adminUser, z, (Action) rememberedValue, composer, AdminUser.$stable);
            composer.endReplaceableGroup(false);
        }
        return Unit.INSTANCE;
    }
}
