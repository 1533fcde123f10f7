/*
 * Runs a suspending job that creates a support ticket from subject, message and category. If that
 * returns a non-null id and attachmentUri is set, it uploads the attachment to the new ticket. It
 * then refreshes the view model and sets loadingState to false. label records the step in
 * progress, so invokeSuspend can resume after either suspended H9.F_2.N call. create copies the
 * captured values into a new instance, and invoke runs invokeSuspend on that copy.
 */
package app.chat.ui

import android.net.Uri

class SupportUploadLambda(
    @JvmField val viewModel: SupportViewModel,
    @JvmField val subject: String,
    @JvmField val message: String,
    @JvmField val category: String,
    @JvmField val attachmentUri: Uri?,
    @JvmField val loadingState: app.host.Y_2<Boolean>,
    completion: i9.c_2<*>?
) : k9.i_2(2, completion), s9.n<Any?, Any?, Any?> {
    /**
     * 0 before the job starts. It is raised before each suspending call so that resumption enters
     * the matching branch.
     */
    @JvmField var label = 0

    override fun create(value: Any?, completion: i9.c_2<*>): i9.c_2<e9.C_2> {
        val attachmentUri = this.attachmentUri
        val loadingState = this.loadingState
        return SupportUploadLambda(viewModel, subject, message, category, attachmentUri, loadingState, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as H9.C_2, completion as i9.c_2<*>) as SupportUploadLambda).invokeSuspend(e9.C_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        var outcome = result
        val state = this.label
        val viewModel = this.viewModel
        val repository = viewModel.repository
        // label 1: the ticket was created, label 2: the attachment was uploaded
        when (state) {
            0 -> {
                C4.e_2.Q(outcome)
                this.label = 1
                val repositoryImpl = repository as L7.a1_2
                val createTicket = L7.C_2(repositoryImpl, subject, message, category, null)
                // If this suspends, resumption enters state 1 with the ticket id as outcome.
                outcome = H9.F_2.N(repositoryImpl.m, createTicket, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> C4.e_2.Q(outcome)
            // The upload has finished. This path runs the same refresh and reset as the path
            // without an upload.
            2 -> {
                C4.e_2.Q(outcome)
                viewModel.refresh()
                loadingState.value = false
                return e9.C_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null id skips the upload, as does a null attachmentUri. For example, id 5 with no
        // attachment goes straight to the refresh.
        val ticketId = outcome as Int?
        if (ticketId != null) {
            val uri = attachmentUri
            if (uri != null) {
                this.label = 2
                val repositoryImpl = repository as L7.a1_2
                val upload = L7.U0_2(repositoryImpl, uri, ticketId, false, null)
                // The upload's result is not used. If it completes without suspending, control
                // falls through to the refresh below.
                if (H9.F_2.N(repositoryImpl.m, upload, this) === suspended) {
                    return suspended
                }
            }
        }
        viewModel.refresh()
        loadingState.value = false
        return e9.C_2.a
    }
}
