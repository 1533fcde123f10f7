/*
 * Singleton sync message at level 1 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and hashes to one constant.
 */
package app.sync;

public final class BackingUpState extends SettingState {
	public static final BackingUpState INSTANCE = new BackingUpState(1, 2131886290, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BackingUpState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -556453569;
	}

	@Override
	public final String toString() {
		return "BackingUp";
	}

	public BackingUpState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
