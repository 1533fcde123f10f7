/*
 * Writes a fixed value, chosen by classId, into a held app.host.Y_2 state. Case 0 flips the
 * current Boolean; the other cases set TRUE, FALSE, null, or the strings "image" and "video".
 * Values of different types pass through the same field, so each classId must be paired with a
 * state that accepts that case's value.
 */
package app.chat.ui;

public final class ToggleStateAction implements s9.a_2 {
    public final int classId;
    public final app.host.Y_2 flag;

    public ToggleStateAction(app.host.Y_2 state, int classId) {
        this.classId = classId;
        this.flag = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The current value is cast to Boolean and unboxed. It throws a
                // NullPointerException if the state holds null and a ClassCastException if it
                // holds a String; otherwise TRUE becomes FALSE and FALSE becomes TRUE.
                flag.setValue(Boolean.valueOf(!((Boolean) flag.getValue()).booleanValue()));
                return e9.C_2.a;

            case 1:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 2:
                // TRUE is set by cases 2, 15, 17, 24 and 25.
                flag.setValue(Boolean.TRUE);
                return e9.C_2.a;

            case 3:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 4:
                flag.setValue("image");
                return e9.C_2.a;

            case 5:
                flag.setValue("video");
                return e9.C_2.a;

            case 6:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;
            case 7:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 8:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 9:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 10:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 11:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 12:
                // Cases 12, 13, 20, 21, 27 and 28 store null, so the states used with them must
                // accept null.
                flag.setValue(null);
                return e9.C_2.a;

            case 13:
                flag.setValue(null);
                return e9.C_2.a;

            case 14:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 15:
                flag.setValue(Boolean.TRUE);
                return e9.C_2.a;

            case 16:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 17:
                flag.setValue(Boolean.TRUE);
                return e9.C_2.a;

            case 18:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 19:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 20:
                flag.setValue(null);
                return e9.C_2.a;

            case 21:
                flag.setValue(null);
                return e9.C_2.a;

            case 22:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 23:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 24:
                flag.setValue(Boolean.TRUE);
                return e9.C_2.a;

            case 25:
                flag.setValue(Boolean.TRUE);
                return e9.C_2.a;

            case 26:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;

            case 27:
                flag.setValue(null);
                return e9.C_2.a;

            case 28:
                flag.setValue(null);
                return e9.C_2.a;

            // Any classId outside 0 to 28, negative ones included, lands here and sets FALSE, the
            // same value as the fifteen explicit FALSE cases.
            default:
                flag.setValue(Boolean.FALSE);
                return e9.C_2.a;
        }
    }
}
