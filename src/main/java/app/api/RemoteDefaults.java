/*
 * Holds one shared A0_2 value made by B0_2.b(7, null) when the class loads, and also runs
 * F_2.c(F_2.e()) once at that time.
 */
package app.api;

import H9.F_2;

import K9.A0_2;
import K9.B0_2;

import java.util.ArrayList;

public abstract class RemoteDefaults {

    public static final A0_2 defaultSpec = B0_2.b(7, null);

    static {
        F_2.c(F_2.e());
        new ArrayList<>();
    }
}
