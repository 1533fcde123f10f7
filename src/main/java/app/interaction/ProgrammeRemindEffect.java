/*
 * Each time it runs, reads enabledState and sets the overlay's caseDispatcher to a new
 * CaseDispatcher(2) when the value is true, or to null when it is false. invoke builds a fresh
 * instance through create and runs the body at once, with no suspension point.
 */
package app.interaction;

import app.compose.ComposeUtils;

import androidx.compose.runtime.MutableState;

import app.transition.OverlayState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ProgrammeRemindEffect extends SuspendLambda implements Function2 {
    public final MutableState enabledState;
    public final OverlayState viewModel;

    public ProgrammeRemindEffect(OverlayState overlayState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = overlayState;
        this.enabledState = mutableState;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        // The scope argument is ignored; only the captured overlay and state carry over to the new
        // instance.
        return new ProgrammeRemindEffect(this.viewModel, this.enabledState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        ProgrammeRemindEffect progr = (ProgrammeRemindEffect) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        progr.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        // Every true run builds a new CaseDispatcher instead of reusing the previous one; a null
        // value in enabledState throws on unboxing.
        CaseDispatcher caseDispatcher = (Boolean) this.enabledState.getValue() ? new CaseDispatcher(2) : null;
        this.viewModel.caseDispatcher = caseDispatcher;
        return Unit.INSTANCE;
    }
}
