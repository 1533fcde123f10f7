/*
 * Holds a zero default mode and two long values produced by j_2.x with 16 and 14.
 */
package app.ui.components;

import app.playlist.repository.j_2;

public abstract class SizeConstants {
    public static final int DEFAULT_MODE = 0;
    public static final long SHORT_DURATION = j_2.x(16);

    static {
        j_2.x(18);
    }

    public static final long LONG_DURATION = j_2.x(14);
}
