/*
 * Runs entirely in a static initializer when the class first loads. It builds a one-entry map of
 * f_2 descriptors keyed by their class field, passes the c_2 singleton to n.g, and, only when
 * O6.a_2.a() is false, passes n.e an h_2 built from F_2.class and a fresh descriptor array. A
 * GeneralSecurityException from either call becomes ExceptionInInitializerError, so the class
 * fails to load and later uses get NoClassDefFoundError.
 */
package P6;

import K6.n;

import L6.f_2;
import L6.h_2;

import O8.m0_2;

import W6.F_2;
import W6.s0_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class a_2 {

    public static final int a;

    static {
        a = 0;
        f_2[] constructors = {new f_2(K6.c_2.class, 9)};
        HashMap map = new HashMap<>();
        f_2 ctor = constructors[0];
        boolean duplicate = map.containsKey(ctor.a);
        Class primitiveClass = ctor.a;
        if (duplicate) {
            String message = m0_2.l(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive "));
            throw new IllegalArgumentException(message);
        }
        map.put(primitiveClass, ctor);
        Class firstPrimitiveClass = constructors[0].a;
        Collections.unmodifiableMap(map);
        int configNameFieldNumber = s0_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            n.g(c_2.b);

            if (!O6.a_2.a()) {
                f_2[] ctors = {new f_2(K6.c_2.class, 9)};
                n.e(new h_2(F_2.class, ctors, 8), true);
            }
        } catch (GeneralSecurityException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }
}
