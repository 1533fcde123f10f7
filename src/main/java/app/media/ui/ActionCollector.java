/*
 * Runs as a two-argument coroutine body that, once started, passes the interaction source taken
 * from `animationState.a` and a fresh `InteractionHandler` to `B0_2.z`, together with the
 * coroutine scope it was given. `create` copies every captured value into a new instance and
 * stores the incoming argument in `collectedValue`. `invoke` chains `create` and then
 * `invokeSuspend`, so the scope is always set before the body reads it.
 */
package app.media.ui;

import e9.C_2;

import K9.A0_2;
import K9.B0_2;
import K9.M_2;

import app.host.Y_2;

import U0.a_2;
import U0.b_2;

public final class ActionCollector extends k9.i_2 implements s9.n {
    /**
     * Set only by `create`. `invokeSuspend` casts it back to `H9.C_2`, so it is null on an
     * instance built directly through the constructor.
     */
    public Object collectedValue;
    public final C.n animationState;
    public final b_2 dragState;
    public final Y_2 titleValue;
    public final Y_2 subtitleValue;
    public final Y_2 trailingValue;
    public final s9.k_2 onActionClick;
    public final a_2 scope;

    public ActionCollector(C.n animationState, b_2 dragState, Y_2 titleValue, Y_2 subtitleValue, Y_2 trailingValue, s9.k_2 onActionClick, a_2 scope, i9.c_2 completion) {
        super(2, completion);
        this.animationState = animationState;
        this.dragState = dragState;
        this.titleValue = titleValue;
        this.subtitleValue = subtitleValue;
        this.trailingValue = trailingValue;
        this.onActionClick = onActionClick;
        this.scope = scope;
    }

    @Override
    public final i9.c_2 create(Object value, i9.c_2 completion) {
        s9.k_2 onActionClick = this.onActionClick;
        a_2 scope = this.scope;
        ActionCollector actionCollector = new ActionCollector(animationState, dragState, titleValue, subtitleValue, trailingValue, onActionClick, scope, completion);
        actionCollector.collectedValue = value;
        return actionCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body is run directly and its return value is dropped. The caller always gets the
        // unit value, because the body has no suspension point.
        ActionCollector actionCollector = (ActionCollector) create((H9.C_2) p1, (i9.c_2) p2);
        C_2 unit = C_2.a;
        actionCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H9.C_2 coroutineScope = (H9.C_2) this.collectedValue;
        // The resume result goes to `C4.e_2.Q` before any work starts.
        C4.e_2.Q(result);
        A0_2 interactions = animationState.a;
        // Handles every emitted interaction inside the collecting coroutine scope.
        InteractionHandler handler = new InteractionHandler(this.dragState, this.titleValue, this.subtitleValue, this.trailingValue, this.onActionClick, this.scope, null);
        // The handler receives the drag state, the three values, the click callback and the scope.
        // Its last constructor argument is null.
        B0_2.z(new M_2(3, interactions, handler), coroutineScope);
        return C_2.a;
    }
}
