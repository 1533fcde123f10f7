/*
 * Draws one labelled text field bound to a string state, with the label and edit handler both
 * chosen by mode.
 */
package app.ui.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.BodyText
import app.ui.text.formatLabel

class ItemContent(
    private val state: MutableState<String>,
    private val mode: Int
) {
      @Composable
      operator fun invoke(scope: LazyItemScope) {
          val text = state.value
          val title = stringResource(if (mode == 0) R.string.title else R.string.channel_url).formatLabel()
          // Keyed on the state object, so the setter is rebuilt only when a different state is
          // passed; modes 0 and 1 both make it store plain strings.
          val onValueChange = remember(state) {
              StateSetter(state as MutableState<Any?>, if (mode == 0) 0 else 1)
          }
          BodyText(
              text = text,
              title = title,
              onValueChange = onValueChange
          )
      }
}
