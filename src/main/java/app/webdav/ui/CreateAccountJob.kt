/*
 * Builds an account with id 0 from the dialog's values and inserts it through the DAO in the view
 * model's coroutine scope.
 */
package app.webdav.ui

import androidx.lifecycle.viewModelScope
import app.webdav.data.WebdavAccount
import kotlinx.coroutines.launch

/**
 * Add a new account.
 */
fun WebdavViewModel.createAccount(name: String, url: String, user: String?, pass: String?, type: String) {
    viewModelScope.launch {
        val account = WebdavAccount(0, name, url, user, pass, type)
        webdavRepository.webdavAccountDao.insert(account)
    }
}
