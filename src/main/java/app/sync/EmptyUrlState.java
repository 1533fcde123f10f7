/*
 * Singleton sync message at level 3 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EmptyUrlState extends SettingState {
	public static final EmptyUrlState INSTANCE = new EmptyUrlState(3, 2131886324, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EmptyUrlState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1215495143;
	}

	@Override
	public final String toString() {
		return "EmptyUrl";
	}

	public EmptyUrlState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
