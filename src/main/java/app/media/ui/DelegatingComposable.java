/*
 * One lambda type forwards to one of four composables, chosen by a kind that each constructor
 * fixes: 0 calls `PlaylistComposables.StatusPanel`, 1 calls `e3_2.h`, 2 calls `e3_2.o`, and 3
 * falls to the default branch calling `C1_2.b`. Most fields are typed `Object` and cast back in
 * `invoke` to whatever the matching constructor stored. A field's name therefore does not fix its
 * meaning: `modifier` holds the content lambda for kind 1, for example. `invoke` takes the
 * composer from its first argument, ignores the second, and returns unit.
 */
package app.media.ui;

import E.r0_2;

import M0.Q_2;

import e9.C_2;

import app.functions.C1_2;
import app.functions.D_2;
import app.functions.F_2;
import app.functions.I_2;
import app.functions.e3_2;
import app.functions.z1;

import y.E_2;

public final class DelegatingComposable implements s9.n {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Every constructor stores a `s9.a_2` here, and every branch passes it on without a cast.
     */
    public final s9.a_2 onClick;
    public final Object state;
    public final boolean enabled;
    /**
     * This slot and the four below it are cast per kind. Changing a constructor's assignments
     * means changing the matching branch's casts too.
     */
    public final Object onValueChange;
    public final Object onSelect;
    public final Object onDismiss;
    public final Object onLongClick;
    public final Object modifier;
    public final int changedFlags;

    /**
     * Kind 0. Each field holds the parameter of the same name, in the order `StatusPanel` takes
     * them.
     */
    public DelegatingComposable(ContentState state, boolean enabled, s9.k_2 onValueChange, s9.a_2 onClick, s9.a_2 onDismiss, s9.k_2 onSelect, s9.a_2 onLongClick, F0.p_2 modifier, int changedFlags) {
        this.kind = 0;
        this.state = state;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3. `state` holds a `s9.n`, `onSelect` a `z0.c_2` content lambda, `onDismiss` a `z1` and
     * `onLongClick` a `r0_2`, matching `C1_2.b`.
     */
    public DelegatingComposable(s9.n state, s9.a_2 onClick, F0.p_2 modifier, s9.n onValueChange, z0.c_2 onSelect, boolean enabled, z1 onDismiss, r0_2 onLongClick, int changedFlags) {
        this.kind = 3;
        this.state = state;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1. The `unused` argument is dropped. `changedFlags` is kept as is and passed to
     * `e3_2.h` as a separate last argument.
     */
    public DelegatingComposable(s9.a_2 onClick, F0.s_2 state, boolean enabled, Q_2 onValueChange, h0.y_2 onSelect, D_2 onDismiss, r0_2 onLongClick, z0.c_2 modifier, int unused, int changedFlags) {
        this.kind = 1;
        this.onClick = onClick;
        this.state = state;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2. `state` holds a `Q_2` and `onLongClick` holds the `z0.c_2` content lambda.
     */
    public DelegatingComposable(s9.a_2 onClick, F0.p_2 modifier, boolean enabled, Q_2 state, F_2 onValueChange, I_2 onSelect, E_2 onDismiss, z0.c_2 onLongClick, int changedFlags) {
        this.kind = 2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(this.changedFlags | 1);
                s9.a_2 onLongClick = (s9.a_2) this.onLongClick;
                F0.p_2 modifier = (F0.p_2) this.modifier;
                PlaylistComposables.StatusPanel((ContentState) this.state, this.enabled, (s9.k_2) this.onValueChange, this.onClick, (s9.a_2) this.onDismiss, (s9.k_2) this.onSelect, onLongClick, modifier, composer, changed);
                return C_2.a;
            }
            case 1: {
                r0.q_2 composer = (r0.q_2) arg1;
                // This branch alone uses a fixed constant for the changed value. The stored flags
                // go in unchanged as the final argument instead of being merged with bit 1.
                int changed = r0.h_2.N(805306417);
                z0.c_2 content = (z0.c_2) this.modifier;
                int changedFlags = this.changedFlags;
                e3_2.h(this.onClick, (F0.s_2) this.state, this.enabled, (Q_2) this.onValueChange, (h0.y_2) this.onSelect, (D_2) this.onDismiss, (r0_2) this.onLongClick, content, composer, changed, changedFlags);
                return C_2.a;
            }
            case 2: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(this.changedFlags | 1);
                // For kind 2 the content lambda lives in `onLongClick`, because that is where the
                // kind 2 constructor put it.
                z0.c_2 content = (z0.c_2) this.onLongClick;
                e3_2.o(this.onClick, (F0.p_2) this.modifier, this.enabled, (Q_2) this.state, (F_2) this.onValueChange, (I_2) this.onSelect, (E_2) this.onDismiss, content, composer, changed);
                return C_2.a;
            }
            default: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(this.changedFlags | 1);
                // The default branch serves kind 3, the only value no earlier case matches among
                // those the constructors set.
                z1 dismissState = (z1) this.onDismiss;
                r0_2 longClickState = (r0_2) this.onLongClick;
                C1_2.b((s9.n) this.state, this.onClick, (F0.p_2) this.modifier, (s9.n) this.onValueChange, (z0.c_2) this.onSelect, this.enabled, dismissState, longClickState, composer, changed);
                return C_2.a;
            }
        }
    }
}
