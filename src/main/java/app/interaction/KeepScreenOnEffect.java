/*
 * Runs with each boolean it is given. create copies the flag into a new instance, and
 * invokeSuspend writes it into PlayerActions as both enabledOverride and enabled, calling refresh
 * after each write. invoke runs that body at once, with no suspension point.
 */
package app.interaction;

import app.compose.ComposeUtils;

import player.PlayerActions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class KeepScreenOnEffect extends SuspendLambda implements Function2 {
    /**
     * Filled by create from the Boolean argument; a null Boolean passed to invoke throws on
     * unboxing before create is reached.
     */
    public boolean enabled;
    public final PlayerActions screenState;

    public KeepScreenOnEffect(PlayerActions playerActions, Continuation continuation) {
        super(2, continuation);
        this.screenState = playerActions;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        KeepScreenOnEffect screenOn = new KeepScreenOnEffect(this.screenState, completion);
        screenOn.enabled = ((Boolean) continuation).booleanValue();
        return screenOn;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool.booleanValue();
        Continuation continuation = (Continuation) obj2;
        KeepScreenOnEffect screenOn = (KeepScreenOnEffect) create(bool, continuation);
        Unit unit = Unit.INSTANCE;
        screenOn.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.enabled;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        PlayerActions playerActions = this.screenState;
        // enabledOverride is stored and refreshed first, then enabled is stored and refreshed
        // again, so both fields end up holding the same value z.
        playerActions.enabledOverride = Boolean.valueOf(z);
        playerActions.refresh();
        playerActions.enabled = z;
        playerActions.refresh();
        return Unit.INSTANCE;
    }
}
