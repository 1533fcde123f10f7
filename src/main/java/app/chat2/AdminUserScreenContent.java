/*
 * Holds every argument of ChatScreensKt.ChatContent and repeats that call each time it is invoked
 * with a composer. Invoke always passes N(1) as the first key and derives the other two keys from
 * the stored flags and changed values.
 */
package app.chat2;

import com.m3u.data.repository.playlist.AdminUser;

import java.util.List;

import media.MediaState;

public final class AdminUserScreenContent implements s9.n {
    /**
     * Every field is final and set once in the constructor, so each invoke passes the same inputs.
     */
    public final F4.z_2 navController;
    public final boolean enabled;
    public final MediaState mediaState;
    public final String title;
    public final s9.a_2 onDismiss;
    public final s9.a_2 onConfirm;
    public final s9.k_2 itemClickHandler;
    public final s9.a_2 onRefresh;
    public final s9.a_2 onSave;
    public final s9.k_2 onSelect;
    public final s9.a_2 onDelete;
    public final List items;
    public final String query;
    public final s9.k_2 onQueryChange;
    public final List filters;
    public final boolean showDialog;
    public final AdminUser user;
    public final List pending;
    public final List history;
    public final boolean loading;
    public final s9.a_2 onClose;
    public final s9.k_2 onUserSelect;
    public final s9.n content;
    public final s9.k_2 onRoleChange;
    public final F0.s_2 modifier;
    /**
     * flags and changed are stored raw and go through N only at invoke time.
     */
    public final int flags;
    public final int changed;

    public AdminUserScreenContent(F4.z_2 navController, boolean enabled, MediaState mediaState, String title, s9.a_2 onDismiss,
            s9.a_2 onConfirm, s9.k_2 itemClickHandler, s9.a_2 onRefresh, s9.a_2 onSave, s9.k_2 onSelect, s9.a_2 onDelete,
            List items, String query, s9.k_2 onQueryChange, List filters, boolean showDialog, AdminUser user, List pending,
            List history, boolean loading, s9.a_2 onClose, s9.k_2 onUserSelect, s9.n content, s9.k_2 onRoleChange,
            F0.s_2 modifier, int baseFlags, int flags, int changed) {
        this.navController = navController;
        this.enabled = enabled;
        this.mediaState = mediaState;
        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.itemClickHandler = itemClickHandler;
        this.onRefresh = onRefresh;
        this.onSave = onSave;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.items = items;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.filters = filters;
        this.showDialog = showDialog;
        this.user = user;
        this.pending = pending;
        this.history = history;
        this.loading = loading;
        this.onClose = onClose;
        this.onUserSelect = onUserSelect;
        this.content = content;
        this.onRoleChange = onRoleChange;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        r0.q_2 composer2 = (r0.q_2) composer;
        ((Integer) changedArg).getClass();
        // key1 is always N(1), whatever the caller passed, while key2 and key3 come from the
        // values captured at construction.
        int key1 = r0.h_2.N(1);
        int key2 = r0.h_2.N(this.flags);
        int key3 = r0.h_2.N(this.changed);
        // Arguments reach ChatContent in the order the fields are declared: 25 values, then the
        // composer and the three keys. A new field has to be placed at the matching position in
        // both lists.
        ChatScreensKt.ChatContent(this.navController, this.enabled, this.mediaState, this.title, this.onDismiss, this.onConfirm,
                this.itemClickHandler, this.onRefresh, this.onSave, this.onSelect, this.onDelete, this.items, this.query,
                this.onQueryChange, this.filters, this.showDialog, this.user, this.pending, this.history, this.loading,
                this.onClose, this.onUserSelect, this.content, this.onRoleChange, this.modifier, composer2, key1, key2, key3);
        // Returns e9.C_2.a as the result of the call.
        return e9.C_2.a;
    }
}
