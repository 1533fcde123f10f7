package com.m3u.smartphone.ui.business.channel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlarmAdd
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.m3u.business.channel.ChannelViewModel

@Composable
internal fun ChannelRoute(viewModel: ChannelViewModel = hiltViewModel()) {
    val channel by viewModel.channel.collectAsStateWithLifecycle()
    val player by viewModel.player.collectAsStateWithLifecycle()
    val playbackState by viewModel.playbackState.collectAsStateWithLifecycle()
    val playbackException by viewModel.playbackException.collectAsStateWithLifecycle()
    val (now, next) = viewModel.nowNext.collectAsStateWithLifecycle().value
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column {
            AndroidView(
                factory = { PlayerView(it) },
                update = { it.player = player },
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            )
            Column(Modifier.padding(16.dp)) {
                Text(channel?.title.orEmpty(), style = MaterialTheme.typography.titleLarge)
                Text(stateText(playbackState), style = MaterialTheme.typography.bodyMedium)
                now?.let { Text("Now: ${it.title}", style = MaterialTheme.typography.bodyMedium) }
                next?.let { next ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Next: ${next.title}", style = MaterialTheme.typography.bodyMedium)
                        IconButton(onClick = { viewModel.remind(next) }) {
                            Icon(Icons.Rounded.AlarmAdd, contentDescription = "Remind me")
                        }
                    }
                }
                playbackException?.let {
                    Text(
                        "[${it.errorCode}] ${PlaybackException.getErrorCodeName(it.errorCode)}",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Row {
                    val favourite = channel?.favourite == true
                    IconButton(onClick = viewModel::favourite) {
                        Icon(
                            if (favourite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                            contentDescription = if (favourite) "Unfavourite" else "Favourite"
                        )
                    }
                    val hidden = channel?.hidden == true
                    IconButton(onClick = viewModel::hide) {
                        Icon(
                            if (hidden) Icons.Rounded.Visibility else Icons.Rounded.VisibilityOff,
                            contentDescription = if (hidden) "Unhide" else "Hide"
                        )
                    }
                }
            }
        }
    }
}

private fun stateText(playbackState: Int): String = when (playbackState) {
    Player.STATE_BUFFERING -> "Buffering"
    Player.STATE_READY -> "Playing"
    Player.STATE_ENDED -> "Ended"
    else -> "Idle"
}
