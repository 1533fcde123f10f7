package alerts

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.m3u.data.repository.playlist.AppAlert

/** The alert the user closed: it stays closed while the poll brings it again; a new or changed alert shows. */
class AlertPresenter {
    var closedAlert by mutableStateOf<AppAlert?>(null)
}

/** The alert dialog's Close (app.ui.ComposeLambda kind 12). */
class AlertCloseAction(private val presenter: AlertPresenter, context: Context, private val alert: AppAlert) : () -> Unit {
    override fun invoke() {
        presenter.closedAlert = alert
    }
}

/** The panel's app alert as a dialog: its title and message, and Close while the alert is closable. */
@Composable
fun AlertContent(alert: AppAlert, presenter: AlertPresenter) {
    if (presenter.closedAlert == alert) return
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = {},
        title = { Text(alert.title) },
        text = { Text(alert.message) },
        confirmButton = {
            TextButton(onClick = AlertCloseAction(presenter, context, alert), enabled = alert.closable) { Text("Close") }
        },
    )
}
