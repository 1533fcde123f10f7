/*
 * Given a coroutine scope, starts two flow collectors in it and then returns at once. The first
 * turns snapshot reads of the FloatHolder into a flow, drops its first value, and sends each later
 * value to BrightnessEffect to set window brightness. The second watches OverlayState through
 * OverlayStateFlow and passes each value to KeepScreenOnEffect. Both effect lambdas are built with
 * a null completion and act as templates, and their create calls make a fresh instance per value.
 */
package app.interaction;

import app.compose.ComposeUtils;

import app.host.ComposeHelpers;

import app.host.FloatHolder;

import app.transition.OverlayState;

import app.transition.OverlayStateFlow;

import kotlinx.coroutines.CoroutineScope;

import player.PlayerActions;

import flows.FlowOps;

import flows.OnEachFlow;

import flows.SnapshotFlow;

import lambdas.FloatReader;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ScreenEffects extends SuspendLambda implements Function2 {
    public final FloatHolder scope;
    public final PlayerActions screenState;
    public final OverlayState viewModel;
    /**
     * Holds the scope argument passed to create; invokeSuspend casts it back to CoroutineScope to
     * launch the collectors.
     */
    public Object value;

    public ScreenEffects(FloatHolder floatHolder, PlayerActions playerActions, OverlayState overlayState, Continuation continuation) {
        super(2, continuation);
        this.scope = floatHolder;
        this.screenState = playerActions;
        this.viewModel = overlayState;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        PlayerActions playerActions = this.screenState;
        OverlayState overlayState = this.viewModel;
        ScreenEffects screenEffect = new ScreenEffects(
                this.scope,
                playerActions,
                overlayState,
                completion
        );
        // The scope is kept on the new instance, because invokeSuspend has no other way to reach
        // it.
        screenEffect.value = continuation;
        return screenEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenEffects effect =
                (ScreenEffects) create((CoroutineScope) obj, (Continuation)obj2);
        Unit paramObj = Unit.INSTANCE;
        effect.invokeSuspend(paramObj);
        return paramObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.value;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        FloatHolder state = this.scope;
        SnapshotFlow brightnessFlow = ComposeHelpers.snapshotFlow(new FloatReader(state, 20));
        // drop(1) skips the flow's first value, so only values after it reach BrightnessEffect.
        FlowOps.launchIn(new OnEachFlow(3, FlowOps.drop(brightnessFlow, 1), new BrightnessEffect(this.screenState, null)), scope);

        PlayerActions screenState = this.screenState;

        SnapshotFlow keepScreenOnFlow = ComposeHelpers.snapshotFlow(new OverlayStateFlow(this.viewModel, 2));
        // This flow has no drop, so its first value is applied too.
        FlowOps.launchIn(new OnEachFlow(3, keepScreenOnFlow, new KeepScreenOnEffect(screenState, null)), scope);
        return Unit.INSTANCE;
    }
}
