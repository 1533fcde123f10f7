/*
 * Renders one chat reply as a padded column with a bold header, an optional attachment, then the
 * message text. The header depends on mode and the reply's sender fields. The attachment block
 * draws only when hasAttachment is true and reply.type is exactly "image" or "video"; any other
 * type draws nothing there. Images load asynchronously from a URL built during composition, while
 * videos get only a placeholder tile.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Spacing
import coil.compose.AsyncImage
import com.m3u.data.repository.playlist.TicketReply

/**
 * For example, mode 1 with is_admin false gives the header "Me", while mode 0 ignores is_admin and
 * shows sender_name.
 */
@Composable
fun ChatBubbleContent(chatItem: Spacing, reply: TicketReply, hasAttachment: Boolean, mode: Int) {
    // Mode 0 shows the sender's own name; any other mode shows the role label.
    val letterA = if (mode == 0) reply.sender_name else if (reply.is_admin) "Support Agent" else "Me"

    Column(modifier = Modifier.padding(chatItem.small)) {
        Text(letterA, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
        if (hasAttachment) {
            // The host falls back to a fixed base URL when the property is unset, and it must end
            // with a slash because chat_uploads is appended directly.
            if (reply.type == "image") {
                // The image URL is the backend's upload folder (setting m3u.backend.url) plus file_path. The image stays within 240×300
                // dp and is cropped to fill that box.
                AsyncImage(
                    model = "${System.getProperty("m3u.backend.url") ?: "https://api.example/"}chat_uploads/${reply.file_path}",
                    contentDescription = null,
                    modifier = Modifier.sizeIn(maxWidth = 240.dp, maxHeight = 300.dp).padding(vertical = 4.dp),
                    contentScale = ContentScale.Crop
                )
            } else if (reply.type == "video") {
                // This is a fixed 180 dp translucent tile; nothing here loads or plays the video,
                // it only marks that one is attached.
                Box(
                    modifier = Modifier.size(180.dp)
                        .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(8)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.White
                    )
                    Text(
                        "Video Attachment",
                        modifier = Modifier.align(Alignment.BottomCenter).padding(4.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // Every reply draws its message text, below any attachment.
        Text(reply.message, style = MaterialTheme.typography.bodyMedium)
    }
}
