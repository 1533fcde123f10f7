/*
 * Base type for the navigation entries, each holding a route string, selected and unselected
 * icons, and a label resource id. ITEMS gathers the three singletons.
 */
package app.ui.components;

import java.util.List;

public abstract class NavItem {
    public static final List ITEMS = f0.d_2.P(new NavItem[]{ForYouItem.INSTANCE, FavouriteItem.INSTANCE, SettingsItem.INSTANCE});
    public final String route;
    public final S0.f_2 selectedIcon;
    public final S0.f_2 unselectedIcon;
    public final int labelResId;

    public NavItem(String route, S0.f_2 selectedIcon, S0.f_2 unselectedIcon, int labeResId) {
        this.route = route;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.labelResId = labeResId;
    }
}
