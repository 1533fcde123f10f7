package app.webdav.ui

import androidx.lifecycle.viewModelScope
import app.webdav.data.WebdavAccount
import kotlinx.coroutines.launch

/**
 * Delete an account; if it is the selected one, the selection and its folders are cleared.
 */
fun WebdavViewModel.clearSelectedAccount(account: WebdavAccount) {
    viewModelScope.launch {
        webdavRepository.webdavAccountDao.delete(account)
        // Compared by id, so a different instance of the same account still clears the selection.
        if (mutableSelectedAccount.value?.id == account.id) {
            mutableSelectedAccount.value = null
            mutableFolders.value = emptyList()
        }
    }
}
