/*
 * Two-argument suspend lambda whose body only passes its resume value to
 * ComposeUtils.throwOnFailure and returns Unit, ignoring the FlowCollector it is given. invoke
 * creates a fresh copy, runs it synchronously and returns Unit whatever the copy's body returns.
 */
package app.media.playback;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpSuspendLambda extends SuspendLambda implements Function2 {
    public NoOpSuspendLambda(int i10, Continuation continuation) {
        super(i10, continuation);
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy always gets arity 2, whatever i10 the original received, and obj is discarded.
        return new NoOpSuspendLambda(2, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        NoOpSuspendLambda noOpSuspendLambda = (NoOpSuspendLambda) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        noOpSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
