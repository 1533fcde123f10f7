/*
 * A content state with one shared instance, printed as "Idle". `equals` accepts any `IdleState`
 * and `hashCode` is a fixed number, so any extra instance still compares and hashes the same as
 * `INSTANCE`.
 */
package app.media.ui;

public final class IdleState extends ContentState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdleState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 877988099;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
