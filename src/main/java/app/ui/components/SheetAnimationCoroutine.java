/*
 * Coroutine body that snaps a sheet to the position matching its peek state. It reads
 * SheetState.peekState once, writes the target offset into the shared r0.d0, then reports the
 * offset and the new state through the two callbacks. The body has no suspension point, so a
 * single run completes the whole update.
 */
package app.ui.components;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SheetAnimationCoroutine extends SuspendLambda implements Function2 {
    public final SheetState sheetState;
    public final boolean isVertical;
    public final E.A_2 layoutInfo;
    public final float fraction;
    public final Function1 onOffsetChanged;
    public final Function1 onStateChange;
    public final r0.d0 offset;

    public SheetAnimationCoroutine(SheetState sheetState, boolean isVertical, E.A_2 boxScope, float peekFraction, Function1 onOffsetChanged, Function1 onStateChange2, r0.d0 offset2, Continuation $completion) {
        super(2, $completion);
        this.sheetState = sheetState;
        this.isVertical = isVertical;
        this.layoutInfo = boxScope;
        this.fraction = peekFraction;
        this.onOffsetChanged = onOffsetChanged;
        this.onStateChange = onStateChange2;
        this.offset = offset2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SheetAnimationCoroutine(this.sheetState, this.isVertical, this.layoutInfo, this.fraction, this.onOffsetChanged, this.onStateChange, this.offset, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope is only cast and never used by the body, and the new instance runs at once
        // with Unit as its input.
        return ((SheetAnimationCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read or
        // written.
        ResultKt.throwOnFailure($result);
        ChatComposables stateValue = (ChatComposables) this.sheetState.peekState.getValue();
        // The enum ordinal picks the branch, and any ordinal other than the two handled ones
        // throws NoWhenBranchMatchedException.
        switch (stateValue.ordinal()) {
            case 0:
                // Multiplies the width when vertical and divides the height otherwise. With fraction 0.5
                // and a dimension of 800, the results are 400 and 1600. A fraction of 0 yields an
                // infinite or NaN float rather than an exception.
                float expandedOffset = this.isVertical ? D1.a_2.i(this.layoutInfo.b) * this.fraction : D1.a_2.h(this.layoutInfo.b) / this.fraction;
                this.offset.i(expandedOffset);
                // The offset is written first and read back through h(), so the callback receives
                // what the holder reports after the write, and it fires before the state callback.
                this.onOffsetChanged.invoke(new Float(this.offset.h()));
                // This branch always reports EXPANDED and the other always reports COLLAPSED,
                // regardless of the orientation.
                this.onStateChange.invoke(ChatComposables.EXPANDED);
                break;
            case 1:
                this.offset.i(0.0f);
                this.onOffsetChanged.invoke(new Float(this.offset.h()));
                this.onStateChange.invoke(ChatComposables.COLLAPSED);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
