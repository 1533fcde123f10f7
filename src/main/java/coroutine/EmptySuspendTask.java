/*
 * Suspend lambda with an empty body: invokeSuspend only checks the resume value and returns Unit.
 * invoke casts its first argument to FlowCollector, creates a new instance and runs it
 * immediately.
 */
package coroutine;

import app.compose.ComposeUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class EmptySuspendTask extends SuspendLambda implements Function2 {

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        // Each call yields a new instance with arity 2; the collector argument is not stored.
        return new EmptySuspendTask(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // The FlowCollector cast fails for other argument types, although the body never reads the
        // collector.
        EmptySuspendTask EmptySuspendTask = (EmptySuspendTask) create((FlowCollector) obj, continuation);
        Unit unit = Unit.INSTANCE;
        EmptySuspendTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    /**
     * Stores the given arity on SuspendLambda.
     */
    public EmptySuspendTask(int arity, Continuation completion) {
        super(arity, completion);
    }
}
