/*
 * Acts as a single two-argument composable body that dispatches on kind to one of seven calls:
 * SortOptions, F_2.a, ChannelCard, ProgrammeCell, a relative-time text, ShowNotice or
 * PanelTextButton. Each constructor fixes kind and spreads its values across arg0, arg1, arg2 and
 * enabled. Each case casts those fields back to the types its call needs, so a kind paired with
 * mismatched values fails with ClassCastException only when invoked. Kinds 0 and 2 can only come
 * from the general constructor, which takes kind from kind2.
 */
package app.ui.components;

import A7.ChannelEntity;
import A7.EpgProgram;
import H2.l_2;
import Q4.F_2;
import Y5.b_2;
import app.browser.BrowserPanelsKt;
import app.chat.ui.ChatComposablesKt;
import app.sheet.TvGuideComposables;
import app.ui.text.SortOrder;
import e9.Function;
import e9.Unit;
import F9.DurationUnit;
import app.functions.R5_2;
import app.functions.m6_2;
import app.functions.n6_2;
import s9.Function0;
import s9.Function1;
import s9.Function2;
import u9.ChannelCardKt;

public final class SwitchLambda implements Function2 {
    public final int kind;
    public final Object arg0;
    public final boolean enabled;
    public final Object arg2;
    public final Object arg1;

    /**
     * Sets kind 3 for ProgrammeCell: the EpgProgram goes to arg0, the F0.p_2 to arg2 and the
     * Function0 to arg1, matching the casts in case 3.
     */
    public SwitchLambda(EpgProgram arg0, boolean enabled, F0.p_2 arg2, Function0 arg1, int kind) {
        this.kind = 3;
        this.arg0 = arg0;
        this.enabled = enabled;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    /**
     * Sets kind 1 for F_2.a: arg0 holds the F0.s_2, arg1 the b_2 and arg2 the Function1 that
     * becomes the fourth argument.
     */
    public SwitchLambda(F0.s_2 arg0, b_2 arg1, boolean enabled, Function1 arg2, int kind) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.enabled = enabled;
        this.arg2 = arg2;
    }

    /**
     * Sets kind 5 for ShowNotice: the String goes to arg2 and the Function0 to arg1, which case 5
     * reads as message and onClick.
     */
    public SwitchLambda(S0.f_2 arg0, String arg2, boolean enabled, Function0 arg1, int kind) {
        this.kind = 5;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.enabled = enabled;
        this.arg1 = arg1;
    }

    /**
     * In the general form, kind2 selects the case, e.g. 0 for SortOptions or 2 for ChannelCard,
     * and the caller must supply values whose runtime types match that case's casts.
     */
    public SwitchLambda(Object arg0, boolean enabled, Function arg1, Object arg2, int kind, int kind2) {
        this.kind = kind2;
        this.arg0 = arg0;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Kind 6 matches no case label, so it runs the default branch with arg0 as text, arg1 as
     * onClick and arg2 as modifier.
     */
    public SwitchLambda(String arg0, Function0 arg1, F0.s_2 arg2, boolean enabled, int kind) {
        this.kind = 6;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.enabled = enabled;
    }

    /**
     * Sets kind 4 for the relative-time text; arg1 and arg2 are the fallback strings shown for a
     * zero updatedAt and for an age with no positive unit.
     */
    public SwitchLambda(boolean enabled, ChannelEntity arg0, String arg1, String arg2) {
        this.kind = 4;
        this.enabled = enabled;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.a;

        // The three fields are read into locals once before the switch, and each case casts only
        // the ones it uses.
        final Object a1 = SwitchLambda.this.arg1;
        final Object a2 = SwitchLambda.this.arg2;
        final Object a0 = SwitchLambda.this.arg0;

        switch (this.kind) {
            case 0: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                // Every case except 4 only casts arg1; the fixed masks are 1 for cases 0, 2, 3 and
                // the default, 196615 for case 1 and 3121 for case 5.
                int $dirty = r0.h_2.N(1);
                SortOrder sortOrder = (SortOrder) a0;
                Function0 onSortChange = (Function0) a1;
                F0.p_2 modifier = (F0.p_2) a2;
                SettingsComponents.SortOptions(sortOrder, SwitchLambda.this.enabled, onSortChange, modifier, $composer, $dirty);
                return unit;
            }
            case 1: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                int $dirty = r0.h_2.N(196615);
                F0.s_2 modifier = (F0.s_2) a0;
                b_2 source = (b_2) a1;
                boolean enabled = SwitchLambda.this.enabled;
                Function1 onQueryChange = (Function1) a2;
                F_2.a(modifier, source, enabled, onQueryChange, $composer, $dirty);
                return unit;
            }
            case 2: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                int $dirty = r0.h_2.N(1);
                ChannelEntity channel = (ChannelEntity) a0;
                boolean enabled = SwitchLambda.this.enabled;
                Function2 squircle = (Function2) a1;
                l_2 tvCard = (l_2) a2;
                ChannelCardKt.ChannelCard(channel, enabled, squircle, tvCard, $composer, $dirty);
                return unit;
            }
            case 3: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                int $dirty = r0.h_2.N(1);
                EpgProgram program = (EpgProgram) a0;
                boolean enabled = SwitchLambda.this.enabled;
                F0.p_2 tvComponent = (F0.p_2) a2;
                Function0 onClick = (Function0) a1;
                TvGuideComposables.ProgrammeCell(program, enabled, tvComponent, onClick, $composer, $dirty);
                return unit;
            }
            case 4: {
                r0.q_2 $composer = (r0.q_2) arg0;
                int $changed = (Integer) arg1;
                // Only kind 4 reads the Integer: when V is false, Y runs; when enabled is false,
                // an empty f0(1330095494)/q(false) pair takes the place of the text.
                if ($composer.V($changed & 1, ($changed & 3) != 2)) {
                    if (SwitchLambda.this.enabled) {
                        $composer.f0(1329036875);
                        ChannelEntity channel = (ChannelEntity) a0;
                        // The string is recomputed only when e(channel.updatedAt) is true or
                        // nothing is stored yet; otherwise the string from Q is shown unchanged.
                        boolean changedTs = $composer.e(channel.updatedAt);
                        Object it = $composer.Q();
                        if (changedTs || it == r0.m.a) {
                            F9.e_2 systemClock = F9.g_2.a.e();
                            F9.e_2 timeZone = F9.e_2.i;
                            final long streamUpdatedEpoch = channel.updatedAt;
                            // The result of systemClock.a, given a value built from updatedAt, is
                            // the single source of the four parts read below.
                            final long totalDuration = systemClock.a(F9.i_2.g(streamUpdatedEpoch));

                            long days = F9.b_2.n(totalDuration, DurationUnit.DAYS);
                            int hours = F9.b_2.e(totalDuration);
                            int minutes = F9.b_2.g(totalDuration);
                            int seconds = F9.b_2.i(totalDuration);
                            F9.b_2.h(totalDuration);

                            // Largest non-zero unit wins; a zero timestamp and a zero age use the given texts
                            String relativeTimeString = streamUpdatedEpoch == 0L
                                    ? (String) a1
                                    : (days > 0L
                                       ? F9.b_2.o(F9.i_2.n(days, DurationUnit.DAYS))
                                       : (hours > 0
                                          ? F9.b_2.o(F9.i_2.m(hours, DurationUnit.HOURS))
                                          : (minutes > 0
                                             ? F9.b_2.o(F9.i_2.m(minutes, DurationUnit.MINUTES))
                                             : (seconds > 0
                                                ? F9.b_2.o(F9.i_2.m(seconds, DurationUnit.SECONDS))
                                                : (String) a2)))
                                    );
                            // Example: with updatedAt non-zero, days 0, hours 0 and minutes 5, the
                            // minutes branch formats 5 with DurationUnit.MINUTES; if all four were
                            // 0, a2 would be used. The chosen string goes to q0 and becomes it.
                            $composer.q0(relativeTimeString);
                            it = relativeTimeString;
                        }
                        String text = (String) it;

                        // The style is field l of the m6_2 read via n6_2.a; the color is the value
                        // read via h0.n0_2.a, passed to M0.u_2.b with 0.56f.
                        q1.W_2 style = ((m6_2) $composer.j(n6_2.a)).l;
                        long color = M0.u_2.b(((M0.u_2) $composer.j(h0.n0_2.a)).a, 0.56f, 0.0f, 0.0f, 0.0f, 14);
                        R5_2.b(
                                text,
                                null,
                                color,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                style,
                                $composer,
                                0,
                                0,
                                131066
                        );
                        $composer.q(false);
                    } else {
                        $composer.f0(1330095494);
                        $composer.q(false);
                    }
                } else {
                    $composer.Y();
                }
                return unit;
            }
            case 5: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                int $dirty = r0.h_2.N(3121);
                S0.f_2 icon = (S0.f_2) a0;
                String message = (String) a2;
                boolean enabled = SwitchLambda.this.enabled;
                Function0 onClick = (Function0) a1;
                ChatComposablesKt.ShowNotice(icon, message, enabled, onClick, $composer, $dirty);
                return unit;
            }
            // Reached by kind 6 from the String constructor and by any other kind value set
            // through the general constructor.
            default: {
                r0.q_2 $composer = (r0.q_2) arg0;
                ((Integer) arg1).getClass();
                int $dirty = r0.h_2.N(1);
                String text = (String) a0;
                Function0 onClick = (Function0) a1;
                F0.s_2 modifier = (F0.s_2) a2;
                boolean enabled = SwitchLambda.this.enabled;
                BrowserPanelsKt.PanelTextButton(text, onClick, modifier, enabled, $composer, $dirty);
                return unit;
            }
        }
    }
}
