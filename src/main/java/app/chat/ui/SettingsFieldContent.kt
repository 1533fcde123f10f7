/*
 * Renders one settings row picked by variant: the username, a masked password or the phone number,
 * each with a title, an icon and a click action built by ModeAction. The mode handed to ModeAction
 * does not follow the variant number: variant 0 passes 0, variant 1 passes 2 and the phone row
 * passes 1.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Password
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.prefs.AuthSettings
import app.support.Coerce
import app.compose.ComposeUtils
import app.support.SettingsIcons
import app.ui.components.SettingsComponents

@Composable
internal fun LazyItemScope.SettingsFieldContent(
    viewModel: AuthSettings,
    textState: MutableState<String>,
    visibilityState: MutableState<Boolean>,
    variant: Int
) {
    // Any variant other than 0 or 1, negatives included, falls to the phone row.
    when (variant) {
        0 -> {
            // A null name shows as an empty value. The click lambda is remembered keyed only on
            // viewModel, so new textState or visibilityState objects passed later are not picked
            // up until viewModel changes.
            SettingsComponents.SettingsItem(
                title = Coerce.formatTitle(stringResource(R.string.settings_username_title)),
                value = viewModel.nameState.value ?: "",
                onClick = remember(viewModel) { ModeAction(viewModel, textState, visibilityState, 0) },
                null,
                0f,
                false,
                icon = ComposeUtils.createSendIcon()
            )
        }
        1 -> {
            val title = Coerce.formatTitle(stringResource(R.string.settings_password_title))
            val icon = Icons.Rounded.Password
            // The shown value is a fixed mask, so the stored password is never read for display.
            SettingsComponents.SettingsItem(
                title = title,
                value = "********",
                onClick = remember(viewModel) { ModeAction(viewModel, textState, visibilityState, 2) },
                null,
                0f,
                false,
                icon = icon
            )
        }
        else -> {
            SettingsComponents.SettingsItem(
                title = Coerce.formatTitle(stringResource(R.string.settings_phone_title)),
                value = viewModel.numberState.value.toString(),
                onClick = remember(viewModel) { ModeAction(viewModel, textState, visibilityState, 1) },
                null,
                0f,
                false,
                icon = SettingsIcons.numberFieldIcon()
            )
        }
    }
}
