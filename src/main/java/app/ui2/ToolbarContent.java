/*
 * Composable content lambdas that each draw a single Button labelled from a ChannelSelector, with
 * caseIndex picking the label and text style. Each call gets the Composer and a changed-flags
 * integer, and either emits the button or, when shouldExecute declines, skips to the group end.
 * Cases 0 and 1 use the primary and secondary labels with default styling; case 2 and the default
 * use the primary label with the title or body style, and case 3 uses the secondary label with the
 * label style.
 */
package app.ui2;

import app.selection.ChannelSelector;

import app.functions.ButtonComposable;
import app.functions.LocalTypography;
import app.functions.Typography;

import app.host.Composer;

import core.Unit;

import fn.SuspendFunction2;

public final class ToolbarContent implements SuspendFunction2 {
	public final int caseIndex;
	public final ChannelSelector styles;

	public ToolbarContent(ChannelSelector channelSelector, int i) {
		this.caseIndex = i;
		this.styles = channelSelector;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.caseIndex) {
			case 0:
				Composer composer = (Composer) obj;
				int num = ((Integer) obj2).intValue();
				// shouldExecute gets bit 1 and whether the low two bits differ from 2; for flags 2
				// the second argument is false, for 0 or 3 it is true.
				if (composer.shouldExecute(num & 1, (num & 3) != 2)) {
					ButtonComposable.Button(this.styles.primary, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				int num2 = ((Integer) obj2).intValue();
				if (composer2.shouldExecute(num2 & 1, (num2 & 3) != 2)) {
					ButtonComposable.Button(this.styles.secondary, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer2, 0, 24960, 241662);
				} else {
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) obj;
				int num3 = ((Integer) obj2).intValue();
				if (composer3.shouldExecute(num3 & 1, (num3 & 3) != 2)) {
					ChannelSelector channelSelector = this.styles;
					ButtonComposable.Button(channelSelector.primary, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((Typography) composer3.consume(LocalTypography.current)).titleStyle, composer3, 0, 24960, 110590);
				} else {
					composer3.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) obj;
				int num4 = ((Integer) obj2).intValue();
				if (composer4.shouldExecute(num4 & 1, (num4 & 3) != 2)) {
					ChannelSelector channelSelector2 = this.styles;
					// Unlike the other cases, the trailing flag arguments here are 0, 0 and
					// 131070, and two of the middle values are 0 instead of 2 and 1.
					ButtonComposable.Button(channelSelector2.secondary, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer4.consume(LocalTypography.current)).labelStyle, composer4, 0, 0, 131070);
				} else {
					composer4.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				Composer composer5 = (Composer) obj;
				int num5 = ((Integer) obj2).intValue();
				if (composer5.shouldExecute(num5 & 1, (num5 & 3) != 2)) {
					ChannelSelector channelSelector3 = this.styles;
					ButtonComposable.Button(channelSelector3.primary, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((Typography) composer5.consume(LocalTypography.current)).bodyStyle, composer5, 0, 24960, 110590);
				} else {
					composer5.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
