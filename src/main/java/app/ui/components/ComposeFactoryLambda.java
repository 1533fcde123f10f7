/*
 * Implements a two-argument s9.n callback that takes a composer and a boxed Integer, and uses a
 * mode fixed at construction to render one stored z0.c_2 content value in one of several ways.
 * Modes 0, 1, 3, 4 and 8 test bits of the Integer through composer.V, then either invoke content
 * themselves or call composer.Y. Modes 2, 5, 6 and 7, and any other value, hand content to a
 * separate function along with a constant passed through r0.h_2.N. Every branch returns e9.C_2.a.
 */
package app.ui.components;

import app.browser.ui.BrowserLayout;
import app.functions.e4_2;
import app.functions.h_2;
import app.functions.p5_2;

public final class ComposeFactoryLambda implements s9.n {
    /**
     * Read only by the switch in invoke; any value other than 0 to 8 falls to the
     * BrowserLayout.Container branch.
     */
    public final int mode;

    public final z0.c_2 content;

    /**
     * The flags argument is not stored and mode is always 5, so instances built here always take
     * the h_2.b branch.
     */
    public ComposeFactoryLambda(z0.c_2 content, int flags) {
        mode = 5;
        float defaultSize = h_2.a;
        float defaultSizeCopy = h_2.a;
        this.content = content;
    }

    /**
     * Stores the given mode directly; the byte parameter only tells this signature apart from the
     * next one and is not kept.
     */
    public ComposeFactoryLambda(z0.c_2 content, int mode, byte marker) {
        this.mode = mode;
        this.content = content;
    }

    /**
     * Same effect as the byte overload: mode is stored and flags is dropped.
     */
    public ComposeFactoryLambda(z0.c_2 content, int flags, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        boolean executeFallback = false;
        e9.C_2 unit = e9.C_2.a;
        z0.c_2 content = this.content;
        int mode = this.mode;
        r0.q_2 composer = (r0.q_2) composerObj;
        Integer changedValue = (Integer) changedObj;
        switch (mode) {
            case 0:
                int intValue = changedValue.intValue();
                // Example: a changed value of 6 gives 6 & 1 = 0 and 6 & 3 = 2, so the second
                // argument is false; a value of 3 gives 1 and true. Content is invoked only when V
                // returns true, otherwise Y is called.
                if (composer.V(intValue & 1, (intValue & 3) != 2)) {
                    content.invoke(composer, 0);
                } else {
                    composer.Y();
                }
                return unit;
            case 1:
                int rowIntValue = changedValue.intValue();
                if (composer.V(rowIntValue & 1, (rowIntValue & 3) != 2)) {
                    Integer zero = 0;
                    // Unlike the other direct branches, content here receives E.z0_2.a ahead of
                    // the composer and a boxed zero.
                    content.invoke(E.z0_2.a, composer, zero);
                } else {
                    composer.Y();
                }
                return unit;
            case 2:
                // getClass() throws NullPointerException for a null argument; apart from that the
                // Integer's value is ignored, and the constant 7 goes through r0.h_2.N instead.
                changedValue.getClass();
                int changed2 = r0.h_2.N(7);
                I.m.d(content, composer, changed2);
                return unit;
            case 3:
                int intValue2 = changedValue.intValue();
                if (composer.V(intValue2 & 1, (intValue2 & 3) != 2)) {
                    content.invoke(composer, 0);
                } else {
                    composer.Y();
                }
                return unit;
            case 4:
                int intValue3 = changedValue.intValue();
                if (composer.V(intValue3 & 1, (intValue3 & 3) != 2)) {
                    content.invoke(composer, 0);
                } else {
                    composer.Y();
                }
                return unit;
            case 5:
                changedValue.getClass();
                int changed3 = r0.h_2.N(439);
                float defaultSize = h_2.a;
                float defaultSizeCopy = h_2.a;
                h_2.b(content, composer, changed3);
                return unit;
            case 6:
                changedValue.getClass();
                int changed4 = r0.h_2.N(55);
                e4_2.a(content, composer, changed4);
                return unit;
            case 7:
                changedValue.getClass();
                int changed5 = r0.h_2.N(1);
                p5_2.c(content, composer, changed5);
                return unit;
            case 8:
                int intValue4 = changedValue.intValue();
                // executeFallback stays false, so this test is the same as in the other direct
                // branches; only the 6 passed to content differs.
                if (composer.V(intValue4 & 1, (intValue4 & 3) != 2 ? true : executeFallback)) {
                    content.invoke(composer, 6);
                } else {
                    composer.Y();
                }
                return unit;
            default:
                // Reached for any unlisted mode, including negative values.
                changedValue.getClass();
                int changed6 = r0.h_2.N(7);
                BrowserLayout.Container(content, composer, changed6);
                return unit;
        }
    }
}
