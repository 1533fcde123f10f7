/*
 * Singleton sync message at level 3 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EmptyTitleState extends SettingState {
	public static final EmptyTitleState INSTANCE = new EmptyTitleState(3, 2131886327, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EmptyTitleState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 139091586;
	}

	@Override
	public final String toString() {
		return "EmptyTitle";
	}

	public EmptyTitleState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
