/*
 * Answers each registration at once with one i_2 built from s_2.c, delivered on the calling
 * thread; removal does nothing.
 */
package window.layout;

import android.content.Context;

import app.interaction.PlayerConsumer;

import f9.s_2;

import p5.i_2;

public class InitialWindowLayoutProvider implements q5.a_2 {
    @Override
    public void a(Context context, N4.b_2 windowMetrics, PlayerConsumer consumer) {
        i_2 layoutInfo = new i_2(s_2.c);
        consumer.accept(layoutInfo);
    }

    @Override
    public void b(PlayerConsumer consumer) {
    }
}
