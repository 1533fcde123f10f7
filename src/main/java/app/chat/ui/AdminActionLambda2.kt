/*
 * Builds one callable that performs one of two list updates, chosen by the constructor used. One
 * update removes a device from an admin user and passes the user list to the view model; the other
 * sets a browser extension's enabled flag and saves it. The fields are untyped so that both uses
 * fit one class, and invoke casts them back according to mode.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.browser.BrowserExtension
import app.browser.BrowserState
import browser.saveExtensions
import com.m3u.data.repository.playlist.AdminDevice
import com.m3u.data.repository.playlist.AdminUser

/**
 * Mode 0 removes a device from the matching admin user and hands the list to the view model.
 * Mode 1 toggles a browser extension by name and saves the updated list.
 */
class AdminActionLambda2 : (Any?) -> Any? {
    val mode: Int
    val state: MutableState<*>
    val owner: Any
    val subject: Any

    constructor(state: MutableState<List<BrowserExtension>>, extension: BrowserExtension, browserState: BrowserState) {
        mode = 1
        this.state = state
        owner = extension
        subject = browserState
    }

    constructor(viewModel: AccountViewModel, state: MutableState<List<AdminUser>>, user: AdminUser) {
        mode = 0
        owner = viewModel
        this.state = state
        subject = user
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // In mode 0 the argument must be an AdminDevice, and in mode 1 a Boolean; any
                // other type throws ClassCastException.
                val device = arg as AdminDevice
                val users = state.value as List<AdminUser>
                // Only the user whose id matches the captured user is rebuilt. The state is not
                // written here; the new list goes only to syncDevices.
                val newList = users.map { user ->
                    if (user.id == (subject as AdminUser).id) {
                        user.copy(active_devices = user.active_devices.filter { it.device_id != device.device_id })
                    } else {
                        user
                    }
                }
                (owner as AccountViewModel).syncDevices(newList)
            }
            else -> {
                val enabled = arg as Boolean
                val extensionsState = state as MutableState<List<BrowserExtension>>
                extensionsState.value = extensionsState.value.map { extension ->
                    if (extension.name == (owner as BrowserExtension).name) {
                        BrowserExtension(extension.name, extension.script, enabled)
                    } else {
                        extension
                    }
                }
                // Saves the value that was just assigned, so the saved list matches the state.
                saveExtensions(subject as BrowserState, extensionsState.value)
            }
        }
        return Unit
    }
}
