/*
 * Provides a two-argument s9.n callback whose mode picks one of four composable calls. Mode 0
 * forwards to SettingsComponents.BottomSheetLayout, mode 2 to e3_2.f, and the default to o0.j_2.b.
 * Mode 1 draws a row holding an animated position label and a C4_2.b slider whose change callback
 * is a DispatchLambda built from an OverlayState and a position state. The six Object fields are
 * reused across modes with different types, so each constructor fixes both the mode and how invoke
 * must cast them. Every branch returns e9.C_2.a.
 */
package app.ui.components;

import app.media.ui.AdminScreenLambda;
import app.compose2.DispatchLambda;
import app.transition.OverlayState;
import app.ui.theme.Spacing;
import app.functions.C4_2;
import app.functions.R5_2;
import app.functions.e3_2;
import app.functions.m6_2;
import app.functions.n6_2;

public final class TimeSliderLambda implements s9.n {
    /**
     * Set only by the constructors, to 1, 2, 0 or 3; value 3 reaches the default branch.
     */
    public final int mode;

    public final boolean enabled;

    /**
     * Holds a Spacing in mode 1, whose baseSize sets the row arrangement, and a z0.c_2 in the
     * other modes.
     */
    public final Object content;

    public final Object valueState;

    public final Object modifier;

    public final Object onValueChange;

    public final Object onRange;

    public final Object steps;

    /**
     * For mode 1, valueState is a state whose Boolean gates drawing, modifier a state holding a
     * nullable Long, and onValueChange a state holding a Number position. onRange is the
     * OverlayState and steps a state whose Number bounds the slider range.
     */
    public TimeSliderLambda(
            boolean enabled,
            Spacing content,
            r0.e1_2 valueState,
            app.host.Y_2 modifier,
            app.host.Y_2 onValueChange,
            OverlayState onRange,
            app.host.Y_2 steps) {
        mode = 1;
        this.enabled = enabled;
        this.content = content;
        this.valueState = valueState;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onRange = onRange;
        this.steps = steps;
    }

    /**
     * Arguments are stored one field over from their names: onValueChange in valueState, onRange
     * in onValueChange, steps in onRange, content in steps and valueState in content. invoke reads
     * them back so that e3_2.f receives them in constructor order. The changed argument is not
     * stored.
     */
    public TimeSliderLambda(
            s9.a_2 onValueChange,
            F0.s_2 modifier,
            boolean enabled,
            M0.Q_2 onRange,
            app.functions.F_2 steps,
            app.functions.I_2 content,
            z0.c_2 valueState,
            int changed) {
        mode = 2;
        this.valueState = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onValueChange = onRange;
        this.onRange = steps;
        this.steps = content;
        this.content = valueState;
    }

    public TimeSliderLambda(
            z0.c_2 content,
            z0.c_2 valueState,
            F0.p_2 modifier,
            SheetState onValueChange,
            boolean enabled,
            s9.k_2 onRange,
            s9.k_2 steps,
            int changed) {
        mode = 0;
        this.content = content;
        this.valueState = valueState;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.onRange = onRange;
        this.steps = steps;
    }

    /**
     * Uses the same shifted storage as the mode 2 constructor, so o0.j_2.b gets the arguments in
     * constructor order; changed is dropped.
     */
    public TimeSliderLambda(
            boolean enabled,
            s9.a_2 onValueChange,
            F0.s_2 modifier,
            o0.s_2 onRange,
            F0.j_2 steps,
            s9.o_2 content,
            z0.c_2 valueState,
            int changed) {
        mode = 3;
        this.enabled = enabled;
        this.valueState = onValueChange;
        this.modifier = modifier;
        this.onValueChange = onRange;
        this.onRange = steps;
        this.steps = content;
        this.content = valueState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        e9.C_2 unit = e9.C_2.a;
        // These locals are named for their roles in mode 1; in the other modes they hold whatever
        // the constructor put in the matching field.
        Object stepsValue = this.steps;
        Object rangeValue = this.onRange;
        Object seek = this.onValueChange;
        Object durationState = this.valueState;
        Object dragPosition = this.content;
        Object modifierValue = this.modifier;
        switch (this.mode) {
            case 0:
                r0.q_2 composer = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // Here, and in modes 2 and 3, the Integer's value is ignored; each branch passes
                // its own constant through r0.h_2.N.
                int changed = r0.h_2.N(55);
                SettingsComponents.BottomSheetLayout(
                        (z0.c_2) dragPosition,
                        (z0.c_2) durationState,
                        (F0.p_2) modifierValue,
                        (SheetState) seek,
                        enabled,
                        (s9.k_2) rangeValue,
                        (s9.k_2) stepsValue,
                        composer,
                        changed);
                return unit;
            case 1:
                r0.q_2 composer2 = (r0.q_2) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                if (composer2.V(intValue & 1, (intValue & 3) != 2)) {
                    // Draws only when enabled is true and the Boolean held by valueState is true.
                    // Otherwise the else branch makes only the f0 call with its own key, followed
                    // by q(false).
                    if (enabled
                            && ((Boolean)
                                            ((r0.e1_2) durationState).getValue())
                                    .booleanValue()) {
                        composer2.f0(1318769101);
                        r0.e1_2 overridePositionState = (app.host.Y_2) modifierValue;
                        Long value = (Long) overridePositionState.getValue();
                        r0.e1_2 positionState = (app.host.Y_2) seek;
                        long longValue;
                        // A non-null override wins. Otherwise the position state is read and
                        // clamped, so a position of -1500 becomes 0.
                        if (value != null) {
                            longValue = value.longValue();
                        } else {
                            longValue = ((Number)
                                            positionState.getValue())
                                    .longValue();
                            if (longValue < 0) {
                                longValue = 0;
                            }
                        }
                        // Animated under the label "anim-content-position". Further down, the
                        // slider reads this animated value, not the text.
                        r0.e1_2 positionTextValue = w.g_2.b(
                                longValue,
                                null,
                                "anim-content-position",
                                composer2,
                                3072,
                                22);
                        // Example: while the override holds any Long the target is 800, and once
                        // it is null the target is 400. The animated result becomes the u1.t_2
                        // font weight of the label.
                        int weightValue = ((Long)
                                                        overridePositionState
                                                                .getValue())
                                        != null
                                ? 800
                                : 400;
                        r0.e1_2 weightState = w.g_2.c(
                                weightValue,
                                w.d_2.k,
                                w.g_2.d,
                                null,
                                "position-text-font-weight",
                                composer2,
                                24576,
                                8);
                        E.d_2 baseArrangement = E.l_2.a;
                        // The row spacing comes from the Spacing's baseSize. rowPolicy combines
                        // that arrangement with alignment F0.c_2.B.
                        E.j_2 arrangement = E.l_2.g(
                                ((Spacing) dragPosition).baseSize);
                        F0.i_2 alignment = F0.c_2.B;
                        F0.p_2 companion =
                                F0.p_2.a;
                        E.x0_2 rowPolicy = E.v0_2.a(arrangement, alignment, composer2, 48);
                        // hashCode, localMap and rowModifier are captured before j0 and are
                        // applied afterwards through the K, y and G calls keyed by f1.g_2 fields.
                        int hashCode = Long.hashCode(composer2.T);
                        r0.m0_2 localMap = composer2.l();
                        F0.s_2 rowModifier =
                                F0.a_2.c(companion, composer2);
                        f1.h_2.h.getClass();
                        f1.f_2 nodeFactory = f1.g_2.b;
                        // The row is opened with j0, then k(nodeFactory) when S is true and t0
                        // otherwise. The q(true) after the slider follows this sequence, so keep
                        // the two ends together when editing.
                        composer2.j0();
                        if (composer2.S) {
                            composer2.k(nodeFactory);
                        } else {
                            composer2.t0();
                        }
                        r0.h_2.K(
                                rowPolicy,
                                composer2,
                                f1.g_2.f);
                        r0.h_2.K(
                                localMap,
                                composer2,
                                f1.g_2.e);
                        r0.h_2.y(
                                composer2, hashCode, f1.g_2.g);
                        r0.h_2.G(
                                composer2, f1.g_2.h);
                        r0.h_2.K(
                                rowModifier,
                                composer2,
                                f1.g_2.d);
                        // The label re-reads both states instead of using the animated value, so
                        // the text follows the raw position while the slider follows the
                        // animation.
                        Long value1 = (Long)
                                        overridePositionState.getValue();
                        long positionMs =
                                value1 != null ? value1.longValue() : ((Number) positionState.getValue()).longValue();
                        long totalMs = F9.i_2.n(
                                positionMs,
                                F9.d_2.MILLISECONDS);
                        y7.l_2 durationCompanion =
                                F9.b_2.f;
                        long hours = F9.b_2.n(
                                totalMs,
                                F9.d_2.HOURS);
                        int minutes = F9.b_2.g(totalMs);
                        int seconds = F9.b_2.i(totalMs);
                        F9.b_2.h(totalMs);
                        StringBuilder builder = new StringBuilder();
                        // The hours field and its colon appear only when hours is positive; the
                        // minutes and seconds fields are always present. Each value below 10 is
                        // formatted through c0.a_2.h with "0", and other values through
                        // String.valueOf.
                        if (hours > 0) {
                            builder.append(hours + ":");
                        }
                        builder.append((minutes < 10
                                        ? c0.a_2.h(minutes, "0")
                                        : String.valueOf(minutes)) + ":");
                        builder.append(seconds < 10
                                ? c0.a_2.h(seconds, "0")
                                : String.valueOf(seconds));
                        String text2 = builder.toString();
                        q1.W_2 textStyle = ((m6_2)
                                        composer2.j(
                                                n6_2.a))
                                .k;
                        // The color is the value read through composer2.j(h0.n0_2.a), passed with
                        // 0.75f to M0.u_2.b.
                        long textColor = M0.u_2.b(
                                ((M0.u_2) composer2.j(
                                                h0.n0_2.a))
                                        .a,
                                0.75f,
                                0.0f,
                                0.0f,
                                0.0f,
                                14);
                        u1.l_2 fontFamily = AppFonts.fontFamily;
                        u1.t_2 fontWeight = new u1.t_2(((Number) weightState.getValue()).intValue());
                        R5_2.b(text2, y.y_2.g(companion, 0.0f, 63), textColor, 0L, fontWeight, fontFamily, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer2, 12582960, 24960, 110392);
                        // Animated from 4 under the label "slider-thumb-width-dp". It is passed,
                        // with the interaction source, to the AdminScreenLambda that C4_2.b
                        // receives through z0.d_2.e.
                        r0.e1_2 thumbWidthState = w.g_2.a(4, null, "slider-thumb-width-dp", composer2, 390, 10);
                        Object interactionSource = composer2.Q();
                        r0.e_2 emptyMarker = r0.m.a;
                        // The value from Q() is used unless it is the r0.m.a marker, in which case
                        // v.V_2.e creates one. It is not passed to q0 here.
                        if (interactionSource == emptyMarker) {
                            interactionSource = v.V_2.e(composer2);
                        }
                        float sliderValue = ((Number) positionTextValue.getValue()).floatValue();
                        long durationValue = ((Number) ((app.host.Y_2) stepsValue).getValue()).longValue();
                        // Example: a duration of -1 gives a range of 0 to 0, and 90000 gives 0 to
                        // 90000.
                        long maxValue = durationValue < 0 ? 0L : durationValue;
                        y9.d_2 valueRange = new y9.d_2(0.0f, maxValue);
                        if (!(1.0f > 0.0)) {
                            F.a_2.a("invalid weight; must be greater than zero");
                        }
                        E.f0_2 weightModifier = new E.f0_2(1.0f, true);
                        OverlayState controller = (OverlayState) rangeValue;
                        boolean controllerChanged = composer2.f(controller);
                        Object seekCallback = composer2.Q();
                        // A new DispatchLambda is built and passed to q0 only when f(controller)
                        // returns true or Q() returned the marker; otherwise the object from Q()
                        // is used as is. The test looks only at controller, so a change to
                        // overridePositionState alone does not rebuild the callback.
                        if (controllerChanged || seekCallback == emptyMarker) {
                            seekCallback = new DispatchLambda(22, controller, overridePositionState);
                            composer2.q0(seekCallback);
                        }
                        // The slider gets the animated position as its value, the seek callback,
                        // an E.f0_2 built from 1.0f and true, and the range from zero to the
                        // clamped duration.
                        C4_2.b(
                                sliderValue,
                                (s9.k_2) seekCallback,
                                weightModifier,
                                false,
                                null,
                                null,
                                0,
                                z0.d_2.e(2136185115, new AdminScreenLambda(9, (C.n) interactionSource, thumbWidthState), composer2),
                                null, valueRange, composer2, 100663296, 0, 760);
                        // This branch ends with q(true) after the row's j0, then q(false), in the
                        // same place where the else branch calls q(false) after its own f0.
                        composer2.q(true);
                        composer2.q(false);
                    } else {
                        composer2.f0(1321602687);
                        composer2.q(false);
                    }
                } else {
                    composer2.Y();
                }
                return unit;
            case 2:
                r0.q_2 composer3 = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // The constant 12582961 is passed through r0.h_2.N in place of the ignored Integer
                // value.
                int changed2 = r0.h_2.N(12582961);
                e3_2.f(
                        (s9.a_2) durationState,
                        (F0.s_2) modifierValue,
                        enabled,
                        (M0.Q_2) seek,
                        (app.functions.F_2) rangeValue,
                        (app.functions.I_2)
                                stepsValue,
                        (z0.c_2)
                                dragPosition,
                        composer3,
                        changed2);
                return unit;
            default:
                r0.q_2 composer4 = (r0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                // The constant 1572865 is passed through r0.h_2.N in place of the ignored Integer
                // value.
                int changed3 = r0.h_2.N(1572865);
                o0.j_2.b(
                        enabled,
                        (s9.a_2) durationState,
                        (F0.s_2) modifierValue,
                        (o0.s_2)
                                seek,
                        (F0.j_2) rangeValue,
                        (s9.o_2)
                                stepsValue,
                        (z0.c_2)
                                dragPosition,
                        composer4,
                        changed3);
                return unit;
        }
    }
}
