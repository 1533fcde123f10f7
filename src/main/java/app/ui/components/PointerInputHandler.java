/*
 * Runs one of two suspending pointer-input gesture routines inside a PointerInputScope. The
 * integer given to the constructor chooses the routine, and the three untyped fields carry its
 * inputs. Callers must pass objects whose runtime types match the casts in the branch they select.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.sheet.SheetDragCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int branch;
    public final Object primary;
    public final Object secondary;
    public final app.host.Y_2 state;

    @Override
    public final Object invoke(PointerInputScope pointerInput, Continuation<? super Unit> $completion) {
        // branch selects which of the two gesture handlers this instance runs
        switch (branch) {
            case 0:
                A.e_2 switchLambda = new A.e_2(7, (Function1) secondary, (r0.d0) state);
                Function0 onDragFinished = (Function0) primary;
                // The same Function0 fills two argument slots of A.M0_2.h.
                Object invokeSuspend = A.M0_2.h(pointerInput, null, onDragFinished, onDragFinished, switchLambda, $completion, 1);
                // A suspended marker is handed back so the coroutine machinery resumes this call
                // later. Any other result means the gesture routine has finished, and that is
                // reported as Unit.
                if (invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return invokeSuspend;
                }
                return Unit.INSTANCE;
            // Every branch value other than 0 lands here and wraps the inputs in a
            // SheetDragCoroutine.
            default:
                U0.a_2 dragSource = (U0.a_2) primary;
                Object invokeSuspend2 = A.q_2.l(pointerInput, new SheetDragCoroutine(dragSource, (app.host.Y_2) secondary, state, null), $completion);
                if (invokeSuspend2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return invokeSuspend2;
                }
                return Unit.INSTANCE;
        }
    }

    public PointerInputHandler(Object primary, Object secondary, app.host.Y_2 state, int i) {
        this.branch = i;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
    }
}
