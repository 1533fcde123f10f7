/*
 * Creates the singleton navigation entry for the "foryou" route, pairing two vector icons that the
 * static initializer resolves in turn. For each icon it first reads a static field held by another
 * class. Only when that field is null does it trace a path with a K3.d_2 builder, hand the
 * finished path to an S0.e_2 builder, and write the result back to the field so later readers
 * reuse it. The first icon becomes the selected icon and the second the unselected one.
 */
package app.ui.components;

import config.Helpers;

public final class ForYouItem extends NavItem {
    public static final ForYouItem INSTANCE;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any two ForYouItem objects compare equal, and the constant hash code keeps that
            // consistent.
            return other instanceof ForYouItem;
        }
    }

    @Override
    public final int hashCode() {
        return -1393918732;
    }

    @Override
    public final String toString() {
        return "Foryou";
    }

    static {
        S0.f_2 playlistIcon = y7.j_2.b;
        if (playlistIcon == null) {
            // Both icons here pass true as the eighth builder argument, where the Favourite and
            // Settings icons pass false.
            S0.e_2 builder = new S0.e_2("AutoMirrored.Filled.FeaturedPlayList", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            int defaultFillType = S0.H_2.a;
            M0.T_2 solidColor = new M0.T_2(M0.u_2.b);
            K3.d_2 pathBuilder = Helpers.createPath(21.0f, 3.0f, 3.0f, 3.0f);
            pathBuilder.p(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.A(14.0f);
            pathBuilder.p(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.s(18.0f);
            pathBuilder.p(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.t(23.0f, 5.0f);
            pathBuilder.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            Helpers.resetAndSetPoints(pathBuilder, 12.0f, 11.0f, 3.0f, 11.0f);
            pathBuilder.t(3.0f, 9.0f);
            pathBuilder.s(9.0f);
            pathBuilder.A(2.0f);
            pathBuilder.n();
            pathBuilder.v(12.0f, 7.0f);
            pathBuilder.t(3.0f, 7.0f);
            pathBuilder.t(3.0f, 5.0f);
            pathBuilder.s(9.0f);
            pathBuilder.A(2.0f);
            pathBuilder.n();
            S0.e_2.a(builder, pathBuilder.a, 0, solidColor);
            playlistIcon = builder.b();
            y7.j_2.b = playlistIcon;
        }
        S0.f_2 outlinedIcon = h3.h_2.c;
        if (outlinedIcon == null) {
            S0.e_2 builder2 = new S0.e_2("AutoMirrored.Rounded.FeaturedPlayList", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            int defaultFillType2 = S0.H_2.a;
            M0.T_2 solidColor2 = new M0.T_2(M0.u_2.b);
            // The start point and the next seven path calls match the first icon's path exactly,
            // so the two drawings share that outer segment and differ only from the
            // resetAndSetPoints call onward.
            K3.d_2 pathBuilder2 = Helpers.createPath(21.0f, 3.0f, 3.0f, 3.0f);
            pathBuilder2.p(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder2.A(14.0f);
            pathBuilder2.p(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder2.s(18.0f);
            pathBuilder2.p(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder2.t(23.0f, 5.0f);
            pathBuilder2.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            Helpers.resetAndSetPoints(pathBuilder2, 11.0f, 11.0f, 4.0f, 11.0f);
            pathBuilder2.p(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder2.x(0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder2.s(7.0f);
            pathBuilder2.p(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder2.x(-0.45f, 1.0f, -1.0f, 1.0f);
            Helpers.resetAndSetPoints(pathBuilder2, 11.0f, 7.0f, 4.0f, 7.0f);
            pathBuilder2.p(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            pathBuilder2.x(0.45f, -1.0f, 1.0f, -1.0f);
            pathBuilder2.s(7.0f);
            pathBuilder2.p(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            pathBuilder2.x(-0.45f, 1.0f, -1.0f, 1.0f);
            // A single n() closes this path after both inner shapes, whereas the first path calls
            // n() after each of its two inner shapes.
            pathBuilder2.n();
            S0.e_2.a(builder2, pathBuilder2.a, 0, solidColor2);
            outlinedIcon = builder2.b();
            h3.h_2.c = outlinedIcon;
        }
        S0.f_2 filledIcon = playlistIcon;
        S0.f_2 outlinedIcon2 = outlinedIcon;
        INSTANCE = new ForYouItem("foryou", filledIcon, outlinedIcon2, 2131886647);
    }

    public ForYouItem(String route, S0.f_2 selectedIcon, S0.f_2 unselectedIcon, int labeResId) {
        super(route, selectedIcon, unselectedIcon, labeResId);
    }
}
