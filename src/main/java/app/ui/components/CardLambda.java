/*
 * Renders one card-like composable from its captured fields when invoked with a composer and an
 * Integer changed flag. After the early exit, it builds a q1.W_2 from the two long values and an
 * i_2 read through n6_2.a. It then prepares three KeyboardActionsLambda callbacks over state and a
 * wrapped click handler, and packs width, height and style into the objects O.i_2.a expects. The
 * inner content is a PlaceholderTextField wrapped by z0.d_2.e, and all of these pieces meet in the
 * single O.i_2.a call at the end.
 */
package app.ui.components;

import D0.n;
import N.a_2;
import e9.Unit;
import app.functions.m6_2;
import app.functions.n6_2;
import app.host.Y_2;
import s9.Function1;
import s9.Function2;
import u1.i_2;

public final class CardLambda implements Function2 {
    public final long startTime;
    public final long endTime;
    public final K0.m state;
    public final int width;
    public final int height;
    public final F0.s_2 style;
    public final String label;
    public final Function1 onClick;
    public final boolean selected;
    public final boolean enabled;
    public final C.n shape;
    public final a_2 colors;
    public final long elevation;
    public final String description;
    public final Y_2 dataSource;

    public CardLambda(long startTime, long endTime, K0.m state,
               int width, int height, F0.s_2 style, String label,
               Function1 onClick, boolean selected, boolean enabled,
               C.n shape, a_2 colors, long elevation, String description, Y_2 dataSource) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.state = state;
        this.width = width;
        this.height = height;
        this.style = style;
        this.label = label;
        this.onClick = onClick;
        this.selected = selected;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.description = description;
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        r0.q_2 composer = (r0.q_2) arg0;
        int $changed = (Integer) arg1;
        int $dirty = $changed;

        // When V returns false, Y is called and Unit.a is returned at once, so nothing below is
        // built or stored on that pass; arg1 must be an Integer or the unboxing throws.
        if (!composer.V($dirty & 1, ($dirty & 3) != 2)) {
            composer.Y();
            return Unit.a;
        }

        // The i_2 is read through n6_2.a from the composer, then combined with startTime, endTime,
        // a null third slot and the constant 16777176 into q1.W_2.
        i_2 textStyle = ((m6_2) composer.j(n6_2.a)).k.a.f;
        q1.W_2 measure = new q1.W_2(
                this.startTime, this.endTime, null, textStyle, 0L, 0, 0L, 16777176
        );

        r0.e_2 empty = r0.m.a;

        composer.f0(1141523156);
        K0.m state = this.state;

        // Each of the three blocks keeps the object Q returns unless h(state) is true or that
        // object is the r0.m.a marker; in that case it makes a fresh KeyboardActionsLambda with
        // code 3, 4 or 5 and passes it to q0.
        boolean keyboardActionChanged1 = composer.h(state);
        Object keyboardAction1 = composer.Q();
        if (keyboardActionChanged1 || keyboardAction1 == empty) {
            keyboardAction1 = new KeyboardActionsLambda(state, 3);
            composer.q0(keyboardAction1);
        }

        boolean keyboardActionChanged2 = composer.h(state);
        Object keyboardAction2 = composer.Q();
        if (keyboardActionChanged2 || keyboardAction2 == empty) {
            keyboardAction2 = new KeyboardActionsLambda(state, 4);
            composer.q0(keyboardAction2);
        }

        boolean keyboardActionChanged3 = composer.h(state);
        Object keyboardAction3 = composer.Q();
        if (keyboardActionChanged3 || keyboardAction3 == empty) {
            keyboardAction3 = new KeyboardActionsLambda(state, 5);
            composer.q0(keyboardAction3);
        }

        // These casts assume the values read back are the KeyboardActionsLambda objects stored
        // above; the second slot of O.V_2 stays null and 42 is passed as its last int.
        Function1 action1 = (Function1) keyboardAction1;
        Function1 action2 = (Function1) keyboardAction2;
        Function1 action3 = (Function1) keyboardAction3;
        O.V_2 keyboardActions = new O.V_2(
                action1,
                null,
                action2,
                action3,
                42
        );
        // q(false) pairs with the f0(1141523156) call above and comes only after all three
        // lookups.
        composer.q(false);

        // Width and height go straight into O.W_2 with the constant 113.
        O.W_2 config = new O.W_2(
                this.width,
                this.height,
                113
        );

        F0.s_2 modifier = E.C0_2.c(this.style, 1.0f);
        // The brush takes startTime through M0.u_2.b with 0.35f, so it follows the same long as
        // the text style above.
        M0.T_2 brush = new M0.T_2(M0.u_2.b(this.startTime, 0.35f, 0.0f, 0.0f, 0.0f, 14));

        Function1 onClick = this.onClick;
        boolean onClickChanged = composer.f(onClick);
        Object wrappedOnClick = composer.Q();
        // The wrapper n(3, onClick) is rebuilt only when f(onClick) is true or the stored value is
        // the marker, so passing a new onClick instance replaces the old wrapper.
        if (onClickChanged || wrappedOnClick == empty) {
            wrappedOnClick = new n(3, onClick);
            composer.q0(wrappedOnClick);
        }

        Function1 wrappedOnClick2 = (Function1) wrappedOnClick;
        a_2 colors = this.colors;
        long elevation = this.elevation;
        C.n shape = this.shape;
        String label = this.label;
        String description = this.description;
        Y_2 dataSource = this.dataSource;

        // The key -1272239496 and a PlaceholderTextField built from colors, elevation, shape,
        // startTime, label, description and dataSource become the card content.
        z0.c_2 content = z0.d_2.e(
                -1272239496,
                new PlaceholderTextField(colors, elevation, shape, this.startTime, label, description, dataSource),
                composer
        );

        // Slot order matters: label, the wrapped handler and modifier lead, selected goes fourth
        // and enabled ninth, shape and brush sit near the end, then the composer and the ints 0,
        // 199680 and 7680.
        O.i_2.a(
                this.label,
                wrappedOnClick2,
                modifier,
                this.selected,
                false,
                measure,
                config,
                keyboardActions,
                this.enabled,
                0,
                0,
                null,
                null,
                this.shape,
                brush,
                content,
                composer,
                0,
                199680,
                7680
        );

        return Unit.a;
    }
}
