/*
 * Renders one settings row inside a lazy list item, picked by mode, through TitledTrailingRow with
 * a localized, formatted title and ModeIcon.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.prefs.AuthSettings
import app.ui.actions.SettingsAction
import app.ui.icons.ModeIcon
import app.ui.res.formatTitle
import app.ui.widgets.TitledTrailingRow

class ModeOptionItem(
    private val settings: AuthSettings,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Item 0 selects option 1, the other item option 2; the selected one shows a check mark.
        when (mode) {
            0 -> {
                // The action is remembered with settings as its key, so recomposition reuses it
                // until a different settings instance arrives; this row gets code 12 and the other
                // row gets 13.
                TitledTrailingRow(
                    formatTitle(stringResource(2131886368)),
                    if (settings.option.state.value == 1) "\u2713" else "",
                    remember(settings) { SettingsAction(settings, 12) },
                    null,
                    0.0f,
                    false,
                    ModeIcon,
                )
            }
            else -> {
                // The trailing text is a check mark only while settings.option holds 2; for any
                // other value the row shows no mark.
                TitledTrailingRow(
                    formatTitle(stringResource(2131886367)),
                    if (settings.option.state.value == 2) "\u2713" else "",
                    remember(settings) { SettingsAction(settings, 13) },
                    null,
                    0.0f,
                    false,
                    ModeIcon,
                )
            }
        }
    }
}
