/*
 * Hosts the settings section in its own NavHost. The section starts at the settings list and moves
 * to each page by the string form of its route object. SettingRoute wires every list entry to a
 * navigate call, and it also supplies version data from PackageManager and account deletion from
 * MainActivity's account view model. SettingScreen is the playlist page: it collects playlists,
 * the loading flag, the message and favourites, keeps the add form in saveable state, and passes
 * document URIs from the system pickers to SettingViewModel for backup and restore. ThemeScreen
 * lists the colour schemes and opens CanvasBottomSheet for one, and applying it goes back to
 * SettingViewModel.
 */
package com.m3u.smartphone.ui.business.setting

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.m3u.data.database.model.ColorScheme
import com.m3u.smartphone.ui.business.setting.components.CanvasBottomSheet
import com.m3u.smartphone.ui.business.setting.components.darkModeIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.m3u.business.extension.ExtensionViewModel
import com.m3u.business.favorite.FavoriteViewModel
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel
import com.m3u.business.setting.SettingViewModel
import com.m3u.smartphone.ui.business.configuration.PlaylistConfigurationScreen
import com.m3u.smartphone.ui.business.setting.components.IpflixPlaylistCard
import com.m3u.smartphone.ui.material.model.AppColors
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.pm.PackageInfoCompat
import app.ui.components.PlaylistsRoute
import app.ui.components.VipRoute
import app.chat2.vipPages
import app.ui.components.SupportTicketsRoute
import app.chat.ui.SupportTicketsScreen
import app.chat.ui.AdminPanelScreen
import app.ui.components.AdminPanel
import com.m3u.smartphone.MainActivity
import settings.SettingsScreen
import ui.ThemeRoute
import ui.CustomBackgroundRoute
import app.ui.components.ProfileRoute
import ui.CloudServicesRoute
import app.webdav.ui.WebdavSettingsScreen

/**
 * The settings ("settings_detail"): the settings list ([SettingsScreen]) first, its entries' pages
 * in the screen's own NavHost under their routes' names: playlist management (list, add, refresh,
 * edit, delete; backup; favourites; extensions), whose editing opens a playlist's configuration,
 * the colour schemes (Theme), My Profile and Custom Background.
 */
@Composable
fun SettingRoute(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // This controller belongs to this composable, so these pages keep a back stack of their own.
    val navController = rememberNavController()
    val context = LocalContext.current
    // remember keeps the package lookup to once per composition. Flag 0 asks for no extra package
    // data.
    val packageInfo = remember { context.packageManager.getPackageInfo(context.packageName, 0) }
    // LocalContext must be MainActivity itself; any other context type makes this cast throw
    // ClassCastException.
    val accountViewModel = (context as MainActivity).accountViewModelLazy.value
    NavHost(navController, startDestination = "settings", modifier = modifier) {
        composable("settings") {
            // Only the entries wired here move anywhere; the two empty lambdas below leave their
            // entries inert.
            SettingsScreen(
                destination = null,
                contentPadding = contentPadding,
                versionName = packageInfo.versionName.orEmpty(),
                versionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt(),
                navigateToPlaylistManagement = { navController.navigate(PlaylistsRoute.toString()) },
                navigateToThemeSelector = { navController.navigate(ThemeRoute.toString()) },
                // Optional and Playback codec have no page.
                navigateToOptional = {},
                navigateToCustomBackground = { navController.navigate(CustomBackgroundRoute.toString()) },
                navigateToPlaybackCodec = {},
                navigateToAdminPanel = { navController.navigate(AdminPanel.toString()) },
                navigateToVIP = { navController.navigate(VipRoute.toString()) },
                navigateToSupportTickets = { navController.navigate(SupportTicketsRoute.toString()) },
                navigateToCloudServices = { navController.navigate(CloudServicesRoute.toString()) },
                navigateToProfile = { navController.navigate(ProfileRoute.toString()) },
                onDeleteAccount = accountViewModel::deleteAccount,
            )
        }
        composable(PlaylistsRoute.toString()) {
            // Uri.encode escapes '/', ':' and '?' so the whole URL fits in one path segment of the
            // configuration route; for example, "a/b:c" becomes "a%2Fb%3Ac".
            SettingScreen(
                contentPadding = contentPadding,
                navigateToPlaylistConfiguration = { url -> navController.navigate("playlist_configuration/${Uri.encode(url)}") }
            )
        }
        composable(CloudServicesRoute.toString()) {
            // Only the top inset is applied here. The bottom inset goes into WebdavSettingsScreen
            // as content padding, and the horizontal insets are dropped.
            Column(Modifier.padding(top = contentPadding.calculateTopPadding())) {
                WebdavSettingsScreen(PaddingValues(bottom = contentPadding.calculateBottomPadding()), Modifier)
            }
        }
        composable(ThemeRoute.toString()) {
            ThemeScreen(contentPadding = contentPadding)
        }
        composable(ProfileRoute.toString()) {
            ProfileScreen(contentPadding = contentPadding)
        }
        composable(CustomBackgroundRoute.toString()) {
            CustomBackgroundScreen(contentPadding = contentPadding)
        }
        // vipPages adds its own destinations to this same graph.
        vipPages(navController, contentPadding)
        composable(SupportTicketsRoute.toString()) {
            // These two pages take the whole contentPadding as modifier padding, not as content
            // padding.
            SupportTicketsScreen(modifier = Modifier.padding(contentPadding))
        }
        composable(AdminPanel.toString()) {
            AdminPanelScreen(modifier = Modifier.padding(contentPadding))
        }
        // The argument's name is the view model's PLAYLIST_URL constant, and the encoded URL built
        // above fills it. onBack pops back to the playlist page.
        composable("playlist_configuration/{${PlaylistConfigurationViewModel.PLAYLIST_URL}}") {
            PlaylistConfigurationScreen(contentPadding = contentPadding, onBack = { navController.popBackStack() })
        }
    }
}

/**
 * Each hiltViewModel() here is scoped to this page's back-stack entry, so the SettingViewModel
 * here is a separate instance from the one ThemeScreen gets.
 */
@Composable
private fun SettingScreen(
    contentPadding: PaddingValues,
    navigateToPlaylistConfiguration: (String) -> Unit,
    viewModel: SettingViewModel = hiltViewModel(),
    favoriteViewModel: FavoriteViewModel = hiltViewModel(),
    extensionViewModel: ExtensionViewModel = hiltViewModel()
) {
    val playlists by viewModel.playlists.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val message by viewModel.message.collectAsStateWithLifecycle()
    val favorites by favoriteViewModel.channels.collectAsStateWithLifecycle()
    // Holds the URL of the card last asked to manage, so at most one card is focused, and
    // rememberSaveable keeps it across configuration changes.
    var focused by rememberSaveable { mutableStateOf<String?>(null) }
    var xtream by rememberSaveable { mutableStateOf(false) }
    var title by rememberSaveable { mutableStateOf("") }
    var url by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // The backup file is created as text/plain with a suggested name. Cancelling yields null and
    // nothing happens.
    val backupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) viewModel.backup(uri)
    }
    // OpenDocument takes an array of MIME types, and the chosen URI goes to restore.
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.restore(uri)
    }

    LazyColumn(
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        item { Text("Settings", color = AppColors.white, fontSize = 24.sp, fontWeight = FontWeight.Bold) }
        item { Header("Playlists") }
        // Cards are keyed by playlist URL, and LazyColumn throws on duplicate keys, so the URLs
        // must be unique. The first card in list order is marked as the default.
        itemsIndexed(playlists, key = { _, it -> it.playlist.url }) { index, stats ->
            val playlistUrl = stats.playlist.url
            IpflixPlaylistCard(
                playlistWithStats = stats,
                isDefaultPlaylist = index == 0,
                isFocused = focused == playlistUrl,
                onRefresh = { viewModel.refresh(playlistUrl) },
                onEdit = { navigateToPlaylistConfiguration(playlistUrl) },
                onDelete = { viewModel.delete(playlistUrl) },
                onManage = { focused = playlistUrl },
                modifier = Modifier.fillMaxWidth()
            )
        }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Header("New Playlist")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both chips read the one xtream flag, so exactly one of them is selected.
                    FilterChip(!xtream, { xtream = false }, label = { Text("M3U URL") })
                    FilterChip(xtream, { xtream = true }, label = { Text("Xtream") })
                }
                OutlinedTextField(title, { title = it }, label = { Text("Title") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(
                    url, { url = it },
                    label = { Text(if (xtream) "Server URL" else "Playlist URL") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // The credential fields show only for Xtream. Their values are saved and not
                // cleared, so they return when the user switches back.
                if (xtream) {
                    OutlinedTextField(username, { username = it }, label = { Text("Username") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(
                        password, { password = it },
                        label = { Text("Password") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                Button(
                    onClick = {
                        if (xtream) viewModel.addXtream(title.trim(), url.trim(), username.trim(), password)
                        else viewModel.addM3U(title.trim(), url.trim())
                        title = ""
                        url = ""
                    },
                    enabled = !loading && title.isNotBlank() && url.isNotBlank(),
                    modifier = Modifier.fillMaxWidth()
                ) { Text(if (loading) "Loading..." else "Add Playlist") }
                // The view model's message shows only while it is non-null.
                message?.let { Text(it, color = AppColors.lightGray) }
            }
        }
        item { Header("Backup") }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The suggested file name carries the current epoch milliseconds, as in
                // Backup_<millis>.txt.
                Button(onClick = { backupLauncher.launch("Backup_${System.currentTimeMillis()}.txt") }) { Text("Backup") }
                Button(onClick = { restoreLauncher.launch(arrayOf("text/*")) }) { Text("Restore") }
            }
        }
        item { Header("Favourites") }
        // The placeholder appears only for an empty list. Otherwise the rows below are keyed by
        // channel id, which must be unique.
        if (favorites.isEmpty()) item { Text("No favourites yet", color = AppColors.lightGray) }
        items(favorites, key = { it.id }) { channel ->
            Column {
                Text(channel.title, color = AppColors.white)
                Text(channel.category, color = AppColors.textSecondary, fontSize = 12.sp)
            }
        }
        item { Header("Extensions") }
        item {
            // joinToString on an empty list yields "", which ifEmpty swaps for the placeholder.
            Text(
                extensionViewModel.extensions.joinToString("\n").ifEmpty { "No extensions installed" },
                color = AppColors.lightGray
            )
        }
    }
}

/** The colour schemes (Theme): each opens its editor; a new one from a colour. */
@Composable
private fun ThemeScreen(
    contentPadding: PaddingValues,
    viewModel: SettingViewModel = hiltViewModel()
) {
    val colorSchemes by viewModel.colorSchemes.collectAsStateWithLifecycle()
    // Holds the scheme shown in the sheet, and null hides the sheet. It uses plain remember, so
    // unlike newColor it is lost on a configuration change.
    var editing by remember { mutableStateOf<ColorScheme?>(null) }
    var newColor by rememberSaveable { mutableStateOf("") }
    LazyColumn(
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        item { Header("Colour Schemes") }
        // Keys are built from argb, so two schemes with the same colour value would clash and make
        // LazyColumn throw.
        items(colorSchemes, key = { "scheme ${it.argb}" }) { scheme ->
            Row(Modifier.fillMaxWidth().clickable { editing = scheme }, verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(24.dp).background(Color(scheme.argb), CircleShape))
                Text(scheme.name, color = AppColors.white, modifier = Modifier.weight(1f).padding(start = 12.dp))
                darkModeIcon(scheme.isDark)
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(newColor, { newColor = it }, label = { Text("Colour (#RRGGBB)") }, singleLine = true, modifier = Modifier.weight(1f))
                // parseColor accepts #RRGGBB or #AARRGGBB and throws on bad input, which
                // runCatching swallows, so nothing opens. "#3366CC" opens a dark draft with argb
                // 0xFF3366CC named "#3366CC"; nothing is stored until it is applied in the sheet.
                TextButton(onClick = {
                    runCatching { android.graphics.Color.parseColor(newColor.trim()) }
                        .onSuccess { editing = ColorScheme(argb = it, isDark = true, name = newColor.trim()) }
                }) { Text("New") }
            }
        }
    }
    // Apply stores the scheme through the view model and then closes the sheet; dismissing closes
    // it without storing anything.
    editing?.let { scheme ->
        CanvasBottomSheet(scheme, onApply = { viewModel.applyColorScheme(it); editing = null }, onDismiss = { editing = null })
    }
}

/**
 * Gives every section heading on these pages the same white, bold, 20 sp style.
 */
@Composable
private fun Header(text: String) {
    Text(text, color = AppColors.white, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
