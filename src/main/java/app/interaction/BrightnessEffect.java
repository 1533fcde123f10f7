/*
 * Runs once for each brightness value. create copies the float into a fresh instance, and
 * invokeSuspend writes it as screenBrightness on the window of the activity held by PlayerActions.
 * invoke builds that instance and runs its body straight through, since the body has no suspension
 * point. The window update therefore happens synchronously inside the calling coroutine.
 */
package app.interaction;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.compose.ComposeUtils;

import player.PlayerActions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BrightnessEffect extends SuspendLambda implements Function2 {
    /**
     * Set only by create; the template instance made by the constructor keeps the default 0.
     */
    public float brightness;
    public final PlayerActions screenState;

    public BrightnessEffect(PlayerActions playerActions, Continuation continuation) {
        super(2, continuation);
        this.screenState = playerActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float f = ((Number) obj).floatValue();
        Continuation continuation = (Continuation) obj2;
        BrightnessEffect brightnessEffect = (BrightnessEffect) create(Float.valueOf(f), continuation);
        Unit unit = Unit.INSTANCE;
        brightnessEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        BrightnessEffect effect = new BrightnessEffect(this.screenState, completion);
        // The Number cast accepts any boxed numeric type, so a Float 0.5 or a Double 0.5 both
        // become 0.5f.
        effect.brightness = ((Number) continuation).floatValue();
        return effect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float f = this.brightness;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        Activity activity = this.screenState.getActivity();
        // When there is no activity, the value is dropped without error.
        if (activity != null) {
            Window apply = activity.getWindow();
            // The current attributes are read, only brightness is changed, and they are written
            // back, so other window attributes keep their values.
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.screenBrightness = f;
            apply.setAttributes(layoutParams);
        }
        return Unit.INSTANCE;
    }
}
