/*
 * Draws one of twenty-three fixed pieces of menu content, chosen by kind: kinds 0 to 21 each have
 * their own case, and any other value falls to the default. invoke expects an r0.q_2 as its first
 * argument and an Integer as its second. Each branch passes V the Integer's low bit and whether
 * its low two bits differ from 2, emits content only when V returns true, and otherwise calls Y.
 * Text entries go through R5_2.b with a fixed label, and icon entries go through Z0_2.a with a
 * vector. Every path returns the unit value.
 */
package app.browser;

public final class MenuEntryContent implements s9.n {
    public final int kind;

    public MenuEntryContent(int i) {
        this.kind = i;
    }

    @Override // s9.n
    public final Object invoke(Object obj, Object obj2) {
        e9.C_2 unit = e9.C_2.a;
        // z is false and is read only by the path builder constructor in kind 21.
        boolean z = false;
        switch (this.kind) {
            // Kind 0: an icon from f0.d_2.E(), the only icon case that passes a string ("Play") as
            // its second argument. Example: an Integer of 2 gives V a low bit of 0 and false,
            // because its low two bits equal 2; an Integer of 3 gives 1 and true.
            case 0:
                r0.q_2 composer = (r0.q_2) obj;
                if (composer.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.d_2.E(), "Play", null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.Y();
                                    break;
                }
            // Kind 1: an icon from f9.m.S(). Unlike the other icon cases, it passes a value built
            // by M0.A_2.d as the fourth argument and uses its own trailing values, 3120 and 4.
            case 1:
                r0.q_2 composer2 = (r0.q_2) obj;
                if (composer2.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f9.m.S(), null, null, M0.A_2.d(4294940672L), composer2, 3120, 4);
                    break;
                } else {
                    composer2.Y();
                                    break;
                }
            // Kind 2 is the first text entry. As in every text entry in this switch, R5_2.b
            // receives the label, the r0.q_2 and the trailing values 6, 0 and 262142.
            case 2:
                r0.q_2 composer3 = (r0.q_2) obj;
                if (composer3.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Select User Agent", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 262142);
                    break;
                } else {
                    composer3.Y();
                                    break;
                }
            // Kind 3: the "Search Engine" text entry.
            case 3:
                r0.q_2 composer4 = (r0.q_2) obj;
                if (composer4.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Search Engine", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 262142);
                    break;
                } else {
                    composer4.Y();
                                    break;
                }
            // Kind 4: an icon from u9.a_2.z() with no description string.
            case 4:
                r0.q_2 composer5 = (r0.q_2) obj;
                if (composer5.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(u9.a_2.z(), null, null, 0L, composer5, 48, 12);
                    break;
                } else {
                    composer5.Y();
                                    break;
                }
            // Kind 5 shows "Find on page..." with an ellipsis. Kind 18 has its own, different
            // "Find on Page" label, so changing one leaves the other as it is.
            case 5:
                r0.q_2 composer6 = (r0.q_2) obj;
                if (composer6.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Find on page...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 262142);
                    break;
                } else {
                    composer6.Y();
                                    break;
                }
            // Kind 6: an icon from f0.f_2.i().
            case 6:
                r0.q_2 composer7 = (r0.q_2) obj;
                if (composer7.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.f_2.i(), null, null, 0L, composer7, 48, 12);
                    break;
                } else {
                    composer7.Y();
                                    break;
                }
            // Kind 7: the "Ad Block" text entry.
            case 7:
                r0.q_2 composer8 = (r0.q_2) obj;
                if (composer8.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Ad Block", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 262142);
                    break;
                } else {
                    composer8.Y();
                                    break;
                }
            // Kind 8: an icon from f0.e_2.h().
            case 8:
                r0.q_2 composer9 = (r0.q_2) obj;
                if (composer9.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.e_2.h(), null, null, 0L, composer9, 48, 12);
                    break;
                } else {
                    composer9.Y();
                                    break;
                }
            // Kind 9 uses the same f0.d_2.G() icon as kind 19, so both must change together to
            // stay alike.
            case 9:
                r0.q_2 composer10 = (r0.q_2) obj;
                if (composer10.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.d_2.G(), null, null, 0L, composer10, 48, 12);
                    break;
                } else {
                    composer10.Y();
                                    break;
                }
            // Kind 10 draws a vector it builds itself instead of getting one from a factory call.
            case 10:
                r0.q_2 composer11 = (r0.q_2) obj;
                if (composer11.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Build the "Rounded.Devices" icon once and cache it
                    S0.f_2 imageVector = C4.e_2.w;
                    // C4.e_2.w is a static slot shared by every MenuEntryContent instance. The
                    // path below is built only while the slot is null, and every later call, from
                    // any instance, reuses the stored vector.
                    if (imageVector == null) {
                        // All four size arguments are 24, and the coordinates below stay within 0
                        // to 24, for example x = 23 and 24 in the second group of calls.
                        S0.e_2 imageVectorBuilder = new S0.e_2("Rounded.Devices", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault = S0.H_2.a;
                        M0.T_2 solidBrush = new M0.T_2(M0.u_2.b);
                        // The calls below form three groups, each ending in an n() call; the
                        // second and third groups begin with v(23, 8) and v(22, 17).
                        K3.d_2 devicesPath = c0.a_2.d(4.0f, 7.0f);
                        devicesPath.p(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        devicesPath.s(16.0f);
                        devicesPath.p(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        devicesPath.x(-0.45f, -1.0f, -1.0f, -1.0f);
                        devicesPath.t(4.0f, 4.0f);
                        devicesPath.p(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        devicesPath.A(11.0f);
                        devicesPath.s(-0.5f);
                        devicesPath.p(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        devicesPath.w(0.67f, 20.0f, 1.5f, 20.0f);
                        devicesPath.t(14.0f, 20.0f);
                        devicesPath.A(-3.0f);
                        devicesPath.t(4.0f, 17.0f);
                        devicesPath.t(4.0f, 7.0f);
                        devicesPath.n();
                        devicesPath.v(23.0f, 8.0f);
                        devicesPath.s(-6.0f);
                        devicesPath.p(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        devicesPath.A(10.0f);
                        devicesPath.p(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                        devicesPath.s(6.0f);
                        devicesPath.p(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        devicesPath.t(24.0f, 9.0f);
                        devicesPath.p(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        devicesPath.n();
                        devicesPath.v(22.0f, 17.0f);
                        devicesPath.s(-4.0f);
                        devicesPath.A(-7.0f);
                        devicesPath.s(4.0f);
                        devicesPath.A(7.0f);
                        devicesPath.n();
                        // The finished path data (devicesPath.a) and the solid brush go to the
                        // builder. The cache is written only after b() returns, so a throw here
                        // leaves the slot null and the next call builds again.
                        S0.e_2.a(imageVectorBuilder, devicesPath.a, 0, solidBrush);
                        imageVector = imageVectorBuilder.b();
                        C4.e_2.w = imageVector;
                    }
                    Z0_2.a(imageVector, null, null, 0L, composer11, 48, 12);
                    break;
                } else {
                    composer11.Y();
                                    break;
                }
            // Kind 11: the "Extensions" text entry.
            case 11:
                r0.q_2 composer12 = (r0.q_2) obj;
                if (composer12.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Extensions", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 262142);
                    break;
                } else {
                    composer12.Y();
                                    break;
                }
            // Kind 12: an icon from h3.h_2.s().
            case 12:
                r0.q_2 composer13 = (r0.q_2) obj;
                if (composer13.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(h3.h_2.s(), null, null, 0L, composer13, 48, 12);
                    break;
                } else {
                    composer13.Y();
                                    break;
                }
            // Kind 13: the "Privacy Dashboard" text entry.
            case 13:
                r0.q_2 composer14 = (r0.q_2) obj;
                if (composer14.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Privacy Dashboard", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 262142);
                    break;
                } else {
                    composer14.Y();
                                    break;
                }
            // Kind 14: an icon from f0.j_2.n().
            case 14:
                r0.q_2 composer15 = (r0.q_2) obj;
                if (composer15.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.j_2.n(), null, null, 0L, composer15, 48, 12);
                    break;
                } else {
                    composer15.Y();
                                    break;
                }
            // Kind 15: the "Enter Fullscreen" text entry; its label is fixed and depends on no
            // state.
            case 15:
                r0.q_2 composer16 = (r0.q_2) obj;
                if (composer16.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Enter Fullscreen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 6, 0, 262142);
                    break;
                } else {
                    composer16.Y();
                                    break;
                }
            // Kind 16: the "History" text entry.
            case 16:
                r0.q_2 composer17 = (r0.q_2) obj;
                if (composer17.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("History", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 262142);
                    break;
                } else {
                    composer17.Y();
                                    break;
                }
            // Kind 17: an icon from f0.k_2.g().
            case 17:
                r0.q_2 composer18 = (r0.q_2) obj;
                if (composer18.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.k_2.g(), null, null, 0L, composer18, 48, 12);
                    break;
                } else {
                    composer18.Y();
                                    break;
                }
            // Kind 18: the "Find on Page" text entry, separate from kind 5's label.
            case 18:
                r0.q_2 composer19 = (r0.q_2) obj;
                if (composer19.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Find on Page", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer19, 6, 0, 262142);
                    break;
                } else {
                    composer19.Y();
                                    break;
                }
            // Kind 19: the same f0.d_2.G() icon as kind 9.
            case 19:
                r0.q_2 composer20 = (r0.q_2) obj;
                if (composer20.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    Z0_2.a(f0.d_2.G(), null, null, 0L, composer20, 48, 12);
                    break;
                } else {
                    composer20.Y();
                                    break;
                }
            // Kind 20: the "Bookmarks" text entry.
            case 20:
                r0.q_2 composer21 = (r0.q_2) obj;
                if (composer21.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Bookmarks", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 262142);
                    break;
                } else {
                    composer21.Y();
                                    break;
                }
            // Kind 21 also builds its own vector and caches it in the static w5.v_2.d, built once
            // in the same way as kind 10.
            case 21:
                r0.q_2 composer22 = (r0.q_2) obj;
                // The operands of the & are swapped here, which gives the same low bit as in the
                // other cases.
                if (composer22.V(1 & ((Integer) obj2).intValue(), (((Integer) obj2).intValue() & 3) != 2)) {
                    // Build the "Rounded.Bookmarks" icon once and cache it
                    S0.f_2 imageVector2 = w5.v_2.d;
                    if (imageVector2 == null) {
                        S0.e_2 imageVectorBuilder2 = new S0.e_2("Rounded.Bookmarks", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault2 = S0.H_2.a;
                        M0.T_2 solidBrush2 = new M0.T_2(M0.u_2.b);
                        // Unlike kind 10, this path starts from a K3.d_2 built directly with 1 and
                        // z (false); its calls form two groups, each ending in n().
                        K3.d_2 pathBuilder = new K3.d_2(1, z);
                        pathBuilder.v(19.0f, 18.0f);
                        pathBuilder.u(2.0f, 1.0f);
                        pathBuilder.z(3.0f);
                        pathBuilder.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.r(8.99f);
                        pathBuilder.o(7.89f, 1.0f, 7.0f, 1.9f, 7.0f, 3.0f);
                        pathBuilder.s(10.0f);
                        pathBuilder.p(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder.A(13.0f);
                        pathBuilder.n();
                        pathBuilder.v(15.0f, 5.0f);
                        pathBuilder.r(5.0f);
                        pathBuilder.p(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.A(16.0f);
                        pathBuilder.u(7.0f, -3.0f);
                        pathBuilder.u(7.0f, 3.0f);
                        pathBuilder.z(7.0f);
                        pathBuilder.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.n();
                        // The cache is written only after b() returns, so a failed build leaves
                        // w5.v_2.d null for the next call to try again.
                        S0.e_2.a(imageVectorBuilder2, pathBuilder.a, 0, solidBrush2);
                        imageVector2 = imageVectorBuilder2.b();
                        w5.v_2.d = imageVector2;
                    }
                    Z0_2.a(imageVector2, null, null, 0L, composer22, 48, 12);
                    break;
                } else {
                    composer22.Y();
                                    break;
                }
            // Any kind outside 0 to 21, negatives included, shows "Desktop Site".
            default:
                r0.q_2 composer23 = (r0.q_2) obj;
                if (composer23.V(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    R5_2.b("Desktop Site", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 262142);
                    break;
                } else {
                    composer23.Y();
                                    break;
                }
        }
        return unit;
    }
}
