/*
 * Suspend lambda whose body only checks the resume value through ComposeUtils.throwOnFailure and
 * returns Unit, so running it has no other effect. invoke takes a FlowCollector and a
 * continuation, builds a fresh instance with create, and runs it at once.
 */
package coroutine;

import app.compose.ComposeUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class EmptySuspendAction extends SuspendLambda implements Function2 {

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        // create always passes arity 2, whatever arity this instance was built with, and drops the
        // collector argument.
        return new EmptySuspendAction(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // The cast makes a first argument that is not a FlowCollector throw ClassCastException,
        // even though the collector is never used.
        EmptySuspendAction EmptySuspendAction = (EmptySuspendAction) create((FlowCollector) obj, continuation);
        Unit unit = Unit.INSTANCE;
        EmptySuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    /**
     * The arity is passed on to SuspendLambda.
     */
    public EmptySuspendAction(int arity, Continuation completion) {
        super(arity, completion);
    }
}
