/*
 * Base for the sync status messages: each subclass passes a level code, a string resource id and
 * format arguments, and the getters report that code as the level, 2 as the type and a
 * three-second duration.
 */
package app.sync;

import app.ui.text.ResourceText;

import time.DurationKt;
import time.DurationUnit;

public abstract class SettingState extends ResourceText {
	public final int code;
	public final long duration2;
	public final int kind;

	// Settings messages are shown for three seconds under the "setting" tag.
	public SettingState(int code, int resId, Object[] formatArgs) {
		super(code, "setting", 2, DurationKt.toDuration(3, DurationUnit.SECONDS), resId, new Object[]{formatArgs});
		this.code = code;
		this.kind = 2;
		this.duration2 = DurationKt.toDuration(3, DurationUnit.SECONDS);
	}

	@Override
	public final long getDuration() {
		return this.duration2;
	}

	@Override
	public final int getLevel() {
		return this.code;
	}

	@Override
	public final int getType() {
		return this.kind;
	}
}
