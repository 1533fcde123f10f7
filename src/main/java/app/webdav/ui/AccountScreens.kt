/*
 * Compose screens for managing WebDAV-style accounts. WebdavSettingsScreen collects the view
 * model's state flows and shows either the account list or the open account's file list, depending
 * on whether an account is selected. User actions go back to the view model: tapping an account
 * calls connectAccount, the delete icon calls clearSelectedAccount, tapping a file calls
 * buildRootPath, and the add dialog's fields go to createAccount. The selected account is the one
 * piece of state that switches the title, the top-bar add action, back handling and the body
 * content together.
 */
package app.webdav.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.WebdavTopBar
import com.m3u.smartphone.ui.material.model.LocalSpacing
import com.m3u.smartphone.ui.material.model.Spacing
import app.webdav.data.WebdavAccount
import webdav.model.WebdavFile
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel

/**
 * Entry screen for the feature; the view model defaults to the injected instance, so callers
 * normally pass only padding and modifier.
 */
@Composable
fun WebdavSettingsScreen(
    contentPadding: PaddingValues,
    modifier: Modifier,
    viewModel: WebdavViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, which
    // lets the accounts flow's WhileSubscribed upstream stop when the screen is in the background.
    val accounts by viewModel.accounts.collectAsStateWithLifecycle()
    val selectedAccount by viewModel.selectedAccount.collectAsStateWithLifecycle()
    val url by viewModel.url.collectAsStateWithLifecycle()
    val folders by viewModel.folders.collectAsStateWithLifecycle()
    val isLoading by viewModel.loading.collectAsStateWithLifecycle()

    // The dialog flag is kept in composition with remember, not in the view model, so only this
    // screen decides when the dialog is open.
    var showAddDialog by remember { mutableStateOf(false) }

    // With no selection the fixed heading is shown; otherwise it is the account's name, or an
    // empty string if that name is null.
    val title = if (selectedAccount == null) "Cloud Services" else selectedAccount?.name ?: ""

    // The lambda configures the bar on each recomposition; onAdd is assigned only while no account
    // is selected, so the add action belongs to the account list.
    WebdavTopBar(selectedAccount, url, null) { topBar ->
        topBar.title = title
        // Setting the flag here recomposes the screen, and the check further down then shows
        // AddAccountDialog.
        if (selectedAccount == null) topBar.onAdd = { showAddDialog = true }
    }

    // Back is intercepted only while an account is open; it clears the selection, which brings the
    // account list back. With no selection, back falls through to the enclosing handler.
    BackHandler(selectedAccount != null) { viewModel.disconnectAccount() }

    // contentPadding is applied to the Scaffold and the Scaffold's own innerPadding to the body,
    // so both insets are respected.
    Scaffold(
        modifier = modifier.fillMaxSize().padding(contentPadding)
    ) { innerPadding ->
        BodyContent(accounts, selectedAccount, folders, isLoading,
            onAccountClick = { viewModel.connectAccount(it) },
            onDelete = { viewModel.clearSelectedAccount(it) },
            onFolderClick = { file -> selectedAccount?.let { viewModel.buildRootPath(it, file) } },
            modifier = Modifier.padding(innerPadding)
        )
    }

    // The dialog's onAdd parameters shadow the outer url state; the values passed to createAccount
    // are the ones typed in the dialog. After a successful submit, the dialog is closed in the
    // same click.
    if(showAddDialog) {
        AddAccountDialog(
            onDismiss = { showAddDialog = false },
            onAdd = { name, url, user, pass, proto ->
                viewModel.createAccount(name, url, user, pass, proto); showAddDialog = false
            }
        )
    }
}


/**
 * Keeps every field in local remembered state and passes the current values to onAdd, in the order
 * name, url, user, pass, protocol, only when Add is pressed. Cancel and outside dismissal both
 * call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAccountDialog(onDismiss: () -> Unit, onAdd: (String, String, String, String, String) -> Unit) {
    var name by remember { mutableStateOf("") }; var url by remember { mutableStateOf("") }
    var user by remember { mutableStateOf("") }; var pass by remember { mutableStateOf("") }
    // Starts as "webdav" and always holds one of the three strings set by the segmented buttons.
    // It becomes the account's type, which the account list later shows uppercased.
    var protocol by remember { mutableStateOf("webdav") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add Cloud or WebDAV") },
        text = { Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
            OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Friendly name") }, singleLine = true)
            OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text("Server URL") }, singleLine = true)
            OutlinedTextField(value = user, onValueChange = { user = it }, label = { Text("Username") }, singleLine = true)
            // This field uses the same plain text setup as the others.
            OutlinedTextField(value = pass, onValueChange = { pass = it }, label = { Text("Password") }, singleLine = true)
            // protocol chooser
            SingleChoiceSegmentedButtonRow {
                // itemShape gets each button's index out of a count of 3 so the row draws as one
                // joined control; the count must change if a button is added or removed.
                SegmentedButton(selected = protocol == "webdav", onClick = { protocol = "webdav" }, shape = SegmentedButtonDefaults.itemShape(index = 0, count = 3)) { Text("WebDAV") }
                SegmentedButton(selected = protocol == "nextcloud", onClick = { protocol = "nextcloud" }, shape = SegmentedButtonDefaults.itemShape(index = 1, count = 3)) { Text("Nextcloud") }
                SegmentedButton(selected = protocol == "owncloud", onClick = { protocol = "owncloud" }, shape = SegmentedButtonDefaults.itemShape(index = 2, count = 3)) { Text("Owncloud") }
            }

        }},
        confirmButton = {
            TextButton(onClick = { onAdd(name, url, user, pass, protocol) }) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )

}

/**
 * Chooses the body by selection: no account shows the saved accounts, and an open account shows
 * its listed files.
 */
@Composable
fun BodyContent(
    accounts: List<WebdavAccount>,
    account: WebdavAccount?,
    folders: List<WebdavFile>,
    isLoading: Boolean,
    onAccountClick: (WebdavAccount) -> Unit,
    onDelete: (WebdavAccount) -> Unit,
    onFolderClick: (WebdavFile) -> Unit,
    modifier: Modifier
) {
    val spacing = LocalSpacing.current
    Box(modifier.fillMaxSize()) {
        if (account == null) {
            accountList(accounts, onAccountClick, onDelete, spacing)
        } else {
            folderList(folders, isLoading, onFolderClick, spacing)
        }
    }
}

/**
 * Shows each saved account as a card. Tapping the row opens the account, and the trailing delete
 * button handles its own click, so deleting does not also open the account.
 */
@Composable
fun accountList(
    accounts: List<WebdavAccount>,
    onAccountClick: (WebdavAccount) -> Unit,
    onDelete: (WebdavAccount) -> Unit,
    spacing: Spacing
) {
    LazyColumn(
        contentPadding = PaddingValues(spacing.small),
        verticalArrangement = Arrangement.spacedBy(spacing.small)
    ) {
        // No key is given, so items are tracked by position in the list.
        items(accounts) { account ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {onAccountClick(account)}
                        )
                        .padding(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text column take the remaining width, which keeps the
                    // delete button at the row's end.
                    Column(Modifier.weight(1f)) {
                        // A null name is shown as an empty line.
                        Text(
                            account.name ?: "",
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The stored type is shown uppercased; for example "nextcloud" is shown as
                        // "NEXTCLOUD".
                        Text(
                            account.type.uppercase(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    IconButton(onClick = { onDelete(account) }) {
                        // A null contentDescription leaves the icon without a spoken label.
                        Icon(Icons.Default.Delete, null)
                    }
                }
            }
        }
    }
}

/**
 * Shows a centred spinner while loading is true; otherwise it lists each file's path as a
 * full-width clickable row.
 */
@Composable
fun folderList(
    folders: List<WebdavFile>,
    isLoading: Boolean,
    onFolderClick: (WebdavFile) -> Unit,
    spacing: Spacing
) {
    if (isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        LazyColumn(contentPadding = PaddingValues(spacing.small)) {
            // Each row shows file.path as it is and passes the whole WebdavFile to onFolderClick.
            items(folders) { file ->
                Text(
                    file.path,
                    Modifier
                        .fillMaxWidth()
                        .clickable { onFolderClick(file) }
                )
            }
        }
    }
}
