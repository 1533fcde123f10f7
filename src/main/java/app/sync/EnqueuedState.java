/*
 * Singleton sync message at level 1 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EnqueuedState extends SettingState {
	public static final EnqueuedState INSTANCE = new EnqueuedState(1, 2131886321, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EnqueuedState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -299004269;
	}

	@Override
	public final String toString() {
		return "Enqueued";
	}

	public EnqueuedState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
