package app.webdav.ui

import androidx.lifecycle.viewModelScope
import app.webdav.data.WebdavAccount
import kotlinx.coroutines.launch

/**
 * Open a different account in the account list.
 */
fun WebdavViewModel.connectAccount(account: WebdavAccount) {
    // Set before the listing starts, so the screen switches to the folder view and spinner at
    // once.
    mutableSelectedAccount.value = account
    viewModelScope.launch {
        mutableLoading.value = true
        // Lists using the current url value.
        mutableFolders.value = webdavRepository.listFiles(account.id, mutableUrl.value)
        mutableLoading.value = false
    }
}

/**
 * Go back from the open account to the account list.
 */
fun WebdavViewModel.disconnectAccount() {
    mutableSelectedAccount.value = null
}
