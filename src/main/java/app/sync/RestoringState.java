/*
 * Singleton sync message at level 1 with its own string resource and no format arguments; equality
 * is by class alone, so any instance equals INSTANCE and shares one constant hash.
 */
package app.sync;

public final class RestoringState extends SettingState {
	public static final RestoringState INSTANCE = new RestoringState(1, 2131886384, new Object[0]);

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RestoringState)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 548835188;
	}

	@Override
	public final String toString() {
		return "Restoring";
	}

	public RestoringState(int code, int resId, Object[] formatArgs) {
		super(code, resId, formatArgs);
	}
}
