/*
 * Singleton sync message at level 3 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EmptyEpgState extends SettingState {
	public static final EmptyEpgState INSTANCE = new EmptyEpgState(3, 2131886325, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EmptyEpgState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1215510586;
	}

	@Override
	public final String toString() {
		return "EmptyEpg";
	}

	public EmptyEpgState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
