/*
 * Holds the screen's state as flows. The accounts list comes from the DAO, and the selected
 * account, url, folders and loading flag are MutableStateFlows. The mutable flows are internal so
 * the extension functions in this package can write them, while the UI reads the read-only
 * asStateFlow views.
 */
package app.webdav.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webdav.data.WebdavAccount
import webdav.model.WebdavFile
import app.webdav.repository.WebdavRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebdavViewModel @Inject constructor(
    internal val webdavRepository: WebdavRepository
) : ViewModel() {

    /**
     * Collection from the DAO continues for 5 seconds after the last collector leaves, so a short
     * lifecycle change does not restart the query. The value is empty until the first emission.
     */
    val accounts = webdavRepository.webdavAccountDao.accounts()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    internal val mutableSelectedAccount = MutableStateFlow<WebdavAccount?>(null)
    val selectedAccount = mutableSelectedAccount.asStateFlow()

    /**
     * Starts empty; connectAccount passes its current value to listFiles as the path to list.
     */
    internal val mutableUrl = MutableStateFlow("")
    val url = mutableUrl.asStateFlow()

    internal val mutableFolders = MutableStateFlow<List<WebdavFile>>(emptyList())
    val folders = mutableFolders.asStateFlow()

    internal val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

}
