/*
 * Dispatches one untyped argument by kind. Kinds 0, 1 and 5 take a string and launch a coroutine
 * for the selected ticket's id. Kind 2 and the default kind take a Uri to upload. Kinds 3 and 4
 * take a LazyListScope and add one panel item. Launched work runs in viewModelScope, so it is
 * cancelled together with the view model.
 */
package app.chat.ui

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callbacks handed to the ticket panels; [kind] selects the action run
 * for the given argument.
 */
class TicketActions(private val kind: Int, private val viewModel: ChatViewModel, private val selectedTicket: androidx.compose.runtime.MutableState<com.m3u.data.repository.playlist.SupportTicket?>) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Each kind expects exactly one argument type, and a wrong type throws
                // ClassCastException here.
                val onRun = o as String
                // The ticket id is read when the callback fires, not when it is built. A missing
                // selection or id throws.
                val ticketId = selectedTicket.value!!.id!!
                viewModel.viewModelScope.launch { app.chat.ui.playlistUpdateCoroutine(viewModel, ticketId, onRun) }
            }
            1 -> {
                val onRun = o as String
                val ticketId = selectedTicket.value!!.id!!
                // Kinds 1 and 5 differ only in the final Boolean: true here, false in kind 5.
                viewModel.viewModelScope.launch { app.chat.ui.ConditionalRefreshCoroutine(viewModel, ticketId, onRun, true) }
            }
            2 -> {
                val it = o as android.net.Uri
                // Unlike the default kind, this uploader receives the launching coroutine's scope
                // as its argument.
                viewModel.viewModelScope.launch { app.chat.ui.SupportTicketUploader(viewModel, it, selectedTicket)(this) }
            }
            3 -> {
                val it = o as androidx.compose.foundation.lazy.LazyListScope
                // Kind 3 adds panel variant 1 and kind 4 adds variant 0. The composable is called
                // directly with the item scope and the current composer.
                it.item { TicketPanelContent(viewModel, selectedTicket, 1)(this, currentComposer, 0) }
            }
            4 -> {
                val it = o as androidx.compose.foundation.lazy.LazyListScope
                it.item { TicketPanelContent(viewModel, selectedTicket, 0)(this, currentComposer, 0) }
            }
            5 -> {
                val onRun = o as String
                val ticketId = selectedTicket.value!!.id!!
                viewModel.viewModelScope.launch { app.chat.ui.ConditionalRefreshCoroutine(viewModel, ticketId, onRun, false) }
            }
            else -> {
                val it = o as android.net.Uri
                viewModel.viewModelScope.launch { app.chat.ui.AttachmentUploadJob(viewModel, it, selectedTicket)() }
            }
        }
    }
}
