/*
 * One two-argument composable lambda forwards to one of seven UIs, chosen by a kind. Most
 * constructors fix the kind themselves, but the general constructor takes it as a parameter, and
 * that is the only way to reach kind 1 or the default branch. Four `Object` slots and one boolean
 * change meaning with the kind. `invoke` reads them all once and casts them to the types that kind
 * expects. Kinds 0, 2, 3 and 4 call a composable with a fixed changed value, while kinds 1, 5 and
 * the default first test the incoming changed int with `composer.V` and call `composer.Y` when
 * that returns false.
 */
package app.media.ui;

import app.channels.ChannelEntity;
import app.channels.ChannelSelector;
import app.channels.EpgProgram;
import app.common.CommonComposables;
import app.di.TimeFormats;
import app.interaction.SearchQueryState;
import app.navigation.PlayerContent;
import app.ui2.PanelComposables;
import app.player.PlayerActions;
import app.playlist.PlaylistTabActions;
import app.prefs.AppSettings;
import app.prefs.SettingsProvider;
import app.transition.OverlayState;

import e9.C_2;

import app.functions.R5_2;
import app.functions.c0_2;
import app.functions.d0;
import app.functions.m6_2;
import app.functions.n0_2;
import app.functions.n6_2;

import q1.M_2;
import q1.W_2;

import app.host.Y_2;

public final class PlaylistContentLambda implements s9.n {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Holds the selected channel URL (0), settings (1), search overlay state (2), server name (3),
     * a `S9.t_2` value (4), the no-refresh text (5), or the title holder (default).
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    /**
     * For kind 5 this picks the refresh countdown over the programme line. For kind 2 it is the
     * `visible` flag.
     */
    public final boolean enabled;

    /**
     * Kind 2, the search bar. The trailing int is discarded.
     */
    public PlaylistContentLambda(OverlayState searchBarProgress, SearchQueryState searchQuery, s9.a_2 onSearchQueryChange, F0.s_2 modifier, boolean visible, int unused) {
        this.kind = 2;
        this.primary = searchBarProgress;
        this.secondary = searchQuery;
        this.tertiary = onSearchQueryChange;
        this.extra = modifier;
        this.enabled = visible;
    }

    /**
     * The general constructor takes its kind from the caller. `extra` is typed `e9.e_2` here,
     * although `invoke` later casts it to `z0.c_2` (kind 1) or `s9.k_2` (default).
     */
    public PlaylistContentLambda(Object primary, boolean enabled, Object tertiary, Object secondary, e9.e_2 extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Kind 3. The selector goes to `tertiary` and the callback to `secondary`, so slot order
     * differs from parameter order.
     */
    public PlaylistContentLambda(String selectedServer, ChannelSelector channels, boolean enabled, s9.k_2 onSelectServer, F0.p_2 modifier, int unused) {
        this.kind = 3;
        this.primary = selectedServer;
        this.tertiary = channels;
        this.enabled = enabled;
        this.secondary = onSelectServer;
        this.extra = modifier;
    }

    /**
     * Kind 0. `tertiary` holds the favourite callback and `secondary` the filter toggle, which are
     * cast back in that order.
     */
    public PlaylistContentLambda(String selectedChannelUrl, boolean enabled, s9.a_2 onSetFavorite, s9.k_2 onToggleChannelFilter, F0.s_2 modifier, int unused) {
        this.kind = 0;
        this.primary = selectedChannelUrl;
        this.enabled = enabled;
        this.tertiary = onSetFavorite;
        this.secondary = onToggleChannelFilter;
        this.extra = modifier;
    }

    /**
     * Kind 5. `primary` holds the text shown when the channel has a zero refresh time, and `extra`
     * the text shown once the refresh is due.
     */
    public PlaylistContentLambda(boolean showNextRefresh, ChannelEntity channel, EpgProgram program, String zeroTimeText, String dueText) {
        this.kind = 5;
        this.enabled = showNextRefresh;
        this.tertiary = channel;
        this.secondary = program;
        this.primary = zeroTimeText;
        this.extra = dueText;
    }

    /**
     * Kind 4. The click goes to `tertiary` and the long click to `secondary`.
     */
    public PlaylistContentLambda(boolean enabled, S9.t_2 value, s9.a_2 onClick, s9.a_2 onLongClick, F0.p_2 modifier, int unused) {
        this.kind = 4;
        this.enabled = enabled;
        this.primary = value;
        this.tertiary = onClick;
        this.secondary = onLongClick;
        this.extra = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The slots are read once before the switch, and each branch casts only the ones its kind
        // filled.
        C_2 unit = C_2.a;
        Object tertiary = this.tertiary;
        Object extra = this.extra;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.kind) {
            case 0: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(1);
                s9.k_2 onToggleChannelFilter = (s9.k_2) secondary;
                F0.s_2 modifier = (F0.s_2) extra;
                PlaylistComposables.ChannelItem((String) primary, this.enabled, (s9.a_2) tertiary, onToggleChannelFilter, modifier, composer, changed);
                return unit;
            }
            case 1: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = (Integer) arg2;
                // The low bit and a flag for whether the low two bits differ from 2 are passed to
                // `composer.V`. When it returns false nothing is drawn and `composer.Y` runs
                // instead.
                if (composer.V(1 & changed, (changed & 3) != 2)) {
                    AppSettings settings = (AppSettings) primary;
                    // Theme colour and dark mode are read from the settings state on each run, not
                    // captured.
                    int themeColor = ((Number) settings.themeColor.state.getValue()).intValue();
                    boolean isDarkMode = (Boolean) settings.darkMode.state.getValue();
                    z0.c_2 content = (z0.c_2) extra;
                    boolean enabled = this.enabled;
                    PlayerActions actions = (PlayerActions) secondary;
                    // The player content is wrapped by `z0.d_2.e` under a fixed key, and that
                    // wrapped lambda becomes the body of `AppTheme`.
                    z0.c_2 themedContent = z0.d_2.e(994758164, new PlayerContent(enabled, actions, content, 0), composer);
                    CommonComposables.AppTheme(themeColor, isDarkMode, enabled, (m6_2) tertiary, themedContent, composer, 24576);
                } else {
                    composer.Y();
                }
                return unit;
            }
            case 2: {
                r0.q_2 composer = (r0.q_2) arg1;
                // This kind alone passes 49 through `N`, where kinds 0, 3 and 4 pass 1.
                int changed = r0.h_2.N(49);
                SearchQueryState searchQuery = (SearchQueryState) secondary;
                F0.s_2 modifier = (F0.s_2) extra;
                boolean visible = this.enabled;
                CommonComposables.SearchBar((OverlayState) primary, searchQuery, (s9.a_2) tertiary, modifier, visible, composer, changed);
                return unit;
            }
            case 3: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(1);
                s9.k_2 onSelectServer = (s9.k_2) secondary;
                F0.p_2 modifier = (F0.p_2) extra;
                PanelComposables.ChannelChip((String) primary, (ChannelSelector) tertiary, this.enabled, onSelectServer, modifier, composer, changed);
                return unit;
            }
            case 4: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = r0.h_2.N(1);
                s9.a_2 onLongClick = (s9.a_2) secondary;
                F0.p_2 modifier = (F0.p_2) extra;
                PanelComposables.SyncProgrammesButton(this.enabled, (S9.t_2) primary, (s9.a_2) tertiary, onLongClick, modifier, composer, changed);
                return unit;
            }
            case 5: {
                // Shows either the time until the next refresh or the current programme line.
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = (Integer) arg2;
                if (composer.V(changed & 1, (changed & 3) != 2)) {
                    if (this.enabled) {
                        // Each `f0` group opened in this branch is closed by a `composer.q(false)`
                        // on the same path.
                        composer.f0(2044104162);
                        long nextRefreshTime = ((ChannelEntity) tertiary).nextRefreshTime;
                        // The formatted text is kept in the composer. It is recomputed only when
                        // `composer.e` reports a new refresh time or the stored slot still equals
                        // `r0.m.a`; otherwise the stored string is reused.
                        boolean timeChanged = composer.e(nextRefreshTime);
                        Object formatted = composer.Q();
                        if (timeChanged || formatted == r0.m.a) {
                            F9.e_2 now = F9.g_2.a.e();
                            // The gap between now and the refresh instant is split into whole days
                            // plus hour, minute and second components.
                            long difference = now.a(F9.i_2.g(nextRefreshTime));
                            F9.d_2 dayUnit = F9.d_2.DAYS;
                            long days = F9.b_2.n(difference, dayUnit);
                            int hours = F9.b_2.e(difference);
                            int minutes = F9.b_2.g(difference);
                            int seconds = F9.b_2.i(difference);
                            F9.b_2.h(difference);
                            // The largest non-zero unit wins. A gap of 1 day 5 hours shows the
                            // days amount, and 0 days 3 hours 20 minutes shows only the hours. A
                            // zero refresh time shows `primary`, and when every part is zero or
                            // negative the due text in `extra` is shown.
                            if (nextRefreshTime == 0L) {
                                formatted = (String) primary;
                            } else if (days > 0L) {
                                formatted = F9.b_2.o(F9.i_2.n(days, dayUnit));
                            } else if (hours > 0) {
                                formatted = F9.b_2.o(F9.i_2.m(hours, F9.d_2.HOURS));
                            } else if (minutes > 0) {
                                formatted = F9.b_2.o(F9.i_2.m(minutes, F9.d_2.MINUTES));
                            } else if (seconds > 0) {
                                formatted = F9.b_2.o(F9.i_2.m(seconds, F9.d_2.SECONDS));
                            } else {
                                formatted = (String) extra;
                            }
                            // Storing the string lets later recompositions with the same refresh
                            // time skip the arithmetic.
                            composer.q0(formatted);
                        }
                        String text = (String) formatted;
                        W_2 textStyle = ((m6_2) composer.j(n6_2.a)).l;
                        // The text colour is the `n0_2.a` colour copied through `M0.u_2.b` with
                        // 0.56 as its first float, and the style is `l` from the `n6_2.a` set.
                        R5_2.b(text, null, M0.u_2.b(((M0.u_2) composer.j(n0_2.a)).a, 0.56F, 0.0F, 0.0F, 0.0F, 14), 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                        composer.q(false);
                    } else {
                        EpgProgram program = (EpgProgram) secondary;
                        // A null programme draws nothing but still opens and closes a group under
                        // its own key.
                        if (program != null) {
                            composer.f0(2045478547);
                            long color = ((c0_2) composer.j(d0.a)).f;
                            composer.f0(1862327975);
                            q1.d_2 textBuilder = new q1.d_2();
                            StringBuilder sb = textBuilder.c;
                            // The start time is formatted with the current 12/24-hour setting
                            // after converting the instant through `Y` with `S9.x_2.a()`.
                            boolean use24HourClock = SettingsProvider.current(composer).use24HourClock();
                            F9.e_2 startInstant = F9.i_2.g(program.startTime);
                            String time = TimeFormats.formatTime(android.support.v4.media.session.b_2.Y(startInstant, S9.x_2.a()), use24HourClock, true);
                            u1.t_2 fontWeight = u1.t_2.x;
                            // The bracketed time is appended under a pushed style using colour `f`
                            // and weight `x`, and the `finally` pops that style even if the append
                            // throws. For example, a start formatted as "20:00" with title "News"
                            // gives "[20:00] News" with only the bracket part styled.
                            int pushStyle = textBuilder.d(new M_2(color, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65530));
                            StringBuilder appended;
                            try {
                                appended = sb.append("[" + time + "] ");
                            } finally {
                                textBuilder.c(pushStyle);
                            }
                            appended.append(program.title);
                            q1.g_2 annotatedText = textBuilder.e();
                            composer.q(false);
                            W_2 textStyle = ((m6_2) composer.j(n6_2.a)).l;
                            R5_2.c(annotatedText, null, M0.u_2.b(((M0.u_2) composer.j(n0_2.a)).a, 0.56F, 0.0F, 0.0F, 0.0F, 14), 0L,
                                    null, 0L, 0L, 2, false, 1, 0, null, null, textStyle, composer, 0, 24960, 241658);
                            composer.q(false);
                        } else {
                            composer.f0(2045905045);
                            composer.q(false);
                        }
                    }
                } else {
                    composer.Y();
                }
                return unit;
            }
            default: {
                r0.q_2 composer = (r0.q_2) arg1;
                int changed = (Integer) arg2;
                if (composer.V(changed & 1, (changed & 3) != 2)) {
                    // The title holder is read for the row text and is also passed whole to
                    // `PlaylistTabActions`.
                    Y_2 title = (Y_2) primary;
                    String playlistName = (String) title.getValue();
                    F0.s_2 modifier = y.y_2.e(F0.p_2.a, ((c0_2) composer.j(d0.a)).p, M0.A_2.b);
                    s9.k_2 onBackClick = (s9.k_2) secondary;
                    s9.k_2 onRefreshClick = (s9.k_2) extra;
                    boolean enabled = this.enabled;
                    s9.a_2 onEditPlaylist = (s9.a_2) tertiary;
                    // The playlist name, a background modifier from colour `p` of the `d0` set, a
                    // fixed string argument, and the action buttons built by `z0.d_2.e` under a
                    // fixed key all go to `v.h_2.a`.
                    v.h_2.a(playlistName, modifier, null, null, "playlist-tab-row-action-buttons", null,
                            z0.d_2.e(-1441645564, new PlaylistTabActions(enabled, onEditPlaylist, onBackClick, title, onRefreshClick), composer), composer, 1597440, 44);
                } else {
                    composer.Y();
                }
                return unit;
            }
        }
    }
}
