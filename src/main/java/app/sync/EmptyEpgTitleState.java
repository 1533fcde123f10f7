/*
 * Singleton sync message at level 3 with its own string resource and no format arguments; equality
 * is by class alone, so every instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EmptyEpgTitleState extends SettingState {
	public static final EmptyEpgTitleState INSTANCE = new EmptyEpgTitleState(3, 2131886326, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EmptyEpgTitleState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 185095730;
	}

	@Override
	public final String toString() {
		return "EmptyEpgTitle";
	}

	public EmptyEpgTitleState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
