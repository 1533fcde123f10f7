/*
 * Renders one list entry per call as a clickable card for a GameItem; kind picks one of five
 * variants. The variants differ only in the color field read from h0.c0_2, the fixed integers
 * passed along, and the indices handed to the two lambdas. invoke takes the item scope, the index
 * into items, a composer and change bits. It folds two checks into a dirty mask, then either draws
 * the card or calls Y. The click handler is stored in the composer and reused unless a check flags
 * a change, and listState goes into every card body.
 */
package app.chat.ui;

import app.ui.theme.Spacing;
import app.functions.e3_2;

import java.util.List;

public final class TabPageContent implements s9.p_2 {
    /**
     * Cases 0 to 3 are listed; every other value uses the default branch. ItemClickLambda gets the
     * kind itself (4 for the default). CardContentLambda gets 0 for kind 0 and kind + 1 for the
     * others (2, 3, 4, 5), so its index 1 is never used here.
     */
    public final int kind;
    /**
     * Must hold only GameItem elements; each drawn entry casts items.get(index).
     */
    public final List items;
    public final s9.n itemContent;
    /**
     * Passed unchanged into each CardContentLambda built below.
     */
    public final Spacing listState;

    public TabPageContent(List list, s9.n suspendFunction2, Spacing spacing, int i) {
        this.kind = i;
        this.items = list;
        this.itemContent = suspendFunction2;
        this.listState = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // All five cases repeat the same mask logic, so a change to it has to be made in each one.
        switch (this.kind) {
            case 0:
                {
                    G.c_2 itemScope = (G.c_2) obj;
                    int index = ((Number) obj2).intValue();
                    r0.q_2 composer = (r0.q_2) obj3;
                    int changed = ((Number) obj4).intValue();
                    int dirty;
                    // When the bits under mask 6 are zero, the check on the scope adds 4 or 2;
                    // otherwise the caller's bits stand. For example, changed = 0 with composer.f
                    // returning true gives dirty = 4.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The index is handled the same way under mask 0x30: composer.d returning true
                    // adds 32, false adds 16, so dirty = 4 becomes 36.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    // The second argument to V is false only when dirty & 0x93 equals 146, meaning
                    // bits 1, 4 and 7 are set and bit 0 is clear. With dirty = 36 the masked value
                    // is 0, so V receives 0 and true.
                    if (composer.V(dirty & 1, (dirty & 0x93) != 146)) {
                        // The lookup sits inside the draw branch, so an out-of-range index throws
                        // only when the body runs.
                        GameItem item = (GameItem) items.get(index);
                        composer.f0(1727379639);
                        F0.s_2 modifier = E.C0_2.c(F0.p_2.a, 1.0F);
                        s9.n onItemClick = this.itemContent;
                        // Uses | rather than ||, so both composer.f calls run whatever the first
                        // returns.
                        boolean invalid = composer.f(onItemClick) | composer.f(item);
                        // Click handler remembered across recompositions
                        Object onClick = composer.Q();
                        // A new ItemClickLambda is built and passed to q0 when either check
                        // flagged a change or Q returned r0.m.a. Otherwise the object from Q is
                        // reused, keeping the handler and item it was built with.
                        if (invalid || onClick == r0.m.a) {
                            onClick = new ItemClickLambda(onItemClick, item, 0);
                            composer.q0(onClick);
                        }
                        // The field read from the h0.c0_2 value is the only styling that differs
                        // between kinds: c here, r for kind 1, h for kind 2, l for kind 3 and y
                        // for the default.
                        e3_2.c(y.y_2.l(modifier, false, null, null, (s9.a_2) onClick, 15), null,
                                e3_2.w(((h0.c0_2) composer.j(h0.d0.a)).c, 0L, composer, 0, 14), null, null,
                                z0.d_2.e(-154739674, new CardContentLambda(listState, item, 0), composer), composer, 196608, 26);
                        // Pairs with the f0 call at the start of the body; every case opens and
                        // closes the same way.
                        composer.q(false);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            case 1:
                {
                    G.c_2 itemScope = (G.c_2) obj;
                    int index = ((Number) obj2).intValue();
                    r0.q_2 composer = (r0.q_2) obj3;
                    int changed = ((Number) obj4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.V(dirty & 1, (dirty & 0x93) != 146)) {
                        GameItem item = (GameItem) items.get(index);
                        composer.f0(-1668234735);
                        F0.s_2 modifier = E.C0_2.c(F0.p_2.a, 1.0F);
                        s9.n onItemClick = this.itemContent;
                        boolean invalid = composer.f(onItemClick) | composer.f(item);
                        Object onClick = composer.Q();
                        if (invalid || onClick == r0.m.a) {
                            onClick = new ItemClickLambda(onItemClick, item, 1);
                            composer.q0(onClick);
                        }
                        e3_2.c(y.y_2.l(modifier, false, null, null, (s9.a_2) onClick, 15), null,
                                e3_2.w(((h0.c0_2) composer.j(h0.d0.a)).r, 0L, composer, 0, 14), null, null,
                                z0.d_2.e(1509703308, new CardContentLambda(listState, item, 2), composer), composer, 196608, 26);
                        composer.q(false);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            case 2:
                {
                    G.c_2 itemScope = (G.c_2) obj;
                    int index = ((Number) obj2).intValue();
                    r0.q_2 composer = (r0.q_2) obj3;
                    int changed = ((Number) obj4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.V(dirty & 1, (dirty & 0x93) != 146)) {
                        GameItem item = (GameItem) items.get(index);
                        composer.f0(-147431929);
                        F0.s_2 modifier = E.C0_2.c(F0.p_2.a, 1.0F);
                        s9.n onItemClick = this.itemContent;
                        boolean invalid = composer.f(onItemClick) | composer.f(item);
                        Object onClick = composer.Q();
                        if (invalid || onClick == r0.m.a) {
                            onClick = new ItemClickLambda(onItemClick, item, 2);
                            composer.q0(onClick);
                        }
                        e3_2.c(y.y_2.l(modifier, false, null, null, (s9.a_2) onClick, 15), null,
                                e3_2.w(((h0.c0_2) composer.j(h0.d0.a)).h, 0L, composer, 0, 14), null, null,
                                z0.d_2.e(-1960817410, new CardContentLambda(listState, item, 3), composer), composer, 196608, 26);
                        composer.q(false);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            case 3:
                {
                    G.c_2 itemScope = (G.c_2) obj;
                    int index = ((Number) obj2).intValue();
                    r0.q_2 composer = (r0.q_2) obj3;
                    int changed = ((Number) obj4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.V(dirty & 1, (dirty & 0x93) != 146)) {
                        GameItem item = (GameItem) items.get(index);
                        composer.f0(-1884017225);
                        F0.s_2 modifier = E.C0_2.c(F0.p_2.a, 1.0F);
                        s9.n onItemClick = this.itemContent;
                        boolean invalid = composer.f(onItemClick) | composer.f(item);
                        Object onClick = composer.Q();
                        if (invalid || onClick == r0.m.a) {
                            onClick = new ItemClickLambda(onItemClick, item, 3);
                            composer.q0(onClick);
                        }
                        e3_2.c(y.y_2.l(modifier, false, null, null, (s9.a_2) onClick, 15), null,
                                e3_2.w(((h0.c0_2) composer.j(h0.d0.a)).l, 0L, composer, 0, 14), null, null,
                                z0.d_2.e(551430031, new CardContentLambda(listState, item, 4), composer), composer, 196608, 26);
                        composer.q(false);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
            // Covers kind 4 and any value outside 0 to 3, negative ones included.
            default:
                {
                    G.c_2 itemScope = (G.c_2) obj;
                    int index = ((Number) obj2).intValue();
                    r0.q_2 composer = (r0.q_2) obj3;
                    int changed = ((Number) obj4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.V(dirty & 1, (dirty & 0x93) != 146)) {
                        GameItem item = (GameItem) items.get(index);
                        composer.f0(-2127832864);
                        F0.s_2 modifier = E.C0_2.c(F0.p_2.a, 1.0F);
                        s9.n onItemClick = this.itemContent;
                        boolean invalid = composer.f(onItemClick) | composer.f(item);
                        Object onClick = composer.Q();
                        if (invalid || onClick == r0.m.a) {
                            onClick = new ItemClickLambda(onItemClick, item, 4);
                            composer.q0(onClick);
                        }
                        // Reads field y, so every unlisted kind gets the same styling and lambda
                        // indices 4 and 5.
                        e3_2.c(y.y_2.l(modifier, false, null, null, (s9.a_2) onClick, 15), null,
                                e3_2.w(((h0.c0_2) composer.j(h0.d0.a)).y, 0L, composer, 0, 14), null, null,
                                z0.d_2.e(-1700256292, new CardContentLambda(listState, item, 5), composer), composer, 196608, 26);
                        composer.q(false);
                    } else {
                        composer.Y();
                    }
                    return e9.C_2.a;
                }
        }
    }
}
