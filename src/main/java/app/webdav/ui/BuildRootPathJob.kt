package app.webdav.ui

import androidx.lifecycle.viewModelScope
import app.webdav.data.WebdavAccount
import webdav.model.WebdavFile
import kotlinx.coroutines.launch

/**
 * Resolve the parts of a file location on the account's server.
 */
fun WebdavViewModel.buildRootPath(selectedAccount: WebdavAccount, file: WebdavFile) {
    viewModelScope.launch {
        val baseUrl = selectedAccount.url.removeSuffix("/")
        val path = file.path.removePrefix("/")
        // the resolved parts are not used further yet
        when (selectedAccount.type) {
            "nextcloud" -> Unit
            "owncloud" -> Unit
        }
    }
}
