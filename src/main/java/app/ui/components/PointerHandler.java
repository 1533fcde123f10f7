/*
 * Pointer input handler that, on each invoke, passes the scope to X2.d together with one object
 * chosen by mode, and returns what that suspending call returns. Mode 0 puts a P_2 in the second
 * argument slot with the int 14. Modes 1 and 2, and any other value, put an S_2 in the third slot
 * with variant 0, 1 or 2 and the int 11. Both Function0 fields are handed on unchanged to P_2 or
 * S_2.
 */
package app.ui.components;

import A.P_2;
import A.X2;
import Z0.PointerInputScope;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.chat2.S_2;
import e9.Unit;
import i9.Continuation;
import j9.CoroutineSingletons;
import s9.Function0;

public final class PointerHandler implements PointerInputEventHandler {
    public final int mode;
    public final Function0 first;
    public final Function0 second;

    /**
     * The first constructor argument ends up in field first and the second in field second.
     */
    public PointerHandler(Function0 second, Function0 first, int mode) {
        this.mode = mode;
        this.first = second;
        this.second = first;
    }

    @Override
    public final Object invoke(PointerInputScope arg0, Continuation arg1) {
        Object suspendResult = null;
        Object result;
        switch (this.mode) {
            case 0:
                suspendResult = X2.d(
                        arg0,
                        new P_2(arg0, this.first, this.second, 2),
                        null,
                        null,
                        arg1,
                        14
                );
                // COROUTINE_SUSPENDED has to be returned as is so the caller suspends; any other
                // result means X2.d finished, and Unit.a is returned in its place.
                if (suspendResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.a;
                } else {
                    result = suspendResult;
                }
                return result;
            case 1:
                // The same X2.d call shape is used in every S_2 branch, and only the last S_2
                // constructor argument changes with mode.
                suspendResult = X2.d(
                        arg0,
                        null,
                        new S_2(this.first, this.second, null, 0),
                        null,
                        arg1,
                        11
                );
                if (suspendResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return suspendResult;
            case 2:
                suspendResult = X2.d(
                        arg0,
                        null,
                        new S_2(this.first, this.second, null, 1),
                        null,
                        arg1,
                        11
                );
                if (suspendResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return suspendResult;
            // Any mode other than 0, 1 or 2 lands here and uses S_2 variant 2.
            default:
                suspendResult = X2.d(
                        arg0,
                        null,
                        new S_2(this.first, this.second, null, 2),
                        null,
                        arg1,
                        11
                );
                if (suspendResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return suspendResult;
        }
    }
}
