/*
 * Adds six items to a LazyListScope in a fixed order each time it is invoked: a ContentLambda2
 * item, an AdminItemsContent item, three AlertScreenLambda items and a ModalSheetContent item. The
 * three AlertScreenLambda items and the sheet receive the same MutableState objects for name,
 * email and url, so any change one makes to those states is seen by the others.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.alert.AlertScreenLambda
import app.navigation.ContentLambda2
import app.navigation3.WebViewHolder
import app.functions.MutexLoader
import app.ui.components.AdminItemsContent
import app.ui.components.ModalSheetContent
import app.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope

/**
 * Takes all of its state from the caller, so an instance can be passed wherever a LazyListScope
 * content lambda is expected.
 */
class AccountListBuilder(
    private val database: Spacing,
    private val navigator: WebViewHolder,
    private val loadingState: MutableState<Boolean?>,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val urlState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val repository: PlaylistViewModel,
    private val snackbar: MutexLoader,
    private val noteState: MutableState<String?>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item() { ContentLambda2(database, navigator, loadingState, 10) }

        listScope.item() { AdminItemsContent(database, 7) }

        listScope.item() { AlertScreenLambda(nameState, 10) }

        listScope.item() { AlertScreenLambda(emailState, 11) }

        listScope.item() { AlertScreenLambda(urlState, 12) }

        // The sheet gets every state the fields use, plus the note state, scope, repository and
        // snackbar that only it needs.
        listScope.item() {
            ModalSheetContent(
                scope = scope,
                repository = repository,
                snackbar = snackbar,
                noteState = noteState,
                nameState = nameState,
                emailState = emailState,
                urlState = urlState,
                database = database
            )
        }
    }
}
