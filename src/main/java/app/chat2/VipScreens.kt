package app.chat2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.ui.components.VipChatRoute
import app.ui.components.VipRoute
import com.m3u.data.repository.playlist.AdminUser
import storage.openSecurePrefs

private const val VIP_GRAPH = "vip_graph"

/** The chat page's route: [VipChatRoute]'s name; the user is the view model's selected one. */
private val VIP_CHAT = VipChatRoute(AdminUser()).toString().substringBefore("(")

/**
 * The VIP Menu's pages in the settings' NavHost: the user list ([VipRoute]) and a conversation
 * ([VipChatRoute]), sharing one [VipViewModel] while either is open.
 */
fun NavGraphBuilder.vipPages(navController: NavHostController, contentPadding: PaddingValues) {
    navigation(startDestination = VipRoute.toString(), route = VIP_GRAPH) {
        composable(VipRoute.toString()) { entry ->
            val viewModel: VipViewModel = hiltViewModel(remember(entry) { navController.getBackStackEntry(VIP_GRAPH) })
            VipMenuScreen(
                viewModel = viewModel,
                navigateToChat = { user ->
                    viewModel.selectUser(user)
                    navController.navigate(VIP_CHAT)
                },
                onClose = { navController.popBackStack() },
                modifier = Modifier.padding(contentPadding)
            )
        }
        composable(VIP_CHAT) { entry ->
            val viewModel: VipViewModel = hiltViewModel(remember(entry) { navController.getBackStackEntry(VIP_GRAPH) })
            VipChatScreen(
                viewModel = viewModel,
                onClose = {
                    viewModel.selectUser(null)
                    navController.popBackStack()
                },
                modifier = Modifier.padding(contentPadding)
            )
        }
    }
}

/** The VIP Menu: a search over the users' emails, then the users (or the matches) to chat with. */
@Composable
fun VipMenuScreen(viewModel: VipViewModel, navigateToChat: (AdminUser) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val users by viewModel.users.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResults.collectAsStateWithLifecycle()
    Column(modifier) {
        OutlinedTextField(
            value = searchQuery,
            onValueChange = viewModel::onSearch,
            label = { Text("Search") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        ChatUserPanel(
            users = if (searchQuery.isBlank()) users else searchResults,
            session = null,
            messages = emptyList(),
            onSelectUser = navigateToChat,
            onSendMessage = { _, _ -> },
            onUploadFile = {},
            onStartCall = {},
            onClose = onClose,
            context = context
        )
    }
}

/**
 * A conversation with the selected user: messages, text, files, voice notes and calls. Starting a
 * call sends its channel as a "call_invite" message; joining an invite's channel sends none.
 */
@Composable
fun VipChatScreen(viewModel: VipViewModel, onClose: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val users by viewModel.users.collectAsStateWithLifecycle()
    val selectedUser by viewModel.selectedUser.collectAsStateWithLifecycle()
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    val currentUserEmail = remember { context.openSecurePrefs().getString("saved_email", null) ?: "" }
    val currentUserId = users.firstOrNull { it.email == currentUserEmail }?.id ?: 0
    var callChannel by remember { mutableStateOf<String?>(null) }
    val user = selectedUser ?: return
    Column(modifier) {
        ChatUserPanel(
            users = users,
            session = user,
            messages = messages,
            onSelectUser = viewModel::selectUser,
            onSendMessage = { _, text -> viewModel.sendMessage(text, "text") },
            onUploadFile = viewModel::sendAttachment,
            onStartCall = { channel ->
                if (channel.startsWith("call_${currentUserId}_")) viewModel.sendMessage(channel, "call_invite")
                callChannel = channel
            },
            onClose = onClose,
            context = context
        )
    }
    callChannel?.let { channel ->
        ShowUserCallDialog(targetUser = user, channelName = channel, onDismiss = { callChannel = null })
    }
}
