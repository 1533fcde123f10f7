/*
 * Builds the admin panel: a row of seven tabs over playlists, games, the app alert, users,
 * tickets, user messages and media. Each tab reads its lists from the shared view model and sends
 * whole edited lists or objects back through it. The top-level screen refreshes the view model,
 * mirrors its user and ticket flows into local state that the tabs edit, and swaps the tab view
 * for a single ticket thread while a ticket is selected. One search query is shared by the Users,
 * Tickets and Messages tabs, so text typed in one still filters the others after switching.
 */
package app.chat.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.playlist.AdminMediaResponse
import app.playlist.DynamicGame
import app.ui.theme.Spacing
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.AppAlert
import com.m3u.data.repository.playlist.SupportTicket
import com.m3u.data.repository.playlist.UserPlaylist
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.launch

/** The admin panel's tabs, in the order of its compiled tab content (`SupportScreenContent` mode 0). */
private val AdminTabs = listOf("Playlists", "Games", "Alert", "Users", "Tickets", "Messages", "Media")

/**
 * Settings > Admin Panel (shown only to an admin): the panel's playlists, games, alert, users,
 * all tickets, the users' messages and the media library, each saved to the panel with the admin
 * token and then refreshed.
 */
@Composable
fun AdminPanelScreen(
    modifier: Modifier = Modifier,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    // users and tickets are the view model's flows, read with lifecycle awareness; usersState and
    // ticketsState are local copies that the tabs and helper actions take as mutable state.
    val users by viewModel.users.collectAsStateWithLifecycle()
    val tickets by viewModel.tickets.collectAsStateWithLifecycle()
    val usersState = remember { mutableStateOf(emptyList<AdminUser>()) }
    val ticketsState = remember { mutableStateOf(emptyList<SupportTicket>()) }
    val selectedTicket = remember { mutableStateOf<SupportTicket?>(null) }
    val query = remember { mutableStateOf("") }
    // rememberSaveable keeps the chosen tab index across configuration changes, while the ticket
    // selection and the query, held with plain remember, are lost then.
    var tab by rememberSaveable { mutableIntStateOf(0) }

    // Keyed on the view model, so refresh runs when the screen first composes and again only if a
    // different view model is passed.
    LaunchedEffect(viewModel) { viewModel.refresh() }
    // Each new users list replaces the local copy, so changes made to usersState are overwritten
    // by the next emission.
    LaunchedEffect(users) { usersState.value = users }
    LaunchedEffect(tickets) {
        ticketsState.value = tickets
        // Runs after ticketsState is updated, so the selected-ticket sync works on the new list
        // rather than the previous one.
        SelectedTicketSync(selectedTicket, ticketsState)()
    }

    // While a ticket is selected the whole screen is its thread; the return below keeps the tab
    // row from drawing as well.
    if (selectedTicket.value != null) {
        // System back clears the selection, which brings back the tab view instead of leaving the
        // screen.
        BackHandler { selectedTicket.value = null }
        TicketThread(viewModel, selectedTicket, variant = 0, modifier = modifier) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Each button passes its status string to TicketActions kind 0 for the selected
                // ticket: open for Reopen, answered for Answered, closed for Close.
                listOf("open" to "Reopen", "answered" to "Answered", "closed" to "Close").forEach { (status, label) ->
                    OutlinedButton(onClick = { TicketActions(0, viewModel, selectedTicket)(status) }) { Text(label) }
                }
            }
        }
        return
    }
    Column(modifier.fillMaxSize()) {
        ScrollableTabRow(selectedTabIndex = tab) {
            AdminTabs.forEachIndexed { index, title ->
                Tab(selected = tab == index, onClick = { tab = index }, text = { Text(title) })
            }
        }
        // Indices follow AdminTabs; Media, index 6, is reached through else, so any index past 5
        // also shows the media tab.
        when (tab) {
            0 -> PlaylistsTab(viewModel)
            1 -> GamesTab(viewModel)
            2 -> AlertTab(viewModel)
            3 -> UsersTab(viewModel, usersState, query)
            4 -> Column {
                SearchField(query)
                // This tab reads tickets straight from the flow rather than from ticketsState;
                // they are ordered by TicketComparator kind 1 before TicketList filters them by
                // the query, and a tap opens that ticket's thread.
                TicketList(tickets.sortedWith(TicketComparator(1) as Comparator<SupportTicket>), query.value, { selectedTicket.value = it },
                    admin = true, contentPadding = PaddingValues(Spacing.Normal.medium))
            }
            5 -> MessagesTab(viewModel, usersState, query)
            else -> MediaTab(viewModel)
        }
    }
}

@Composable
private fun SearchField(query: MutableState<String>) {
    // Writes every keystroke into the shared query, which the tabs match against e-mail addresses
    // ignoring case; an empty query matches every address.
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().padding(Spacing.Normal.small),
        label = { Text("Search by email") },
        singleLine = true,
    )
}

/** The users whose e-mail holds the query, each as a card; Add User and Edit open the user form. */
@Composable
private fun UsersTab(viewModel: ChatViewModel, usersState: MutableState<List<AdminUser>>, query: MutableState<String>) {
    val spacing = Spacing.Normal
    // editing is the user shown in the form, null while it is closed; saving records whether the
    // form was opened by Add User (true) or Edit (false), and is null before either.
    var editing by remember { mutableStateOf<AdminUser?>(null) }
    val saving = remember { mutableStateOf<Boolean?>(null) }
    Column {
        SearchField(query)
        // A blank AdminUser opens the form in add mode.
        Button(onClick = { editing = AdminUser(); saving.value = true }, modifier = Modifier.padding(horizontal = spacing.small)) {
            Text("Add User")
        }
        LazyColumn(contentPadding = PaddingValues(spacing.small), verticalArrangement = Arrangement.spacedBy(spacing.medium)) {
            // Users are filtered by e-mail before keying; a user without an id is keyed by the
            // hash of his e-mail.
            items(usersState.value.filter { it.email.contains(query.value, ignoreCase = true) }, key = { it.id ?: it.email.hashCode() }) { user ->
                AdminUserCard(viewModel, usersState, user, onEdit = { editing = user; saving.value = false })
            }
        }
    }
    // The form is composed only while editing holds a user; Cancel or dismissal sets it back to
    // null without saving.
    editing?.let { user ->
        UserFormDialog(user, isNewUser = saving.value == true, onDismiss = { editing = null }) { updated ->
            AdminUserListUpdater(if (saving.value == true) 0 else 1, viewModel, usersState, saving)(updated)
            // Closes the form only after the updater has been given the new user.
            editing = null
        }
    }
}

/** A user's card: status, expiry, connections, devices, message and reply, and what an admin does to him. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AdminUserCard(viewModel: ChatViewModel, usersState: MutableState<List<AdminUser>>, user: AdminUser, onEdit: () -> Unit) {
    val spacing = Spacing.Normal
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(spacing.medium), verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.Person, null)
                Text(user.email, Modifier.weight(1f).padding(start = spacing.itemSpacing), fontWeight = FontWeight.Bold)
                if (user.isAdmin) Icon(Icons.Rounded.AdminPanelSettings, "Admin", tint = MaterialTheme.colorScheme.primary)
                if (user.vip) Icon(Icons.Rounded.WorkspacePremium, "VIP", tint = Color(0xFFFFC107))
            }
            // Only the exact status active shows green; any other value, upper-cased for display,
            // shows red.
            Text("Status: ${user.status.uppercase(Locale.ROOT)}", color = if (user.status == "active") Color(0xFF2E7D32) else Color(0xFFC62828))
            Text("Total Logins: ${user.login_count}", style = MaterialTheme.typography.bodySmall)
            // The expiry line, with the licence type, appears only when the user has an expiry
            // date; its colour follows the status, as in the line above.
            if (user.expiry_date != null) {
                Text(
                    "Expires: ${user.expiry_date} (${user.license_type.uppercase(Locale.ROOT)})",
                    color = if (user.status == "active") MaterialTheme.colorScheme.primary else Color(0xFFC62828),
                    fontWeight = FontWeight.Bold,
                )
            }
            // Counts the devices listed on the user against his allowed maximum, e.g. 2 devices
            // with max_connections 3 reads 2 / 3.
            Text("Connections: ${user.active_devices.size} / ${user.max_connections}")
            if (!user.message.isNullOrBlank()) TicketMessageCard("Message", user.message!!, MaterialTheme.colorScheme.primary, spacing)
            if (!user.reply.isNullOrBlank()) TicketMessageCard("Reply", user.reply!!, MaterialTheme.colorScheme.tertiary, spacing)
            user.active_devices.forEach { device ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A device with no name or model shows Unknown in its place.
                    Text("${device.device_name ?: "Unknown"} (${device.device_model ?: "Unknown"})", Modifier.weight(1f))
                    IconButton(onClick = {
                        // Only this user loses the devices with this device_id; the whole list is saved.
                        viewModel.syncDevices(usersState.value.map {
                            if (it.id == user.id) it.copy(active_devices = it.active_devices.filter { d -> d.device_id != device.device_id }) else it
                        })
                    }) {
                        Icon(Icons.Rounded.Close, "Remove device")
                    }
                }
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)) {
                TextButton(onClick = onEdit) { Text("Edit") }
                // ToggleUserStatus built with the user first drives Ban or Activate; the label
                // reads Ban while the status is active.
                TextButton(onClick = ToggleUserStatus(user, viewModel, usersState)) { Text(if (user.status == "active") "Ban" else "Activate") }
                // The same class, built with the view model first, drives Clear Devices.
                TextButton(onClick = ToggleUserStatus(viewModel, usersState, user)) { Text("Clear Devices") }
                // Force Logout does nothing for a user without an id; otherwise the request runs
                // in the view model's scope, so it is not cancelled when this card leaves the
                // screen.
                TextButton(onClick = { user.id?.let { id -> viewModel.viewModelScope.launch { UserIdRequestCoroutine(viewModel, id) } } }) {
                    Text("Force Logout")
                }
                // Deleting passes the user list without this user's id through the same
                // syncDevices call that device and message changes use.
                IconButton(onClick = { viewModel.syncDevices(usersState.value.filter { it.id != user.id }) }) {
                    Icon(Icons.Rounded.Delete, "Delete user")
                }
            }
        }
    }
}

/**
 * The user form ([SubscriptionDetailsContent]): e-mail, password, a playlist to assign (URL and
 * name), the expiry from a duration, a message to the user, admin and VIP grants.
 */
@Composable
private fun UserFormDialog(user: AdminUser, isNewUser: Boolean, onDismiss: () -> Unit, onSave: (AdminUser) -> Unit) {
    val spacing = Spacing.Normal
    val clipboardManager = LocalClipboardManager.current
    // url and nickname start empty: they describe one new playlist to append, not the user's
    // existing ones.
    val url = remember { mutableStateOf("") }
    val nickname = remember { mutableStateOf("") }
    // Fields are seeded from the user when the dialog first composes; remember has no key, so
    // typed values stay while the dialog is open.
    val password = remember { mutableStateOf(user.password) }
    val email = remember { mutableStateOf(user.email) }
    // duration is free text read as a whole number on save; unit chooses day, month or year and
    // starts at month.
    val duration = remember { mutableStateOf("") }
    val unit = remember { mutableStateOf("month") }
    val note = remember { mutableStateOf(user.message.orEmpty()) }
    val remark = remember { mutableStateOf("") }
    val admin = remember { mutableStateOf(user.isAdmin) }
    val vip = remember { mutableStateOf(user.vip) }
    // Save builds a copy of the user from the form: the e-mail is trimmed, a blank message becomes
    // null, and a playlist is appended only when its URL is filled, named by the nickname or by
    // the URL when the nickname is blank; Save stays disabled while the e-mail is blank.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isNewUser) "Add User" else "Edit User") },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                // All form fields sit in one item, followed by one read-only row for each playlist
                // the user already has.
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                        SubscriptionDetailsContent(isNewUser, spacing, user, url, clipboardManager, nickname, password, email, duration, unit, note, remark, admin, vip)
                    }
                }
                items(user.playlists) { Text("${it.name}: ${it.url}", style = MaterialTheme.typography.bodySmall) }
            }
        },
        confirmButton = {
            Button(onClick = {
                val days = duration.value.trim().toLongOrNull()
                val expiry = days?.let {
                    // A duration of 3 with unit day gives today plus 3 days as an ISO yyyy-MM-dd
                    // string and licence type daily; any unit other than day or year counts
                    // months, and a blank or non-numeric duration keeps the stored expiry and
                    // licence type.
                    when (unit.value) {
                        "day" -> LocalDate.now().plusDays(it)
                        "year" -> LocalDate.now().plusYears(it)
                        else -> LocalDate.now().plusMonths(it)
                    }.toString()
                } ?: user.expiry_date
                val licenseType = if (days == null) user.license_type else when (unit.value) {
                    "day" -> "daily"
                    "year" -> "yearly"
                    else -> "monthly"
                }
                val playlists = if (url.value.isBlank()) user.playlists else user.playlists + UserPlaylist(name = nickname.value.ifBlank { url.value }, url = url.value)
                onSave(
                    user.copy(
                        email = email.value.trim(),
                        password = password.value,
                        expiry_date = expiry,
                        license_type = licenseType,
                        message = note.value.ifBlank { null },
                        isAdmin = admin.value,
                        vip = vip.value,
                        playlists = playlists,
                    )
                )
            }, enabled = email.value.isNotBlank()) {
                Text("Save")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** Users with a reply, then with a message, first; a message typed for one is saved with him. */
@Composable
private fun MessagesTab(viewModel: ChatViewModel, usersState: MutableState<List<AdminUser>>, query: MutableState<String>) {
    val spacing = Spacing.Normal
    // TicketComparator kind 0 is used here as an ordering on users.
    @Suppress("UNCHECKED_CAST")
    val byReply = TicketComparator(0) as Comparator<AdminUser>
    // thenByDescending on a Boolean puts true first, so among users the comparator ranks equal,
    // those with a message come before those without.
    val sorted = usersState.value
        .filter { it.email.contains(query.value, ignoreCase = true) }
        .sortedWith(byReply.thenByDescending { !it.message.isNullOrBlank() })
    Column {
        SearchField(query)
        LazyColumn(contentPadding = PaddingValues(spacing.small), verticalArrangement = Arrangement.spacedBy(spacing.medium)) {
            // Each card's draft is remembered by user id, so a draft stays with its user when the
            // sorted order changes.
            items(sorted, key = { it.id ?: it.email.hashCode() }) { user ->
                var message by remember(user.id) { mutableStateOf("") }
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(spacing.medium), verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                        Text(user.email, fontWeight = FontWeight.Bold)
                        if (!user.message.isNullOrBlank()) TicketMessageCard("Message", user.message!!, MaterialTheme.colorScheme.primary, spacing)
                        if (!user.reply.isNullOrBlank()) TicketMessageCard("Reply", user.reply!!, MaterialTheme.colorScheme.tertiary, spacing)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(message, { message = it }, Modifier.weight(1f), label = { Text("Message to ${EmailDomainExtractor(user.email)} user") })
                            // Send writes the draft into that user's message field in the full
                            // user list, passes that list to syncDevices and clears the draft; it
                            // is disabled while the draft is blank.
                            TextButton(onClick = {
                                viewModel.syncDevices(usersState.value.map { if (it.id == user.id) it.copy(message = message) else it })
                                message = ""
                            }, enabled = message.isNotBlank()) { Text("Send") }
                        }
                    }
                }
            }
        }
    }
}

/** The panel's playlists (name and URL): add, remove; the whole list is saved ([AlertCollector] 1). */
@Composable
private fun PlaylistsTab(viewModel: ChatViewModel) {
    val spacing = Spacing.Normal
    val playlists by viewModel.playlists.collectAsStateWithLifecycle()
    // Only UserPlaylist entries are shown and sent back, so the list saved on add or remove holds
    // nothing else.
    val rows = playlists.filterIsInstance<UserPlaylist>()
    var name by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    LazyColumn(contentPadding = PaddingValues(spacing.small), verticalArrangement = Arrangement.spacedBy(spacing.small)) {
        item {
            Column {
                OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
                OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { Text("URL (m3u/stb/xtream)") }, singleLine = true)
                // Adding sends the current rows plus the new entry and then clears both fields;
                // name and URL must both be non-blank.
                Button(onClick = {
                    AlertCollector(viewModel, 1)(rows + UserPlaylist(name = name, url = url))
                    name = ""
                    url = ""
                }, enabled = name.isNotBlank() && url.isNotBlank()) { Text("Add Playlist") }
            }
        }
        items(rows) { row ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(row.name, fontWeight = FontWeight.Bold)
                    Text(row.url, style = MaterialTheme.typography.bodySmall)
                }
                // Removing sends the rows without the first entry equal to this one.
                IconButton(onClick = { AlertCollector(viewModel, 1)(rows - row) }) { Icon(Icons.Rounded.Delete, "Remove ${row.name}") }
            }
        }
    }
}

/** The panel's browser games: add, remove; the whole list is saved ([AlertCollector] 0). */
@Composable
private fun GamesTab(viewModel: ChatViewModel) {
    val spacing = Spacing.Normal
    val games by viewModel.games.collectAsStateWithLifecycle()
    var name by remember { mutableStateOf("") }
    var category by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    LazyColumn(contentPadding = PaddingValues(spacing.small), verticalArrangement = Arrangement.spacedBy(spacing.small)) {
        item {
            Column {
                OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Game Name") }, singleLine = true)
                OutlinedTextField(category, { category = it }, Modifier.fillMaxWidth(), label = { Text("Category") }, singleLine = true)
                OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { Text("Game URL") }, singleLine = true)
                // Category may be left blank; only name and URL are required, and the saved list
                // is the current games plus the new one.
                Button(onClick = {
                    AlertCollector(viewModel, 0)(games + DynamicGame(category = category, name = name, url = url))
                    name = ""
                    category = ""
                    url = ""
                }, enabled = name.isNotBlank() && url.isNotBlank()) { Text("Add Game") }
            }
        }
        items(games) { game ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(game.name, fontWeight = FontWeight.Bold)
                    Text("${game.category} · ${game.url}", style = MaterialTheme.typography.bodySmall)
                }
                // Removing saves the game list without the first entry equal to this game.
                IconButton(onClick = { AlertCollector(viewModel, 0)(games - game) }) { Icon(Icons.Rounded.Delete, "Remove ${game.name}") }
            }
        }
    }
}

/** The app-wide config and alert ([SettingsCardContent]); Save sends it ([AlertCollector] 2). */
@Composable
private fun AlertTab(viewModel: ChatViewModel) {
    val alert by viewModel.alert.collectAsStateWithLifecycle()
    val spacing = Spacing.Normal
    // The form starts again from each alert the panel gives.
    val config = remember(alert) { mutableStateOf(alert.customJsonConfig) }
    val title = remember(alert) { mutableStateOf(alert.title) }
    val message = remember(alert) { mutableStateOf(alert.message) }
    val styleSource = remember(alert) { mutableStateOf(alert.backgroundUrl) }
    val styleToken = remember(alert) { mutableStateOf("") }
    val styleVersion = remember(alert) { mutableStateOf("") }
    val closable = remember(alert) { mutableStateOf(alert.closable) }
    val popup = remember(alert) { mutableStateOf(alert.active) }
    val maintenance = remember(alert) { mutableStateOf(alert.isMaintenance) }
    val vipChat = remember(alert) { mutableStateOf(alert.isChatEnabled) }
    val vipDirectory = remember(alert) { mutableStateOf(alert.isVipEnabled) }
    val cloud = remember(alert) { mutableStateOf(alert.isCloudEnabled) }
    // The callback gets active from the card and copies the other form values onto the current
    // alert, so alert fields with no form control keep their values in the saved copy.
    val card = SettingsCardContent(spacing, config, title, message, styleSource, styleToken, styleVersion, { active ->
        AlertCollector(viewModel, 2)(
            alert.copy(
                title = title.value, message = message.value, active = active, closable = closable.value,
                isMaintenance = maintenance.value, isChatEnabled = vipChat.value, isVipEnabled = vipDirectory.value,
                isCloudEnabled = cloud.value, backgroundUrl = styleSource.value, customJsonConfig = config.value,
            )
        )
    }, popup, closable, maintenance, vipChat, vipDirectory, cloud, alert)
    LazyColumn {
        // card runs with the Column as its receiver, so its content is laid out as that column's
        // children inside the single list item.
        item { Column { with(card) { invoke() } } }
    }
}

/** The panel's media library: images and videos by name, upload and delete. */
@Composable
private fun MediaTab(viewModel: ChatViewModel) {
    val spacing = Spacing.Normal
    val media: AdminMediaResponse by viewModel.mediaResponse.collectAsStateWithLifecycle()
    // type records which kind the picker was opened for; the result callback reads it to label the
    // upload.
    var type by remember { mutableStateOf("image") }
    // A cancelled pick gives a null URI and uploads nothing.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.uploadMedia(type, uri)
    }
    LazyColumn(contentPadding = PaddingValues(spacing.small), verticalArrangement = Arrangement.spacedBy(spacing.small)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                // type is set before launching, so the result is uploaded under the matching kind.
                Button(onClick = { type = "image"; pick.launch("image/*") }) { Text("Upload Image") }
                Button(onClick = { type = "video"; pick.launch("video/*") }) { Text("Upload Video") }
            }
        }
        // Images come before videos, each under its own heading; deleting passes the section's
        // kind along with the file name.
        listOf("image" to media.images, "video" to media.videos).forEach { (kind, names) ->
            item { Text(if (kind == "image") "Images" else "Videos", style = MaterialTheme.typography.titleMedium) }
            items(names) { name ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(name, Modifier.weight(1f))
                    IconButton(onClick = { viewModel.deleteMedia(kind, name) }) { Icon(Icons.Rounded.Delete, "Delete $name") }
                }
            }
        }
    }
}
