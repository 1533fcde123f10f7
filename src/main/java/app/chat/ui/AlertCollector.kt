/*
 * Turns each received value into a coroutine on the view model's scope. For [case] 0 and 1 the
 * value is cast to a list and handed to RefreshIfNeeded or ConditionalRefresh. Any other case
 * casts it to AppAlert and launches HandleAlert. Each invocation launches its own coroutine
 * without waiting for earlier ones.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.launch

/** Starts the view model's coroutine for each received value; [case] picks which one. */
class AlertCollector(
    val viewModel: ChatViewModel,
    val case: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            0 -> {
                val list = value as List<*>

                this.viewModel.viewModelScope.launch(
                    block = RefreshIfNeeded(
                        this.viewModel,
                        list
                    )
                )
            }

            1 -> {
                val list = value as List<*>

                this.viewModel.viewModelScope.launch(
                    block = ConditionalRefresh(
                        this.viewModel,
                        list
                    )
                )
            }

            else -> {
                // A value of the wrong type throws ClassCastException here, before any coroutine
                // is launched.
                val alert = value as AppAlert
                this.viewModel.viewModelScope.launch(
                    block = HandleAlert(this.viewModel, alert)
                )
            }
        }
    }
}
