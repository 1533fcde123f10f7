/*
 * Draws the phone's TV remote as a bottom sheet that the caller drives completely:
 * RemoteControlState holds the typed code and the connected TV, and every control only reports
 * back through a callback. While no TV is connected the sheet asks for the code; once connectedTv
 * is set, it shows the TV's name, one key for each RemoteDirection and a button to forget the TV.
 */
package remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m3u.data.tv.model.RemoteDirection

/** The phone's side of the TV remote: the code typed and the TV it reaches, if any. */
data class RemoteControlState(
    val code: String = "",
    val connectedTv: String? = null,
)

/** The remote-control sheet: the TV's code, then its keys once a TV is connected. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlSheet(
    state: RemoteControlState,
    visible: Boolean,
    onCode: (String) -> Unit,
    checkTvCodeOnSmartphone: () -> Unit,
    forgetTvCodeOnSmartphone: () -> Unit,
    onRemoteDirection: (RemoteDirection) -> Unit,
    onDismissRequest: () -> Unit,
) {
    /**
     * When visible is false nothing is composed, so onDismissRequest must clear visible for a
     * swipe or an outside tap to close the sheet.
     */
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (state.connectedTv == null) {
                // The field shows state.code, so typed text appears only after the caller stores
                // the value that onCode receives.
                OutlinedTextField(value = state.code, onValueChange = onCode, label = { Text("TV code") }, singleLine = true)
                TextButton(onClick = checkTvCodeOnSmartphone) { Text("Connect") }
            } else {
                Text(state.connectedTv)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    RemoteDirection.entries.forEach { direction ->
                        TextButton(onClick = { onRemoteDirection(direction) }) { Text(direction.name) }
                    }
                }
                TextButton(onClick = forgetTvCodeOnSmartphone) { Text("Forget") }
            }
        }
    }
}
