package app.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A message for the snackbar host: [type] 0 hides the host, 2 is a warning, 3 an error, others
 * plain; [style] 5 draws it in the background's colours.
 */
data class SnackbarMessage(val text: String = "", val type: Int = 0, val style: Int = 0)

private val currentSnackbar: MutableState<SnackbarMessage> = mutableStateOf(SnackbarMessage())

/** The message the snackbar host shows. */
@Composable
fun snackbarState(): MutableState<SnackbarMessage> = currentSnackbar
