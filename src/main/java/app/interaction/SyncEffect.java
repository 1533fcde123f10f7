/*
 * Calls update on the OverlayState, but only when the captured PlaybackStatus has a non-null
 * player. invoke builds a fresh instance through create and runs the body at once, with no
 * suspension point. The scope argument is only cast and never kept.
 */
package app.interaction;

import app.compose.ComposeUtils;

import app.transition.OverlayState;

import kotlinx.coroutines.CoroutineScope;

import playback.PlaybackStatus;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SyncEffect extends SuspendLambda implements Function2 {
    public final PlaybackStatus settings;
    public final OverlayState viewModel;

    public SyncEffect(PlaybackStatus playbackStatus, OverlayState overlayState, Continuation continuation) {
        super(2, continuation);
        this.settings = playbackStatus;
        this.viewModel = overlayState;
    }

    @Override
    public final Continuation create(Object continuation, Continuation completion) {
        OverlayState overlayState = this.viewModel;
        // Copies both captured references into the new instance; nothing from the scope argument
        // is stored.
        return new SyncEffect(this.settings, overlayState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        SyncEffect sync = (SyncEffect) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);
        // player is read from the captured status when the body runs, so a status whose player is
        // still null leaves the overlay untouched.
        if (this.settings.player != null) {
            this.viewModel.update();
        }
        return Unit.INSTANCE;
    }
}
