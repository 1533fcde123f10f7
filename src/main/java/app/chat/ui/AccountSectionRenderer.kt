/*
 * Draws one part of an account summary, chosen by mode. Mode 0 is a translucent surfaceVariant
 * card holding a nested renderer in mode 2. Mode 1 is an update icon with an "Update Profile"
 * label, or a spinner instead while the state is true. Any other mode is a row with login and
 * device figures. The same userState is read as a Boolean in mode 1 and as a nullable AdminUser
 * otherwise, so the mode must match the type the state holds.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.smartphone.ui.material.model.Spacing
import androidx.compose.material.icons.rounded.Update
import androidx.compose.material.icons.Icons

class AccountSectionRenderer(
    private val profile: Spacing,
    private val userState: MutableState<*>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Every mode other than 0 and 1 falls to the statistics row, so mode 2 is just one of the
        // values that reach it.
        when (mode) {
            0 -> {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                    ),
                ) {
                    // Builds a new renderer with the same profile and state but mode 2, then
                    // invokes it with the card's column scope, so the card's contents come from
                    // the else branch.
                    AccountSectionRenderer(profile, userState, 2)(this)
                }
            }
            1 -> {
                // Here the state holds whether an update is running.
                if (userState.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                } else {
                    Icon(Icons.Rounded.Update, contentDescription = null)
                    Spacer(Modifier.width(profile.small))
                    Text("Update Profile")
                }
            }
            else -> {
                Row(
                    modifier = Modifier.padding(profile.medium),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both columns take weight 1f, so they split the row's width evenly on either
                    // side of the 40 dp divider.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("Logins", style = MaterialTheme.typography.labelSmall)
                        // A null user shows 0; a non-null value that is not an AdminUser makes the
                        // cast throw.
                        Text(
                            ((userState.value as AdminUser?)?.login_count ?: 0).toString(),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    VerticalDivider(modifier = Modifier.height(40.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("Devices in Use", style = MaterialTheme.typography.labelSmall)
                        val size = (userState.value as AdminUser?)?.active_devices?.size ?: 0
                        // Shows active devices over the connection limit, each falling back to 0
                        // when the user or field is null: three devices and a limit of 5 read "3 /
                        // 5", and no user reads "0 / 0".
                        Text(
                            size.toString() + " / " + ((userState.value as AdminUser?)?.max_connections ?: 0),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }
            }
        }
    }
}
