/*
 * Backs a VIP chat and player screen. It holds the chat list, the selected conversation and its
 * messages, a debounced user search, the playing content and the TV-remote state as flows or
 * Compose state for the UI to read. At creation it loads the chats once and keeps them current
 * from the repository's chat stream. It also posts a system notification for each incoming message
 * and starts the status polling task. Selecting a user starts a cancellable load of that user's
 * messages, and sending a message or attachment reloads that list afterwards; the floating-chat
 * members forward to the same state and methods, so both shells share one conversation.
 */
package app.chat2

import kotlinx.coroutines.flow.SharingStarted as E0_2
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.m3u.data.repository.programme.ProgrammeRepository
import app.auth.FavouritesSync
import app.playlist.PlaylistRepository
import app.prefs.AuthSettings
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import com.m3u.data.tv.model.RemoteDirection
import remote.RemoteControlState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VipViewModel @Inject constructor(
    internal val playlistRepository: PlaylistRepository,
    programmeRepository: ProgrammeRepository,
    private val workManager: WorkManager,
    preferences: AuthSettings,
    internal val dispatcher: CoroutineDispatcher,
    private val channelRepository: FavouritesSync,
    @ApplicationContext internal val context: Context
) : ViewModel() {

    /**
     * Holds the current message load, which selectUser and toggleChat cancel before starting
     * another load or clearing the list.
     */
    private var messagesJob: Job? = null

    var tick = 0

    // ══════════════════════════════════════════════════════════════════════════
    // State: Content Player
    // ══════════════════════════════════════════════════════════════════════════

    private val _contentUrl = MutableStateFlow<String?>(null)
    /**
     * Written only by playContent and null until something is played.
     */
    val contentUrl: StateFlow<String?> = _contentUrl.asStateFlow()
    private val _contentName = MutableStateFlow<String?>(null)
    private val _isLive = MutableStateFlow(false)
    val isLive: StateFlow<Boolean> = _isLive.asStateFlow()
    private val _pendingState = MutableStateFlow<Any?>(null)

    // ══════════════════════════════════════════════════════════════════════════
    // State: Chat List
    // ══════════════════════════════════════════════════════════════════════════

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _chats = MutableStateFlow<List<AdminUser>>(emptyList())
    val chats: StateFlow<List<AdminUser>> = _chats.asStateFlow()
    private val _isChatOpen = MutableStateFlow(false)
    val isChatOpen: StateFlow<Boolean> = _isChatOpen.asStateFlow()

    // ══════════════════════════════════════════════════════════════════════════
    // State: Selected conversation
    // ══════════════════════════════════════════════════════════════════════════

    private val _selectedUser = MutableStateFlow<AdminUser?>(null)
    val selectedUser: StateFlow<AdminUser?> = _selectedUser.asStateFlow()
    private val _messages = MutableStateFlow<List<VIPChatMessage>>(emptyList())
    val messages: StateFlow<List<VIPChatMessage>> = _messages.asStateFlow()

    private var pollingJob: Job? = null

    /**
     * The one-shot load runs on the main scope, while the incoming-message collector and the chat
     * stream collector run on dispatcher. The one-shot load and the stream both write _chats, so
     * whichever value arrives later is the one shown.
     */
    init {
        viewModelScope.launch {
            _isLoading.value = true
            _chats.value = playlistRepository.getChats()
            _isLoading.value = false
        }
        // Posts a system notification for every incoming message
        viewModelScope.launch(dispatcher) {
            playlistRepository.incomingMessages().collect { (user, message) ->
                showNotification(context, user, message)
            }
        }
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch(dispatcher) {
            playlistRepository.observeChats().collect { _chats.value = it }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // State: Users
    // ══════════════════════════════════════════════════════════════════════════

    private val _searchQuery = MutableStateFlow("")

    // Debounced user search
    val searchResults: StateFlow<List<AdminUser>> = _searchQuery
        .debounce(300L)
        .mapLatest { query -> playlistRepository.searchUsers(query) }
        .stateIn(viewModelScope, E0_2.WhileSubscribed(), emptyList())

    /**
     * Starts as an empty list and runs the repository stream only while something collects it;
     * floatingUsers hands out this same flow.
     */
    val users: StateFlow<List<AdminUser>> = playlistRepository.observeUsers()
        .stateIn(viewModelScope, E0_2.WhileSubscribed(), emptyList())

    val refreshTrigger = MutableSharedFlow<Unit>()

    // ══════════════════════════════════════════════════════════════════════════
    // State: Admin
    // ══════════════════════════════════════════════════════════════════════════

    var filterText by mutableStateOf("")
    /**
     * Compose state rather than a flow, so composables reading it recompose when it is written.
     */
    var adminMode by mutableStateOf(false)

    /**
     * Marks the messages read only after getMessages returns. Any exception is logged, and
     * _messages then keeps whatever list it held before.
     */
    private suspend fun loadMessages(userId: Int) {
        try {
            val messages = playlistRepository.getMessages(userId)
            _messages.value = messages
            playlistRepository.markMessagesRead(userId)
        } catch (e: Exception) {
            Log.e("FloatingChat", "Fetch error: " + e.message)
        }
    }

    /**
     * Recreates the channel on every call; Android keeps an existing channel's importance and only
     * updates its name and description, so repeated calls are cheap.
     */
    private fun showNotification(context: Context, user: AdminUser, message: VIPChatMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A "call_invite" message uses the "voice_calls" channel, the title "Incoming Call", a
        // call icon and category, a full-screen intent and an Answer action. Every other type goes
        // to "chat_messages" with the sender as title.
        val isCall = message.type == "call_invite"
        val channelId = if (isCall) "voice_calls" else "chat_messages"
        val channelName = if (isCall) "Voice Calls" else "Chat Messages"
        // The sender is shown by the part of the email before "@", or the whole string when there
        // is no "@".
        val senderName = user.email.substringBefore("@")
        val text = when (message.type) {
            "call_invite" -> "\ud83d\udcde Calling you..."
            "text" -> message.message
            "audio" -> "\ud83c\udfb5 Sent a voice message"
            "image" -> "\ud83d\udcf7 Sent an image"
            else -> "New message"
        }
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = if (isCall) "Notifications for incoming voice calls" else "Notifications for new chat messages"
        manager.createNotificationChannel(channel)
        // For calls, the message body itself is passed on as the channel to join, next to the
        // user's id and email.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            putExtra("deeplink_user_id", user.id)
            putExtra("deeplink_user_email", user.email)
            if (isCall) {
                putExtra("auto_join_channel", message.message)
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The request code is the message id, or 0 when it is null. With FLAG_UPDATE_CURRENT,
        // intents that share a code replace each other's extras, so all id-less messages open the
        // latest sender.
        val pendingIntent = PendingIntent.getActivity(
            context,
            message.id ?: 0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(if (isCall) android.R.drawable.ic_menu_call else android.R.drawable.stat_notify_chat)
            .setContentTitle(if (isCall) "Incoming Call" else senderName)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(if (isCall) NotificationCompat.CATEGORY_CALL else NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setOnlyAlertOnce(false)
            .setContentIntent(pendingIntent)
        if (isCall) {
            builder.setFullScreenIntent(pendingIntent, true)
            builder.addAction(android.R.drawable.ic_menu_call, "Answer", pendingIntent)
        }
        // Id-less messages fall back to the sender's name hash plus 1000. A later id-less message
        // from the same sender therefore replaces the earlier notification instead of stacking.
        manager.notify(message.id ?: (senderName.hashCode() + 1000), builder.build())
    }

    /**
     * The name goes into a private flow that is not exposed; only the URL and the live flag are
     * readable.
     */
    fun playContent(url: String, name: String, isLive: Boolean) {
        _contentUrl.value = url
        _contentName.value = name
        _isLive.value = isLive
    }

    /**
     * Cancelling the previous job first means a load for an earlier user, stopped at a suspension
     * point, does not overwrite this user's messages.
     */
    fun selectUser(user: AdminUser?) {
        _selectedUser.value = user
        if (user != null) {
            // A user without an id loads the messages stored under 0.
            val userId = user.id ?: 0
            messagesJob?.cancel()
            messagesJob = viewModelScope.launch(dispatcher) {
                loadMessages(userId)
            }
            return
        }
        // Clearing the selection empties the list and stops any pending load.
        _messages.value = emptyList()
        messagesJob?.cancel()
    }

    /**
     * Does nothing without a selected user. After the send returns, it reloads the conversation so
     * the new message appears from the server's copy.
     */
    fun sendMessage(message: String, type: String) {
        val user = _selectedUser.value ?: return
        viewModelScope.launch(dispatcher) {
            playlistRepository.sendMessage(user.id ?: 0, message, type)
            loadMessages(user.id ?: 0)
        }
    }

    /**
     * Closing drops the selection, messages and pending load. Opening again shows no conversation
     * until selectUser is called.
     */
    fun toggleChat() {
        _isChatOpen.value = !_isChatOpen.value
        if (!_isChatOpen.value) {
            _selectedUser.value = null
            _messages.value = emptyList()
            messagesJob?.cancel()
        }
    }

    /**
     * Same flow as sendMessage: it needs a selected user and reloads the conversation after the
     * upload returns.
     */
    fun sendAttachment(uri: Uri) {
        val user = _selectedUser.value ?: return
        viewModelScope.launch(dispatcher) {
            playlistRepository.sendAttachment(user.id ?: 0, uri)
            loadMessages(user.id ?: 0)
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Status polling, search and the shell's names for the chat state
    // ══════════════════════════════════════════════════════════════════════════

    /** The VIP and admin accounts as the status polling last read them. */
    internal val adminUsers = MutableStateFlow<List<AdminUser>>(emptyList())
    /**
     * showBlockingDialog is a read-only view of this flag.
     */
    val isBanned = MutableStateFlow(false)

    /** The newest message id seen by the status polling; 0 until its first pass. */
    var lastMessageId = 0

    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    val showBlockingDialog: StateFlow<Boolean> = isBanned.asStateFlow()
    /**
     * These getters return the same flows as the main chat state, so the floating chat and the
     * main chat cannot disagree.
     */
    val isFloatingChatOpen: StateFlow<Boolean> get() = isChatOpen
    val selectedFloatingUser: StateFlow<AdminUser?> get() = selectedUser
    val floatingMessages: StateFlow<List<VIPChatMessage>> get() = messages
    val floatingUsers: StateFlow<List<AdminUser>> get() = users

    /**
     * Each new query restarts the 300 ms debounce, and mapLatest cancels a search still running.
     * Typing "a" then "ab" within 300 ms therefore searches only "ab".
     */
    fun onSearch(query: String) {
        _searchQuery.value = query
    }

    /**
     * Uses the context passed in, not the injected one, but otherwise posts exactly what the
     * incoming-message collector posts.
     */
    fun notifyNewMessage(context: Context, user: AdminUser, message: VIPChatMessage) = showNotification(context, user, message)

    fun toggleFloatingChat() = toggleChat()

    fun selectFloatingUser(user: AdminUser) = selectUser(user)

    /**
     * Sends only when receiverId matches the selected user. With user 7 selected, receiverId 7
     * sends the text as type "text", while receiverId 9 is dropped silently.
     */
    fun sendFloatingMessage(receiverId: Int, text: String) {
        if (_selectedUser.value?.id == receiverId) sendMessage(text, "text")
    }

    fun uploadFloatingFile(uri: Uri) = sendAttachment(uri)

    // The TV remote of the other version's shell (TvRemoteScreen)
    val broadcastCodeOnTv = MutableStateFlow("")
    /**
     * Replaced as a whole on each change, since RemoteControlState is updated through copy.
     */
    val remoteControlState = MutableStateFlow(RemoteControlState())
    val contentItems = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Compose state, read directly by the remote-control UI and toggled by the two methods below.
     */
    val isRemoteControlVisible = mutableStateOf(false)

    fun openRemoteControl() {
        isRemoteControlVisible.value = true
    }

    fun closeRemoteControl() {
        isRemoteControlVisible.value = false
    }

    fun onCode(code: String) {
        // Keeps every other field of the current state and replaces only the code.
        remoteControlState.value = remoteControlState.value.copy(code = code)
    }

    fun checkTvCodeOnSmartphone() {}

    fun forgetTvCodeOnSmartphone() {
        // Resets all fields to RemoteControlState's defaults, including the code.
        remoteControlState.value = RemoteControlState()
    }

    fun onRemoteDirection(direction: RemoteDirection) {}

    /**
     * Kotlin runs initializers in textual order, so this last block hands this to the polling task
     * only after every property above has been set.
     */
    init {
        viewModelScope.launch(dispatcher) { VipStatusPollingTask(this@VipViewModel)() }
    }
}
