/*
 * Draws a full-screen call screen for an AdminUser, with an initial-letter avatar, the part of the
 * email before "@", a connection status line, an mm:ss timer and a row of three round buttons. The
 * index picks the layout: 0 and 2 paint a dark Surface and compose a fresh instance with index 1
 * or 3, while 1 and every other value draw the call UI directly. The caller owns all state as
 * MutableState objects. Reading their values during composition makes Compose redraw whenever
 * connected or elapsedSeconds change, and the two toggle buttons write back into selected and
 * hovered.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.m3u.data.repository.playlist.AdminUser

/**
 * Holds no state of its own, so each instance is a thin view over the caller's holders.
 * highlighted is only passed through to the nested instance and is never read here.
 */
class AdminContent(
    private val user: AdminUser,
    private val connected: MutableState<Boolean>,
    private val elapsedSeconds: MutableState<Long>,
    private val onClick: () -> Unit,
    private val selected: MutableState<Boolean>,
    private val highlighted: MutableState<Boolean>,
    private val hovered: MutableState<Boolean>,
    private val index: Int,
) {
    /**
     * Must be called from a composable scope. It reads each MutableState's value directly, so the
     * caller has to keep the same holder objects alive across recompositions for the toggles to
     * persist.
     */
    @Composable
    fun Content() {
        // Any index without its own branch, such as 3, 4 or -1, falls through to else and gets the
        // plain call UI with no dark Surface behind it.
        when (index) {
            // Even indices wrap the following odd index in a dark full-screen surface
            0 -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color(0xFF121212)
            ) {
                // The nested instance gets the very same MutableState objects, so a toggle inside
                // it updates the caller's state, not a copy.
                AdminContent(user, connected, elapsedSeconds, onClick, selected, highlighted, hovered, 1).Content()
            }

            // SpaceBetween pushes the info block to the top and the button row to the bottom of
            // the padded screen.
            1 -> Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(40.dp))
                    Box(
                        modifier = Modifier.size(120.dp).background(Color.DarkGray, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // take(1) yields the first character, or an empty string for an empty
                        // email, which leaves the circle blank instead of throwing.
                        Text(
                            text = user.email.take(1).uppercase(),
                            color = Color.White,
                            style = MaterialTheme.typography.displayMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // If the email has no "@", substringBefore returns the whole string, so the
                    // full email is shown.
                    Text(
                        text = user.email.substringBefore("@"),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // Green "Connected" appears only while connected.value is true, and any false
                    // value shows a dimmed "Connecting...".
                    Text(
                        text = if (connected.value) "Connected" else "Connecting...",
                        color = if (connected.value) Color.Green else Color.White.copy(alpha = 0.6f)
                    )
                    // Integer division and remainder split the seconds, so 125 becomes "02:05".
                    // Minutes do not roll into hours, so 3725 becomes "62:05".
                    Text(
                        text = "%02d:%02d".format(elapsedSeconds.value / 60, elapsedSeconds.value % 60),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lambda is created once per composition slot and reads selected.value at
                    // click time, so each tap flips whatever the current value is.
                    val onToggleSelected = remember { { selected.value = !selected.value } }
                    // A true value gives a solid white circle with the Mic icon, and false gives a
                    // faint circle with MicOff.
                    IconButton(
                        onClick = onToggleSelected,
                        modifier = Modifier.size(64.dp).background(
                            if (selected.value) Color.White else Color.White.copy(alpha = 0.1f),
                            CircleShape
                        )
                    ) {
                        Icon(
                            imageVector = if (selected.value) Icons.Filled.Mic else Icons.Filled.MicOff,
                            contentDescription = null
                        )
                    }
                    // The larger red button does nothing locally and only forwards the tap to the
                    // caller's onClick.
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.size(80.dp).background(Color(0xFFEB5545), CircleShape)
                    ) {
                        Icon(Icons.Filled.CallEnd, contentDescription = null, tint = Color.White)
                    }
                    // Same once-created toggle pattern as above, but it flips hovered, which
                    // drives the speaker button below.
                    val onToggleHovered = remember { { hovered.value = !hovered.value } }
                    // A true value shows VolumeUp on a solid white circle, and false shows
                    // VolumeOff on a faint one.
                    IconButton(
                        onClick = onToggleHovered,
                        modifier = Modifier.size(64.dp).background(
                            if (hovered.value) Color.White else Color.White.copy(alpha = 0.1f),
                            CircleShape
                        )
                    ) {
                        Icon(
                            imageVector = if (hovered.value) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                            contentDescription = null
                        )
                    }
                }
            }

            2 -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color(0xFF121212)
            ) {
                // Like index 0, but it nests index 3, which has no branch of its own and is
                // handled by else.
                AdminContent(user, connected, elapsedSeconds, onClick, selected, highlighted, hovered, 3).Content()
            }

            else -> Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // From here on, the else branch repeats the index 1 layout line for line, so any
                // visual change has to be made in both branches, or screens reached through 0 and
                // 2 will differ.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(40.dp))
                    Box(
                        modifier = Modifier.size(120.dp).background(Color.DarkGray, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = user.email.take(1).uppercase(),
                            color = Color.White,
                            style = MaterialTheme.typography.displayMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = user.email.substringBefore("@"),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = if (connected.value) "Connected" else "Connecting...",
                        color = if (connected.value) Color.Green else Color.White.copy(alpha = 0.6f)
                    )
                    // Same minutes:seconds formatting as the index 1 branch, for example 59
                    // seconds shows "00:59".
                    Text(
                        text = "%02d:%02d".format(elapsedSeconds.value / 60, elapsedSeconds.value % 60),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Remembered separately from the index 1 branch because each branch occupies
                    // its own composition slot, but both flip the same selected holder.
                    val onToggleSelected = remember { { selected.value = !selected.value } }
                    IconButton(
                        onClick = onToggleSelected,
                        modifier = Modifier.size(64.dp).background(
                            if (selected.value) Color.White else Color.White.copy(alpha = 0.1f),
                            CircleShape
                        )
                    ) {
                        Icon(
                            imageVector = if (selected.value) Icons.Filled.Mic else Icons.Filled.MicOff,
                            contentDescription = null
                        )
                    }
                    // End-call button, identical to the one in the index 1 branch, and it only
                    // invokes onClick.
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.size(80.dp).background(Color(0xFFEB5545), CircleShape)
                    ) {
                        Icon(Icons.Filled.CallEnd, contentDescription = null, tint = Color.White)
                    }
                    // Flips the shared hovered holder, the same one the index 1 branch toggles.
                    val onToggleHovered = remember { { hovered.value = !hovered.value } }
                    IconButton(
                        onClick = onToggleHovered,
                        modifier = Modifier.size(64.dp).background(
                            if (hovered.value) Color.White else Color.White.copy(alpha = 0.1f),
                            CircleShape
                        )
                    ) {
                        Icon(
                            imageVector = if (hovered.value) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}
