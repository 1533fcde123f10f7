/*
 * Hosts the phone UI, with the activity stacking gates in order: a licence login form first, then
 * a maintenance screen or onboarding, and only then the tabbed navigation. RootNavigation wraps a
 * NavHost in a Scaffold whose bottom bar appears only on the four tab routes. It wires the root,
 * detail and playlist configuration destinations to each other through callbacks. Playing a
 * channel takes two steps: the command goes to the composition-local Helper, then PlayerActivity
 * is started with a plain intent. Alerts and the update dialog are composed beside whatever screen
 * the gates allow.
 */
package com.m3u.smartphone

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import android.net.Uri
import androidx.navigation.compose.composable
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel
import com.m3u.smartphone.ui.AppViewModel
import com.m3u.smartphone.ui.business.configuration.PlaylistConfigurationScreen
import com.m3u.smartphone.ui.business.playlist.navigateToPlaylist
import com.m3u.smartphone.ui.business.profile.ProfileDialogs
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import alerts.AlertContent
import alerts.AlertPresenter
import app.alert.MaintenanceScreen
import app.browser.RefreshTabsLambda
import app.browser.SyncViewModel
import app.chat2.AccountViewModel
import app.di.LicenseLoginAction
import app.di.UpdateDialog
import com.m3u.smartphone.ui.business.channel.PlayerActivity
import com.m3u.smartphone.ui.business.onboarding.OnboardingScreen
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel
import com.m3u.smartphone.ui.common.helper.Helper
import com.m3u.smartphone.ui.common.detailGraph
import com.m3u.smartphone.ui.common.helper.localHelper
import com.m3u.smartphone.ui.common.rootGraph
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The top-level routes of the root graph, each a tab. */
private enum class Tab(val route: String, val label: String, val icon: ImageVector) {
    Home("Home", "Home", Icons.Filled.Home),
    LiveTV("LiveTV", "Live TV", Icons.Filled.LiveTv),
    LatestAdded("LatestAdded", "Latest", Icons.Filled.NewReleases),
    MyIpflix("MyIpflix", "My Ipflix", Icons.Filled.Person)
}

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Kept as the Lazy from viewModels and read with value inside setContent, so the view model is
     * created on first composition and scoped to this activity.
     */
    val accountViewModelLazy = viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // One Helper per composition, remembered so recompositions reuse it; it is provided
            // below as localHelper, which RootNavigation reads to play commands.
            val helper = remember { Helper(applicationContext) }
            CompositionLocalProvider(localHelper provides helper) {
                MaterialTheme(colorScheme = darkColorScheme()) {
                    // The licence gate: the login form until a login succeeds or one is remembered.
                    val accountViewModel = accountViewModelLazy.value
                    // While this state holds true only the login form composes; onboarding, alerts
                    // and navigation compose only once it turns false.
                    val loginShown by accountViewModel.loggedInFlow.collectAsState()
                    if (loginShown) {
                        LicenseLoginForm(accountViewModel.errorMessage, LicenseLoginAction(this, 0), LicenseLoginAction(this, 1))
                    } else {
                        // Past the gate: onboarding until it is completed or skipped.
                        val onboardingViewModel: OnboardingViewModel = hiltViewModel()
                        val onboardingComplete by onboardingViewModel.onboardingComplete.collectAsState()
                        // The panel's alert, polled every 30 s: a dialog, or while it says maintenance
                        // the maintenance screen in place of the app.
                        val syncViewModel: SyncViewModel = hiltViewModel()
                        // Keyed on the view model, so the refresh work starts once and is
                        // cancelled when this branch leaves the composition, such as when the
                        // login form comes back.
                        LaunchedEffect(syncViewModel) { RefreshTabsLambda(syncViewModel)(this) }
                        // Null while the sync state or its alert is absent, which shows no alert
                        // at all.
                        val alert = syncViewModel.state.collectAsState().value?.alert
                        // Remembered so the presenter outlives the recompositions that new alerts
                        // cause.
                        val alertPresenter = remember { AlertPresenter() }
                        // Exactly one of these three branches composes: a maintenance alert wins
                        // over unfinished onboarding, and the navigation appears only when neither
                        // applies.
                        if (alert != null && alert.isMaintenance) Surface(Modifier.fillMaxSize()) { MaintenanceScreen(alert) }
                        else if (!onboardingComplete) OnboardingScreen(onboardingViewModel)
                        else RootNavigation(
                            navigateToChannel = { startActivity(Intent(this, PlayerActivity::class.java)) }
                        )
                        // A non-maintenance alert is shown alongside the chosen screen rather than
                        // replacing it.
                        if (alert != null && !alert.isMaintenance) AlertContent(alert, alertPresenter)
                        // Composed on every path past the login, including maintenance and
                        // onboarding.
                        UpdateDialog()
                    }
                }
            }
        }
    }
}

@Composable
private fun RootNavigation(navigateToChannel: () -> Unit) {
    val navController = rememberNavController()
    // The current route drives the bar; it is null until the first destination is on the back
    // stack, which hides the bar.
    val entry by navController.currentBackStackEntryAsState()
    val current = entry?.destination?.route
    Scaffold(
        bottomBar = {
            if (Tab.entries.any { it.route == current }) {
                NavigationBar {
                    Tab.entries.forEach { tab ->
                        NavigationBarItem(
                            selected = tab.route == current,
                            onClick = {
                                navController.navigate(tab.route) {
                                    // Pops back to the start destination while saving the popped
                                    // stack, so each tab keeps one saved history. From Home,
                                    // tapping LiveTV then Latest leaves Home and Latest on the
                                    // stack, and tapping LiveTV again restores its saved state
                                    // instead of starting fresh. launchSingleTop stops a second
                                    // tap on the current tab from stacking a copy.
                                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = { Icon(tab.icon, contentDescription = null) },
                            label = { Text(tab.label) }
                        )
                    }
                }
            }
        }
    ) { padding ->
        val helper = localHelper.current
        // Scope of this composition; a play command launched in it is cancelled if RootNavigation
        // leaves.
        val coroutineScope = rememberCoroutineScope()
        // The profile editor the Home's profile entry opens.
        val appViewModel: AppViewModel = hiltViewModel()
        // Composed outside the NavHost so the profile dialogs can open over any route; they react
        // to appViewModel.profileToEdit, which is set below.
        ProfileDialogs(appViewModel)
        // The Scaffold padding keeps content clear of the bottom bar; the same padding is also
        // handed to the graphs as contentPadding.
        NavHost(navController, startDestination = Tab.Home.route, modifier = Modifier.padding(padding)) {
            // Editing a profile just sets profileToEdit to the current profile, or to null when no
            // profile has the stored id, and ProfileDialogs does the rest. The playlist URL is
            // encoded so characters such as '&' or '?' stay inside the query argument.
            rootGraph(
                navController = navController,
                contentPadding = padding,
                navigateToPlaylist = { navController.navigateToPlaylist(it) },
                navigateToChannel = navigateToChannel,
                navigateToSettingPlaylistManagement = { navController.navigate("settings_detail") },
                navigateToPlaylistConfiguration = { navController.navigate("playlist_configuration_route?playlist_url=${Uri.encode(it.url)}") },
                navigateToProfileEdit = {
                    appViewModel.profileToEdit = appViewModel.profiles.value.find { it.id == appViewModel.currentProfileId.value }
                }
            )
            // The playlist configuration For You's playlist cards open (a long press).
            composable("playlist_configuration_route?playlist_url={${PlaylistConfigurationViewModel.PLAYLIST_URL}}") {
                // hiltViewModel here is scoped to this back stack entry, whose argument is named
                // by the view model's PLAYLIST_URL constant; popping back clears that view model.
                PlaylistConfigurationScreen(contentPadding = padding, onBack = { navController.popBackStack() })
            }
            // A detail command is passed to the helper in a coroutine and PlayerActivity is
            // started right away, without waiting for that launch to finish.
            detailGraph(navController, padding) { command ->
                coroutineScope.launch { helper.play(command) }
                navigateToChannel()
            }
        }
    }
}
