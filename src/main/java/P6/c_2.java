/*
 * Factory passed to n.g by a_2's static block. Its a() and c() both report K6.c_2.class, and
 * b(...) wraps the given g_2 handle in a new b_2. It also holds the logger b_2 writes to.
 */
package P6;

import A.g_2;

import K6.m;

import java.util.logging.Logger;

public final class c_2 implements m {

    public static final Logger a = Logger.getLogger(c_2.class.getName());
    public static final c_2 b = new c_2();

    @Override
    public final Class a() {
        return K6.c_2.class;
    }

    @Override
    public final Object b(g_2 keysetHandle) {
        return new b_2(keysetHandle);
    }

    @Override
    public final Class c() {
        return K6.c_2.class;
    }
}
