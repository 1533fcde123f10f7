/*
 * Singleton sync message at level 1 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class EpgAddedState extends SettingState {
	public static final EpgAddedState INSTANCE = new EpgAddedState(1, 2131886322, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EpgAddedState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 1141642363;
	}

	@Override
	public final String toString() {
		return "EpgAdded";
	}

	public EpgAddedState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
