/*
 * Builds a table sized to the number of `MediaType` values, with indexes 0 to 3 set to case
 * numbers 1 to 4 for use in switches. Each store has its own try that swallows `NoSuchFieldError`,
 * so a failure leaves that slot at 0 without stopping the rest. Any index past 3 stays 0.
 */
package app.media.ui;

import app.model.MediaType;
import app.model.MediaTypeCompanion;

public abstract class MediaTypeMapping {
    public static final int[] $SwitchMap$model$MediaType;

    static {
        int[] mapping = new int[MediaType.values().length];
        try {
            MediaTypeCompanion companion = MediaType.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaTypeCompanion companion = MediaType.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaTypeCompanion companion = MediaType.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MediaTypeCompanion companion = MediaType.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MediaType = mapping;
    }
}
