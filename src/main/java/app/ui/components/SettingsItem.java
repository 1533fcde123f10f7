/*
 * Creates the singleton navigation entry for the "setting" route. Its static initializer resolves
 * two vector icons. For each, it reads a static cache field owned by another class and, only when
 * that field is null, traces a path with a K3.d_2 builder started by Strings.vector2. It then
 * feeds the path to an S0.e_2 builder named "Filled.Settings" or "Rounded.Settings" and stores the
 * built icon back in the field. The Filled icon becomes the selected icon, the Rounded one the
 * unselected icon, and the label resource id is forwarded to NavItem.
 */
package app.ui.components;

import app.text.Strings;

public final class SettingsItem extends NavItem {
    public static final SettingsItem INSTANCE;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equality depends only on the runtime type, so all SettingsItem instances are
            // interchangeable as keys in maps and sets, and the constant hash code agrees with
            // that.
            return other instanceof SettingsItem;
        }
    }

    @Override
    public final int hashCode() {
        return -1893761070;
    }

    @Override
    public final String toString() {
        return "Setting";
    }

    static {
        // a.a_2.c is both the cache read here and the field written at the end of this block, so a
        // non-null value skips the entire path construction.
        S0.f_2 icon = a.a_2.c;
        if (icon == null) {
            // Unlike the ForYou icons, this builder passes false as its eighth argument.
            S0.e_2 builder = new S0.e_2("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = S0.H_2.a;
            M0.T_2 solidColor = new M0.T_2(M0.u_2.b);
            // The outline starts at (19.14, 12.94) and returns to those same coordinates in the t
            // call just before the first n().
            K3.d_2 pathBuilder = Strings.vector2(19.14f, 12.94f);
            pathBuilder.p(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
            pathBuilder.p(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
            pathBuilder.u(2.03f, -1.58f);
            pathBuilder.p(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
            pathBuilder.u(-1.92f, -3.32f);
            pathBuilder.p(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
            pathBuilder.u(-2.39f, 0.96f);
            pathBuilder.p(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
            pathBuilder.t(14.4f, 2.81f);
            pathBuilder.p(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
            pathBuilder.s(-3.84f);
            pathBuilder.p(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
            pathBuilder.t(9.25f, 5.35f);
            pathBuilder.o(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
            pathBuilder.t(5.24f, 5.33f);
            pathBuilder.p(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
            pathBuilder.t(2.74f, 8.87f);
            pathBuilder.o(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
            pathBuilder.u(2.03f, 1.58f);
            pathBuilder.o(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
            pathBuilder.x(0.02f, 0.64f, 0.07f, 0.94f);
            pathBuilder.u(-2.03f, 1.58f);
            pathBuilder.p(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
            pathBuilder.u(1.92f, 3.32f);
            pathBuilder.p(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
            pathBuilder.u(2.39f, -0.96f);
            pathBuilder.p(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
            pathBuilder.u(0.36f, 2.54f);
            pathBuilder.p(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
            pathBuilder.s(3.84f);
            pathBuilder.p(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
            pathBuilder.u(0.36f, -2.54f);
            pathBuilder.p(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
            pathBuilder.u(2.39f, 0.96f);
            pathBuilder.p(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
            pathBuilder.u(1.92f, -3.32f);
            pathBuilder.p(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
            pathBuilder.t(19.14f, 12.94f);
            pathBuilder.n();
            // A second subpath begins at (12.0, 15.6), and its final w call ends on that same
            // point before n() closes it.
            pathBuilder.v(12.0f, 15.6f);
            pathBuilder.p(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
            pathBuilder.x(1.62f, -3.6f, 3.6f, -3.6f);
            pathBuilder.x(3.6f, 1.62f, 3.6f, 3.6f);
            pathBuilder.w(13.98f, 15.6f, 12.0f, 15.6f);
            pathBuilder.n();
            // Both subpaths in pathBuilder.a are added in one call with the single M0.T_2 created
            // above, and builder.b() then produces the icon.
            S0.e_2.a(builder, pathBuilder.a, 0, solidColor);
            icon = builder.b();
            a.a_2.c = icon;
        }
        S0.f_2 icon2 = icon;
        // The Rounded icon has its own cache field, f0.g_2.e, so the two icons are cached and
        // rebuilt independently of each other.
        S0.f_2 cached = f0.g_2.e;
        if (cached == null) {
            S0.e_2 builder2 = new S0.e_2("Rounded.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int i = S0.H_2.a;
            M0.T_2 solidColor2 = new M0.T_2(M0.u_2.b);
            // The construction follows the Filled icon: the outline starts at (19.5, 12.0), and
            // the o call before the first n() lands back on that point.
            K3.d_2 pathBuilder2 = Strings.vector2(19.5f, 12.0f);
            pathBuilder2.p(0.0f, -0.23f, -0.01f, -0.45f, -0.03f, -0.68f);
            pathBuilder2.u(1.86f, -1.41f);
            pathBuilder2.p(0.4f, -0.3f, 0.51f, -0.86f, 0.26f, -1.3f);
            pathBuilder2.u(-1.87f, -3.23f);
            pathBuilder2.p(-0.25f, -0.44f, -0.79f, -0.62f, -1.25f, -0.42f);
            pathBuilder2.u(-2.15f, 0.91f);
            pathBuilder2.p(-0.37f, -0.26f, -0.76f, -0.49f, -1.17f, -0.68f);
            pathBuilder2.u(-0.29f, -2.31f);
            pathBuilder2.o(14.8f, 2.38f, 14.37f, 2.0f, 13.87f, 2.0f);
            pathBuilder2.s(-3.73f);
            pathBuilder2.o(9.63f, 2.0f, 9.2f, 2.38f, 9.14f, 2.88f);
            pathBuilder2.t(8.85f, 5.19f);
            pathBuilder2.p(-0.41f, 0.19f, -0.8f, 0.42f, -1.17f, 0.68f);
            pathBuilder2.t(5.53f, 4.96f);
            pathBuilder2.p(-0.46f, -0.2f, -1.0f, -0.02f, -1.25f, 0.42f);
            pathBuilder2.t(2.41f, 8.62f);
            pathBuilder2.p(-0.25f, 0.44f, -0.14f, 0.99f, 0.26f, 1.3f);
            pathBuilder2.u(1.86f, 1.41f);
            pathBuilder2.o(4.51f, 11.55f, 4.5f, 11.77f, 4.5f, 12.0f);
            pathBuilder2.x(0.01f, 0.45f, 0.03f, 0.68f);
            pathBuilder2.u(-1.86f, 1.41f);
            pathBuilder2.p(-0.4f, 0.3f, -0.51f, 0.86f, -0.26f, 1.3f);
            pathBuilder2.u(1.87f, 3.23f);
            pathBuilder2.p(0.25f, 0.44f, 0.79f, 0.62f, 1.25f, 0.42f);
            pathBuilder2.u(2.15f, -0.91f);
            pathBuilder2.p(0.37f, 0.26f, 0.76f, 0.49f, 1.17f, 0.68f);
            pathBuilder2.u(0.29f, 2.31f);
            pathBuilder2.o(9.2f, 21.62f, 9.63f, 22.0f, 10.13f, 22.0f);
            pathBuilder2.s(3.73f);
            pathBuilder2.p(0.5f, 0.0f, 0.93f, -0.38f, 0.99f, -0.88f);
            pathBuilder2.u(0.29f, -2.31f);
            pathBuilder2.p(0.41f, -0.19f, 0.8f, -0.42f, 1.17f, -0.68f);
            pathBuilder2.u(2.15f, 0.91f);
            pathBuilder2.p(0.46f, 0.2f, 1.0f, 0.02f, 1.25f, -0.42f);
            pathBuilder2.u(1.87f, -3.23f);
            pathBuilder2.p(0.25f, -0.44f, 0.14f, -0.99f, -0.26f, -1.3f);
            pathBuilder2.u(-1.86f, -1.41f);
            pathBuilder2.o(19.49f, 12.45f, 19.5f, 12.23f, 19.5f, 12.0f);
            pathBuilder2.n();
            // The second subpath opens at (12.04, 15.5), and its w call ends at the same
            // coordinates.
            pathBuilder2.v(12.04f, 15.5f);
            pathBuilder2.p(-1.93f, 0.0f, -3.5f, -1.57f, -3.5f, -3.5f);
            pathBuilder2.x(1.57f, -3.5f, 3.5f, -3.5f);
            pathBuilder2.x(3.5f, 1.57f, 3.5f, 3.5f);
            pathBuilder2.w(13.97f, 15.5f, 12.04f, 15.5f);
            pathBuilder2.n();
            S0.e_2.a(builder2, pathBuilder2.a, 0, solidColor2);
            cached = builder2.b();
            f0.g_2.e = cached;
        }
        S0.f_2 icon3 = cached;
        // icon2 from the Filled build is passed as selectedIcon and icon3 from the Rounded build
        // as unselectedIcon.
        INSTANCE = new SettingsItem("setting", icon2, icon3, 2131886649);
    }

    public SettingsItem(String route, S0.f_2 selectedIcon, S0.f_2 unselectedIcon, int labeResId) {
        super(route, selectedIcon, unselectedIcon, labeResId);
    }
}
