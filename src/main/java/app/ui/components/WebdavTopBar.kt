package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.webdav.data.WebdavAccount
import com.m3u.smartphone.ui.material.model.LocalSpacing

/** What a screen sets on [WebdavTopBar]: its title and, where it offers one, the add action. */
class WebdavTopBarState {
    var title: String = ""
    var onAdd: (() -> Unit)? = null
}

/**
 * The Cloud Services top bar, above the screen in its Column: the navigation icon if any, the title
 * (with the folder listed, [url], while an account is open) and Add where the screen sets it.
 */
@Composable
fun WebdavTopBar(
    account: WebdavAccount?,
    url: String,
    navigationIcon: (@Composable () -> Unit)?,
    configure: (WebdavTopBarState) -> Unit,
) {
    val spacing = LocalSpacing.current
    val topBar = WebdavTopBarState().also(configure)
    Row(
        Modifier.fillMaxWidth().padding(horizontal = spacing.medium, vertical = spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        navigationIcon?.invoke()
        Column(Modifier.weight(1f)) {
            Text(topBar.title, style = MaterialTheme.typography.titleLarge)
            if (account != null && url.isNotEmpty()) {
                Text(url, style = MaterialTheme.typography.labelSmall)
            }
        }
        topBar.onAdd?.let { onAdd ->
            IconButton(onClick = onAdd) { Icon(Icons.Rounded.Add, contentDescription = "Add") }
        }
    }
}
