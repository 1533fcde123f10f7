/*
 * Renders a selectable card composable whose flow mirrors CardLambda, with different values. After
 * the early exit, it builds a q1.W_2 that includes timeSource and three KeyboardActionsLambda
 * callbacks with codes 0 to 2 over controller. It then adds an O.W_2 whose second value depends on
 * selected, a brush built directly from startTime, and the wrapper n(2, onClick). A
 * SearchTextFieldContent becomes the inner content, and everything goes into a single O.i_2.a
 * call.
 */
package app.ui.components;

import D0.n;
import N.a_2;
import e9.Unit;
import app.functions.m6_2;
import app.functions.n6_2;
import s9.Function1;
import s9.Function2;
import u1.i_2;

public final class SelectableCardLambda implements Function2 {
    public final long startTime;
    public final long endTime;
    public final u1.t_2 timeSource;
    public final K0.m controller;
    public final boolean selected;
    public final int state;
    public final F0.s_2 style;
    public final String label;
    public final Function1 onClick;
    public final boolean enabled;
    public final C.n shape;
    public final a_2 colors;
    public final long elevation;
    public final String description;

    public SelectableCardLambda(long startTime, long endTime, u1.t_2 timeSource,
                         K0.m controller, boolean selected, int state,
                         F0.s_2 style, String label, Function1 onClick,
                         boolean enabled, C.n shape, a_2 colors, long elevation, String description) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeSource = timeSource;
        this.controller = controller;
        this.selected = selected;
        this.state = state;
        this.style = style;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.description = description;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 $composer1 = (r0.q_2) arg0;
        int $changed = (Integer) arg1;
        int $dirty = $changed;

        // If V returns false, Y runs and Unit.a is returned with nothing built; arg1 must unbox to
        // an Integer first.
        if (!$composer1.V($dirty & 1, ($dirty & 3) != 2)) {
            $composer1.Y();
            return Unit.a;
        }

        i_2 localTypography = ((m6_2) $composer1.j(n6_2.a)).k.a.f;
        // Unlike a null third slot, timeSource is placed there, next to startTime, endTime, the
        // i_2 read via n6_2.a and the constant 16777176.
        q1.W_2 measureRequest = new q1.W_2(
                startTime, endTime, timeSource, localTypography, 0L, 0, 0L, 16777176
        );
        r0.e_2 empty = r0.m.a;
        $composer1.f0(-2113232177);
        K0.m controller = this.controller;
        // Each block keeps the object from Q unless h(controller) is true or it is the r0.m.a
        // marker; then a new KeyboardActionsLambda with code 0, 1 or 2 is created and passed to
        // q0.
        boolean boolValue10 = $composer1.h(controller);
        Object value10 = $composer1.Q();
        if (boolValue10 || value10 == empty) {
            value10 = new KeyboardActionsLambda(controller, 0);
            $composer1.q0(value10);
        }
        Function1 attr15 = (Function1) value10;

        boolean boolValue11 = $composer1.h(controller);
        Object obj15 = $composer1.Q();
        if (boolValue11 || obj15 == empty) {
            obj15 = new KeyboardActionsLambda(controller, 1);
            $composer1.q0(obj15);
        }
        Function1 attr16 = (Function1) obj15;

        boolean boolValue12 = $composer1.h(controller);
        Object obj16 = $composer1.Q();
        if (boolValue12 || obj16 == empty) {
            obj16 = new KeyboardActionsLambda(controller, 2);
            $composer1.q0(obj16);
        }
        Function1 attr17 = (Function1) obj16;

        // The three callbacks fill slots one, three and four; slot two stays null and 42 is passed
        // last.
        O.V_2 keyboardActionsConfig = new O.V_2(
                attr15,
                null,
                attr16,
                attr17,
                42
        );
        // q(false) pairs with f0(-2113232177) and follows all three lookups.
        $composer1.q(false);

        // The second value follows selected: selected true gives 7, false gives 1, while state and
        // 113 stay fixed.
        O.W_2 attrs = new O.W_2(
                this.state,
                selected ? 7 : 1,
                113
        );

        F0.s_2 modifier = E.C0_2.c(this.style, 1.0f);
        // The brush is built from startTime with no extra adjustment.
        M0.T_2 backgroundBrush = new M0.T_2(startTime);
        Function1 onClick = this.onClick;
        boolean boolValue14 = $composer1.f(onClick);
        Object obj19 = $composer1.Q();
        // n(2, onClick) is rebuilt only when f(onClick) is true or nothing has been stored yet.
        if (boolValue14 || obj19 == empty) {
            obj19 = new n(2, onClick);
            $composer1.q0(obj19);
        }
        Function1 attr20 = (Function1) obj19;

        a_2 colors = this.colors;
        long elevation = this.elevation;
        C.n shape = this.shape;
        String label = this.label;
        long startTime = this.startTime;
        String description = this.description;
        long endTime = this.endTime;

        // Under key -1729894285, the content receives selected, startTime and endTime in addition
        // to colors, elevation, shape, label and description.
        z0.c_2 content = z0.d_2.e(
                -1729894285,
                new SearchTextFieldContent(colors, elevation, shape, this.selected, label, startTime, description, endTime),
                $composer1
        );

        // Here enabled goes in the fourth slot and selected in the ninth, the reverse of the field
        // names' order; shape, backgroundBrush, content and the composer come next, then the ints
        // 0, 199680 and 7680.
        O.i_2.a(
                this.label,
                attr20,
                modifier,
                this.enabled,
                false,
                measureRequest,
                attrs,
                keyboardActionsConfig,
                this.selected,
                0,
                0,
                null,
                null,
                this.shape,
                backgroundBrush,
                content,
                $composer1,
                0,
                199680,
                7680
        );

        return Unit.a;
    }
}
