/*
 * Defines the singleton navigation entry for the "favourite" route. The static initializer builds
 * it once, using an icon that is either read from a shared static cache or drawn and then stored
 * in that cache.
 */
package app.ui.components;

public final class FavouriteItem extends NavItem {
    public static final FavouriteItem INSTANCE;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equality depends on type alone, so every FavouriteItem equals every other, and the
            // fixed hashCode below keeps equals and hashCode consistent.
            return other instanceof FavouriteItem;
        }
    }

    @Override
    public final int hashCode() {
        return -2144355925;
    }

    @Override
    public final String toString() {
        return "Favourite";
    }

    static {
        S0.f_2 cached = Ta.l_2.e;
        // On a miss the vector is built and written back to Ta.l_2.e, so the next reader of that
        // field gets this same object.
        if (cached == null) {
            S0.e_2 builder = new S0.e_2("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = S0.H_2.a;
            M0.T_2 solidColor = new M0.T_2(M0.u_2.b);
            K3.d_2 pathBuilder = new K3.d_2(1, false);
            pathBuilder.v(10.0f, 20.0f);
            pathBuilder.A(-6.0f);
            pathBuilder.s(4.0f);
            pathBuilder.A(6.0f);
            pathBuilder.s(5.0f);
            pathBuilder.A(-8.0f);
            pathBuilder.s(3.0f);
            pathBuilder.t(12.0f, 3.0f);
            pathBuilder.t(2.0f, 12.0f);
            pathBuilder.s(3.0f);
            pathBuilder.A(8.0f);
            pathBuilder.n();
            S0.e_2.a(builder, pathBuilder.a, 0, solidColor);
            cached = builder.b();
            Ta.l_2.e = cached;
        }
        S0.f_2 icon = cached;
        // The built icon becomes the selected icon, the unselected one comes from f0.l_2.l(), and
        // the resource id is passed through as labelResId.
        INSTANCE = new FavouriteItem("favourite", icon, f0.l_2.l(), 2131886646);
    }

    public FavouriteItem(String route, S0.f_2 selectedIcon, S0.f_2 unselectedIcon, int labeResId) {
        super(route, selectedIcon, unselectedIcon, labeResId);
    }
}
