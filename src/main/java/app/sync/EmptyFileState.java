/*
 * Singleton sync message at level 3 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE, all share one constant hash, and toString
 * gives its short name.
 */
package app.sync;

public final class EmptyFileState extends SettingState {
    public static final EmptyFileState INSTANCE = new EmptyFileState(3, 2131886328, new Object[0]);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyFileState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 973900818;
    }

    @Override
    public final String toString() {
        return "EmptyFile";
    }

    public EmptyFileState(int code, int resId, Object[] formatArgs) {
        super(code, resId, formatArgs);
    }
}
