/*
 * A one-argument callback that takes a Float and writes an updated int into the target state. It
 * reads the current u_2 value from valueState and copies it with u_2.b, replacing one of its four
 * float slots with the input. It converts the copy with A_2.D and stores the result with target.i.
 * classId picks the slot.
 */
package app.floating;

import M0.A_2;
import M0.u_2;

import e9.C_2;

import app.host.e0;
import app.host.e1_2;

public final class SliderValueSetter implements s9.k_2 {
    public final int classId;
    public final e1_2 valueState;
    public final e0 target;

    public SliderValueSetter(e1_2 state, e0 target, int classId) {
        this.classId = classId;
        this.valueState = state;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // In each branch the slot that takes the input is the one whose bit is clear in the mask.
        // 11 is binary 1011, clear at bit 2, and matches the third slot. 7 is 0111 and matches the
        // fourth. 13 is 1101 and matches the second.
        switch (this.classId) {
            case 0:
                float f = ((Float) obj).floatValue();
                e0 target = this.target;
                int c = A_2.D(u_2.b(((u_2) this.valueState.getValue()).a, 0.0f, 0.0f, f, 0.0f, 11));
                target.i(c);
                return C_2.a;
            case 1:
                float f2 = ((Float) obj).floatValue();
                e0 target2 = this.target;
                int c2 = A_2.D(u_2.b(((u_2) this.valueState.getValue()).a, 0.0f, 0.0f, 0.0f, f2, 7));
                target2.i(c2);
                return C_2.a;
            default:
                float f3 = ((Float) obj).floatValue();
                e0 target3 = this.target;
                int c3 = A_2.D(u_2.b(((u_2) this.valueState.getValue()).a, 0.0f, f3, 0.0f, 0.0f, 13));
                target3.i(c3);
                return C_2.a;
        }
    }
}
