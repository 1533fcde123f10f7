/*
 * Compose UI for a chat and remote-control screen, with a floating chat window and an outgoing
 * audio call dialog. TvRemoteScreen collects the view model's flows and hands the values and its
 * handlers to ChatContent. ChatContent lays out the navigation scaffold, the remote-control sheet
 * and the broadcast code, plus a blocking dialog and a draggable chat button shown only to VIP or
 * admin users. ChatUserPanel shows either a user list or one conversation, and turns sends, picked
 * files and voice recordings into view model calls. ChatMessageItem decides how each message is
 * drawn, while ShowImagePreview and ShowUserCallDialog are the full-screen media and call dialogs
 * it opens.
 */
package app.chat2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.VIPChatMessage
import com.m3u.data.tv.model.RemoteDirection
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remote.RemoteControlSheet
import remote.RemoteControlState
import scaffold.AppScaffold
import screens.Destination
import storage.openSecurePrefs
import storage.rememberAppPreferences
import com.m3u.smartphone.ui.material.model.LocalSpacing
import java.io.File
import kotlin.math.roundToInt

/**
 * Dialog for an outgoing audio call on channelName, backed by an Agora RtcEngine that it creates,
 * owns and destroys. Its state moves in steps: permission granted, engine created and joining
 * ("Connecting..."), join confirmed ("Ringing..."), then a remote user joins (timer and "In
 * Call"). The parent shows it and hides it through onDismiss.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
fun ShowUserCallDialog(
    targetUser: com.m3u.data.repository.playlist.AdminUser,
    channelName: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Null until the microphone permission is granted. The timer effect is keyed on this value, so
    // setting it is what starts the clock.
    var rtcEngine by remember { mutableStateOf<RtcEngine?>(null) }
    var isMuted by remember { mutableStateOf(false) }
    // Cleared only by onJoinChannelSuccess. It picks between the two waiting texts while isJoined
    // is still false.
    var isConnecting by remember { mutableStateOf(true) }
    // Whole seconds, counted from the moment the engine is created, not from when the remote user
    // joins.
    var seconds by remember { mutableStateOf(0L) }
    // Set when a remote user joins and cleared when a remote user goes offline. With one peer in
    // the channel this switches between the waiting view and the call timer.
    var isJoined by remember { mutableStateOf(false) }
    val micPermission = rememberPermissionState(android.Manifest.permission.RECORD_AUDIO)

    // Permission request
    LaunchedEffect(Unit) {
        // Asks only on the first composition. If the user denies, no engine is created and the
        // dialog stays on "Connecting..." until it is ended.
        if (!micPermission.status.isGranted) {
            micPermission.launchPermissionRequest()
        }
    }

    // Agora integration, started once the microphone permission is granted
    LaunchedEffect(micPermission.status.isGranted) {
        // The effect restarts whenever the grant state changes. The null check stops a second
        // engine from being created if the effect runs again after the engine exists.
        if (micPermission.status.isGranted && rtcEngine == null) {
            val config = RtcEngineConfig().apply {
                mContext = context.applicationContext
                mAppId = "YOUR_AGORA_APP_ID"
                mEventHandler = object : IRtcEngineEventHandler() {
                    // These callbacks come from the SDK and only flip Compose state flags. All UI
                    // changes follow from recomposition.
                    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                        isConnecting = false
                    }

                    override fun onUserJoined(uid: Int, elapsed: Int) {
                        isJoined = true
                    }

                    // Any remote user going offline drops back to the waiting view. The timer
                    // keeps counting because it depends only on the engine.
                    override fun onUserOffline(uid: Int, reason: Int) {
                        isJoined = false
                    }
                }
            }
            val engine = RtcEngine.create(config)
            engine.enableAudio()
            // Joins with no token and uid 0, so the SDK picks the local uid. Both sides reach the
            // same call by using the same channel string built by the chat panel.
            engine.joinChannel(null, channelName, "", 0)
            rtcEngine = engine
        }
    }

    // Timer effect
    LaunchedEffect(rtcEngine) {
        // Runs as long as an engine is held. It is cancelled when rtcEngine changes or the dialog
        // leaves composition. For example, after 125 ticks the timer shows "02:05".
        while (rtcEngine != null) {
            delay(1000)
            seconds++
        }
    }

    DisposableEffect(Unit) {
        // Runs when the parent stops showing the dialog, for example after the end-call button
        // calls onDismiss. This is where the engine is released, so the end button does not need
        // to destroy it.
        onDispose {
            rtcEngine?.leaveChannel()
            RtcEngine.destroy()
            rtcEngine = null
        }
    }

    // onDismissRequest does nothing, so back presses and taps outside cannot close the call. The
    // red end button is the only way out.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "OUTGOING CALL",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Black,
                    fontSize = 18.sp
                )
                // Shows an empty line when the target has no email.
                Text(
                    text = targetUser.email ?: "",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                    fontSize = 14.sp
                )

                Spacer(modifier = Modifier.height(32.dp))

                // Call UI
                if (!isJoined) {
                    // Shown until a remote user joins, even after the local join has succeeded.
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        if (isConnecting) "Connecting..." else "Ringing...",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                } else {
                    // Minutes and seconds come from integer division and remainder. Minutes are
                    // not capped at 59, so 3725 seconds shows as "62:05".
                    Text(
                        text = java.lang.String.format("%02d:%02d", seconds / 60, seconds % 60),
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.Black,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "In Call",
                        color = MaterialTheme.colorScheme.secondary,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The flag is flipped first and the new value is then sent to the engine.
                    // Before the engine exists, only the icon changes.
                    IconButton(
                        onClick = {
                            isMuted = !isMuted
                            rtcEngine?.muteLocalAudioStream(isMuted)
                        }
                    ) {
                        Icon(
                            imageVector = if (isMuted) Icons.Default.MicOff else Icons.Default.Mic,
                            contentDescription = null
                        )
                    }
                    // Leaves the channel and then asks the parent to hide the dialog. Hiding it
                    // triggers onDispose, which destroys the engine.
                    Button(
                        onClick = {
                            rtcEngine?.leaveChannel()
                            onDismiss()
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                    ) {
                        Icon(Icons.Default.CallEnd, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Entry composable that turns the view model's flows into plain values for ChatContent. It also
 * creates the NavHostController shared by the scaffold and the nav host.
 */
@Composable
fun TvRemoteScreen(modifier: Modifier = Modifier, viewModel: VipViewModel) {
    val onBackPressedDispatcher =
        checkNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Destination.of gives a value only for top-level routes. That result decides whether a back
    // action is offered at all.
    val isTopLevelDestination by remember {
        derivedStateOf { Destination.of(currentBackStackEntry?.destination?.route) != null }
    }
    // Passed down only for nested routes. A null handler on a top-level destination leaves the
    // scaffold without a back action.
    val onBackPressed: () -> Unit = { onBackPressedDispatcher.onBackPressed() }

    val broadcastCodeOnTv by viewModel.broadcastCodeOnTv.collectAsStateWithLifecycle()
    val remoteControlState by viewModel.remoteControlState.collectAsStateWithLifecycle()
    val contentItems by viewModel.contentItems.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResults.collectAsStateWithLifecycle()
    val isFloatingChatOpen by viewModel.isFloatingChatOpen.collectAsStateWithLifecycle()
    val selectedFloatingUser by viewModel.selectedFloatingUser.collectAsStateWithLifecycle()
    val floatingMessages by viewModel.floatingMessages.collectAsStateWithLifecycle()
    val floatingUsers by viewModel.floatingUsers.collectAsStateWithLifecycle()
    val showBlockingDialog by viewModel.showBlockingDialog.collectAsStateWithLifecycle()

    // Each flow value is read with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below started. Events go back to the view model through the handler lambdas and
    // references.
    ChatContent(
        navController = navController,
        isRemoteControlVisible = viewModel.isRemoteControlVisible.value,
        remoteControlState = remoteControlState,
        broadcastCodeOnTv = broadcastCodeOnTv,
        onBackPressed = if (isTopLevelDestination) null else onBackPressed,
        onOpenRemoteControl = { viewModel.openRemoteControl() },
        onCode = { viewModel.onCode(it) },
        checkTvCodeOnSmartphone = viewModel::checkTvCodeOnSmartphone,
        forgetTvCodeOnSmartphone = viewModel::forgetTvCodeOnSmartphone,
        onRemoteDirection = viewModel::onRemoteDirection,
        onDismissRemoteControl = { viewModel.closeRemoteControl() },
        contentItems = contentItems,
        searchQuery = searchQuery,
        onSearch = viewModel::onSearch,
        searchResults = searchResults,
        isFloatingChatOpen = isFloatingChatOpen,
        selectedFloatingUser = selectedFloatingUser,
        floatingMessages = floatingMessages,
        floatingUsers = floatingUsers,
        showBlockingDialog = showBlockingDialog,
        onToggleFloatingChat = viewModel::toggleFloatingChat,
        onSelectFloatingUser = viewModel::selectFloatingUser,
        onSendFloatingMessage = { receiverId, text -> viewModel.sendFloatingMessage(receiverId, text) },
        onUploadFloatingFile = viewModel::uploadFloatingFile,
        modifier = modifier
    )
}

/**
 * Stateless layout layer. Apart from its local UI state (call dialog flags, button drag offset),
 * everything comes in as parameters. Layers are stacked in one Box in draw order: scaffold,
 * blocking dialog, floating chat, remote-control sheet, broadcast code.
 */
@Composable
fun ChatContent(
    navController: NavHostController,
    isRemoteControlVisible: Boolean,
    remoteControlState: RemoteControlState,
    broadcastCodeOnTv: String,
    onBackPressed: (() -> Unit)?,
    onOpenRemoteControl: () -> Unit,
    onCode: (String) -> Unit,
    checkTvCodeOnSmartphone: () -> Unit,
    forgetTvCodeOnSmartphone: () -> Unit,
    onRemoteDirection: (RemoteDirection) -> Unit,
    onDismissRemoteControl: () -> Unit,
    contentItems: List<Any>,
    searchQuery: String,
    onSearch: (String) -> Unit,
    searchResults: List<Any>,
    isFloatingChatOpen: Boolean,
    selectedFloatingUser: com.m3u.data.repository.playlist.AdminUser?,
    floatingMessages: List<com.m3u.data.repository.playlist.VIPChatMessage>,
    floatingUsers: List<com.m3u.data.repository.playlist.AdminUser>,
    showBlockingDialog: Boolean,
    onToggleFloatingChat: () -> Unit,
    onSelectFloatingUser: (AdminUser) -> Unit,
    onSendFloatingMessage: (Int, String) -> Unit,
    onUploadFloatingFile: (Uri) -> Unit,
    modifier: Modifier
) {
    val spacing = LocalSpacing.current
    val context = LocalContext.current
    val preferences = rememberAppPreferences()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Null when the current route is not a top-level destination. AppScaffold receives it as is.
    val destination by remember {
        derivedStateOf { Destination.of(currentBackStackEntry?.destination?.route) }
    }
    // The preferences are opened once per composition lifetime. The saved email below is read
    // again on every recomposition and becomes "" when missing.
    val prefs = remember { context.openSecurePrefs() }
    val currentUserEmail = prefs.getString("saved_email", null) ?: ""

    // The floating chat is only offered to VIP users and admins
    val isAdmin = remember(floatingUsers, currentUserEmail) {
        // Email match ignores case. Users who are absent from the list, or who are neither vip nor
        // admin, get no floating chat at all.
        val currentUser = floatingUsers.firstOrNull { it.email.equals(currentUserEmail, ignoreCase = true) }
        (currentUser?.vip == true) || (currentUser?.isAdmin == true)
    }
    // Set by the panel's onStartCall together with callChannel. Dismissing only clears this flag,
    // and the next call overwrites the channel.
    var showCallDialog by remember { mutableStateOf(false) }
    var callChannel by remember { mutableStateOf<String?>(null) }

    // The dialog needs a selected user as well. If the selection becomes null while a call is up,
    // the dialog leaves composition and its dispose step ends the call.
    if (showCallDialog && callChannel != null && selectedFloatingUser != null) {
        ShowUserCallDialog(
            targetUser = selectedFloatingUser,
            channelName = callChannel!!,
            onDismiss = { showCallDialog = false }
        )
    }

    // Fills the screen so the overlays can anchor to its corners above the scaffold.
    Box(modifier = modifier.fillMaxSize()) {
        AppScaffold(
            destination,
            { navController.navigate(it.route) },
            Modifier.fillMaxSize(),
            onBackPressed
        ) { contentPadding ->
            AppNavHost(
                navController,
                contentPadding,
                contentItems,
                searchQuery,
                onSearch,
                searchResults,
                spacing,
                preferences,
                onOpenRemoteControl
            )
        }

        if (showBlockingDialog) {
            // There is no dismiss path. The only button finishes the hosting Activity, and it does
            // nothing if the context is not an Activity.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    val activity = LocalContext.current as? Activity
                    TextButton(onClick = { activity?.finish() }) {
                        Text("Exit")
                    }
                },
                title = { Text("Access restricted") },
                text = { Text("Your access to this feature has been restricted.") }
            )
        }

        // The floating chat is hidden while the blocking dialog is up. Because the offsets are
        // remembered inside this branch, the button returns to its corner whenever the branch
        // leaves composition.
        if (isAdmin && !showBlockingDialog) {
            // Drag offsets in pixels, added up with no bounds. They start at zero, meaning the
            // bottom-end corner inside the padding.
            var offsetX by remember { mutableStateOf(0f) }
            var offsetY by remember { mutableStateOf(0f) }
            Box(modifier = Modifier.fillMaxSize().padding(end = 16.dp, bottom = 100.dp)) {
                // The offset is applied before the alignment, so the panel and the button move
                // together as one column from the anchored corner.
                Column(
                    modifier = Modifier
                        .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                        .align(Alignment.BottomEnd),
                    horizontalAlignment = Alignment.End
                ) {
                    // Slides in from its own height below while fading in. When hidden, the panel
                    // leaves composition, so its drafts and any recording are dropped.
                    AnimatedVisibility(
                        visible = isFloatingChatOpen,
                        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
                    ) {
                        ChatUserPanel(
                            users = floatingUsers,
                            session = selectedFloatingUser,
                            messages = floatingMessages,
                            onSelectUser = onSelectFloatingUser,
                            onSendMessage = onSendFloatingMessage,
                            onUploadFile = onUploadFloatingFile,
                            onStartCall = { channel ->
                                callChannel = channel
                                showCallDialog = true
                            },
                            onClose = onToggleFloatingChat,
                            context = context
                        )
                    }
                    // Draggable button that opens and closes the floating chat
                    FloatingActionButton(
                        onClick = onToggleFloatingChat,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .pointerInput(Unit) {
                                // Consuming each change keeps the drag from reaching other
                                // handlers. Each move adds its delta, so dragging 30px left and
                                // 10px up changes the offset by (-30, -10).
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    offsetX += dragAmount.x
                                    offsetY += dragAmount.y
                                }
                            },
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    ) {
                        Icon(
                            imageVector = if (isFloatingChatOpen) Icons.Default.Close else Icons.Default.Chat,
                            contentDescription = null
                        )
                    }
                }
            }
        }

        // Declared after the chat overlay, so it draws above it. Visibility and dismissal are
        // controlled by the caller's flags.
        RemoteControlSheet(
            remoteControlState,
            isRemoteControlVisible,
            onCode,
            checkTvCodeOnSmartphone,
            forgetTvCodeOnSmartphone,
            onRemoteDirection,
            onDismissRemoteControl
        )

        // Animates between codes when the string changes. An empty code draws nothing, so clearing
        // the code just fades the old one out.
        AnimatedContent(
            targetState = broadcastCodeOnTv,
            modifier = Modifier.padding(spacing.medium).align(Alignment.BottomEnd),
            label = "broadcast-code-on-tv"
        ) { code ->
            if (code.isNotEmpty()) {
                Text(text = code, style = MaterialTheme.typography.headlineMedium)
            }
        }
    }
}

/**
 * Draws one message body. The kind is chosen from message.type or the file extension, checked in
 * this order: call invite, image, video, audio, other file, plain text. The first match wins, so a
 * call invite with an image path still shows as a call.
 */
@Composable
fun ChatMessageItem(
    message: com.m3u.data.repository.playlist.VIPChatMessage,
    isOwnMessage: Boolean,
    contentColor: Color,
    onJoinCall: (VIPChatMessage) -> Unit,
    onMediaClick: (String, Boolean) -> Unit,
    senderName: String
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val filePath = message.file_path
    // file_url wins when present. Otherwise a file_path starting with "http" (which also covers
    // https) is used as is, and any other path is appended to the fixed upload base, so "a/b.png"
    // becomes base + "a/b.png".
    val resolvedUrl = message.file_url ?: filePath?.let {
        if (it.startsWith("http")) it else "https://media.example/chat_uploads/$it"
    }

    // Only the exact type string marks a call. Its channel name travels in message.message.
    val isCall = message.type == "call_invite"
    // The extension test is case-insensitive and looks at the very end of the whole string.
    // "photo.JPG" matches, but "photo.jpg?x=1" only counts as an image if its type says so.
    val isImage = message.type == "image" ||
        (filePath != null && (filePath.lowercase().endsWith(".jpg") || filePath.lowercase().endsWith(".jpeg") ||
            filePath.lowercase().endsWith(".png") || filePath.lowercase().endsWith(".webp"))) ||
        (resolvedUrl != null && (resolvedUrl.lowercase().endsWith(".jpg") || resolvedUrl.lowercase().endsWith(".jpeg") ||
            resolvedUrl.lowercase().endsWith(".png") || resolvedUrl.lowercase().endsWith(".webp")))
    val isVideo = message.type == "video" ||
        (filePath != null && (filePath.lowercase().endsWith(".mp4") || filePath.lowercase().endsWith(".mov") ||
            filePath.lowercase().endsWith(".mkv") || filePath.lowercase().endsWith(".3gp"))) ||
        (resolvedUrl != null && (resolvedUrl.lowercase().endsWith(".mp4") || resolvedUrl.lowercase().endsWith(".mov") ||
            resolvedUrl.lowercase().endsWith(".mkv") || resolvedUrl.lowercase().endsWith(".3gp")))
    val isAudio = message.type == "audio" ||
        (filePath != null && (filePath.lowercase().endsWith(".m4a") || filePath.lowercase().endsWith(".mp3") ||
            filePath.lowercase().endsWith(".wav"))) ||
        (resolvedUrl != null && (resolvedUrl.lowercase().endsWith(".m4a") || resolvedUrl.lowercase().endsWith(".mp3") ||
            resolvedUrl.lowercase().endsWith(".wav")))
    // Any resolvable URL that is not an image, video, audio or call becomes a generic attachment,
    // for example "report.pdf". A message without a URL falls through to text.
    val isFileAttachment = (!isImage && !isVideo && !isAudio && !isCall) && resolvedUrl != null

    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // Your own invites show a label only. Other people's invites also get a Join button that
        // hands the whole message back to the panel.
        if (isCall) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    imageVector = Icons.Default.Call,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isOwnMessage) "You started a call" else "$senderName is calling",
                    color = contentColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
                if (!isOwnMessage) {
                    Button(
                        onClick = { onJoinCall(message) },
                        modifier = Modifier.padding(top = 8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
                    ) {
                        Text("Join")
                    }
                }
            }
        } else if (isImage && resolvedUrl != null) {
            // Capped at 200dp per side and cropped. A tap opens the full preview with isVideo
            // false.
            AsyncImage(
                model = resolvedUrl,
                contentDescription = null,
                modifier = Modifier
                    .sizeIn(maxWidth = 200.dp, maxHeight = 200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onMediaClick(resolvedUrl, false) },
                contentScale = ContentScale.Crop
            )
        } else if (isVideo && resolvedUrl != null) {
            // No thumbnail is loaded, only a fixed black tile with a play icon. A tap opens the
            // preview with isVideo true.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black)
                    .clickable { onMediaClick(resolvedUrl, true) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.PlayCircle,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = Color.White
                )
                Text(
                    text = "Video",
                    modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        } else if (isAudio && resolvedUrl != null) {
            Row(
                modifier = Modifier.clickable {
                    // Each tap builds a new MediaPlayer that starts once its async preparation
                    // finishes and releases itself when playback completes. Repeated taps play
                    // overlapping copies.
                    scope.launch {
                        MediaPlayer().apply {
                            setDataSource(resolvedUrl)
                            setOnPreparedListener { it.start() }
                            setOnCompletionListener { it.release() }
                            prepareAsync()
                        }
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Default.Mic, contentDescription = null, tint = contentColor)
                Text(
                    text = "Voice",
                    color = contentColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        } else if (isFileAttachment && resolvedUrl != null) {
            // Opens the URL with a view intent and leaves the choice of app to the system.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(contentColor.copy(alpha = 0.1f))
                    .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resolvedUrl))) }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Default.InsertDriveFile, contentDescription = null, tint = contentColor)
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    // The shown name is the last path segment of file_path. It falls back to a
                    // fixed label when the URL came only from file_url.
                    Text(
                        text = filePath?.substringAfterLast("/") ?: "Attached File",
                        color = contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = "Tap to open",
                        color = contentColor.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        } else {
            // Messages with no recognised media and no URL show their text, or nothing when the
            // text is null.
            Text(
                text = message.message ?: "",
                color = contentColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Floating chat window. With no session it lists users to pick from. With a session it shows that
 * conversation, and its input row can send text, pick a file, record a voice note or start a call.
 * Text goes out through onSendMessage, while picked files and finished recordings both go through
 * onUploadFile.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
fun ChatUserPanel(
    users: List<com.m3u.data.repository.playlist.AdminUser>,
    session: com.m3u.data.repository.playlist.AdminUser?,
    messages: List<com.m3u.data.repository.playlist.VIPChatMessage>,
    onSelectUser: (AdminUser) -> Unit,
    onSendMessage: (Int, String) -> Unit,
    onUploadFile: (Uri) -> Unit,
    onStartCall: (String) -> Unit,
    onClose: () -> Unit,
    context: Context
) {
    val prefs = remember { context.openSecurePrefs() }
    val currentUserEmail = prefs.getString("saved_email", null) ?: ""
    // Exact, case-sensitive email match. The id is 0 when the user is not in the list, and that
    // value then decides message ownership and goes into the call channel name.
    val currentUserId = remember(users, currentUserEmail) {
        val currentUser = users.firstOrNull { it.email == currentUserEmail }
        currentUser?.id ?: 0
    }
    val scope = rememberCoroutineScope()
    // The recorder, its file and the flag are kept together. They are set all at once after a
    // successful start and cleared in the stop handler.
    var recorder by remember { mutableStateOf<MediaRecorder?>(null) }
    var recordingFile by remember { mutableStateOf<File?>(null) }
    var isRecording by remember { mutableStateOf(false) }
    var recordingStartedAt by remember { mutableStateOf(0L) }
    val micPermission = rememberPermissionState(android.Manifest.permission.RECORD_AUDIO)

    val onStartRecording: () -> Unit = {
        if (!micPermission.status.isGranted) {
            // Without permission, the tap only requests it. The user taps again after granting to
            // actually record.
            micPermission.launchPermissionRequest()
        } else {
            // Each recording gets a new cache file named after the current millisecond time, so
            // earlier recordings are never overwritten.
            val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
            // The Context-taking constructor is used from API 31 (S). Older releases use the
            // no-argument one.
            val mediaRecorder =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()).apply {
                    // MediaRecorder requires this order: source, output format, encoder and file,
                    // then prepare and start. Changing it makes the setters throw.
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(file.absolutePath)
                    prepare()
                    start()
                }
            // State is set only after start() returns. If prepare or start throws, nothing here
            // marks a recording as running.
            recordingFile = file
            recorder = mediaRecorder
            isRecording = true
            recordingStartedAt = System.currentTimeMillis()
        }
    }
    // Stops and releases the recorder, clears the state, then uploads the finished file. Voice
    // notes reach the server by the same path as picked files.
    val onStopRecording: () -> Unit = {
        recordingStartedAt = 0L
        // stop() throws when nothing has been recorded yet
        runCatching { recorder?.stop() }
        recorder?.release()
        recorder = null
        isRecording = false
        val file = recordingFile
        recordingFile = null
        if (file != null) {
            // A file URI pointing into the app cache. The upload handler reads it from there.
            onUploadFile(Uri.fromFile(file))
        }
    }
    // Closing the panel while recording stops the recorder and lets the microphone go
    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs only when the panel leaves composition. A recording cut
        // short this way is not uploaded.
        onDispose {
            runCatching { recorder?.stop() }
            recorder?.release()
        }
    }
    // GetContent hands back null when the user cancels. In that case nothing is uploaded.
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            onUploadFile(uri)
        }
    }
    // URL plus an is-video flag. Non-null shows the preview dialog, and dismissing it sets it back
    // to null.
    var mediaPreview by remember { mutableStateOf<Pair<String, Boolean>?>(null) }

    if (mediaPreview != null) {
        ShowImagePreview(
            url = mediaPreview!!.first,
            isVideo = mediaPreview!!.second,
            onDismiss = { mediaPreview = null }
        )
    }

    // Fixed 320×500dp size, so the list and message areas use weight to share the leftover height.
    Card(
        modifier = Modifier.width(320.dp).height(500.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
    ) {
        // The draft is remembered inside the card, so it survives switching users while the panel
        // stays open. It is lost when the panel is hidden.
        var messageText by remember { mutableStateOf("") }
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = session?.email ?: "Chat",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (session != null) {
                // Channel name built from both ids. User 7 calling user 12 gives "call_7_12", and
                // the joining side reuses this string from the invite's text.
                IconButton(onClick = { onStartCall("call_${currentUserId}_${session.id}") }) {
                    Icon(Icons.Default.Call, contentDescription = null)
                }
            }
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // A session is chosen by tapping a user here, through the view model.
        if (session == null) {
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                items(users) { user ->
                    Text(
                        text = user.email ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelectUser(user) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // A message counts as your own when its sender_id equals currentUserId. Own
                // messages sit at the end edge in primary colours, and others sit at the start
                // edge in surfaceVariant colours.
                items(messages) { message ->
                    val isOwnMessage = message.sender_id == currentUserId
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = if (isOwnMessage) Alignment.CenterEnd else Alignment.CenterStart
                    ) {
                        Surface(
                            shape = RoundedCornerShape(12.dp),
                            color = if (isOwnMessage) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            }
                        ) {
                            // The sender name is always the session user's email, since in this
                            // view every message not your own comes from that user. Joining a call
                            // reuses the invite text as the channel name, or "" if it is missing.
                            ChatMessageItem(
                                message = message,
                                isOwnMessage = isOwnMessage,
                                contentColor = if (isOwnMessage) {
                                    MaterialTheme.colorScheme.onPrimary
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                onJoinCall = { onStartCall(it.message ?: "") },
                                onMediaClick = { url, isVideo -> mediaPreview = url to isVideo },
                                senderName = session.email ?: ""
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { filePicker.launch("*/*") }) {
                    Icon(Icons.Default.AttachFile, contentDescription = null)
                }
                // A single button toggles between starting and stopping, based on isRecording.
                IconButton(onClick = { if (isRecording) onStopRecording() else onStartRecording() }) {
                    Icon(
                        imageVector = if (isRecording) Icons.Default.Stop else Icons.Default.Mic,
                        contentDescription = null
                    )
                }
                TextField(
                    value = messageText,
                    onValueChange = { messageText = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true
                )
                // Blank drafts are ignored. Otherwise the text is sent untrimmed to the session
                // user's id (0 when the id is null) and the field is cleared.
                IconButton(
                    onClick = {
                        if (messageText.isNotBlank()) {
                            onSendMessage(session.id ?: 0, messageText)
                            messageText = ""
                        }
                    }
                ) {
                    Icon(Icons.Default.Send, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Full-screen black dialog for a tapped image or video. Back, a tap outside, or the close button
 * all call onDismiss.
 */
@Composable
fun ShowImagePreview(url: String, isVideo: Boolean, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            if (isVideo) {
                // The factory runs once for this dialog. It attaches playback controls, sets the
                // URI and asks to start, and VideoView begins playing once the stream is prepared.
                AndroidView(
                    factory = { viewContext ->
                        VideoView(viewContext).apply {
                            setMediaController(MediaController(viewContext))
                            setVideoURI(Uri.parse(url))
                            start()
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // Fit scales the whole image to the width without cropping, unlike the cropped
                // thumbnail in the message list.
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
            }
            // Declared after the media, so it draws on top in the top-end corner. It stays usable
            // over both images and videos.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
        }
    }
}
