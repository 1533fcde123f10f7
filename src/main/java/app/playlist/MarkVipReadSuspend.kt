@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.playlist

import app.layout.RequestParams
import app.support.Coerce
import app.ui.DebugLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that sends chatWithId, with the saved login and password, to markVipRead. It
 * yields true when the call returns, and false when no credentials are saved or the call throws.
 */
class MarkVipReadSuspend(
    val repository: AppContainer,
    val chatWithId: Int,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Runs on a fresh instance from create, so label starts at 0.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (create(scope, continuation) as MarkVipReadSuspend).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MarkVipReadSuspend(this.repository, this.chatWithId, completion as Continuation<Any?>)
    }

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure passed in at start is rethrown before the try, so it is neither logged
                // nor turned into false.
                result.getOrThrow()
                return try {
                    val credentials = AppContainer.readSavedCredentialsOrNull(repository)
                    if (credentials == null) {
                        return false
                    }

                    val payload = RequestParams(5).apply {
                        Coerce.putString(this, "email", credentials.login)
                        Coerce.putString(this, "password", credentials.password)
                        Coerce.putInt(this, "chat_with_id", chatWithId)
                    }.build()

                    // label is set before the call, so a suspended call resumes into branch 1.
                    this.label = 1
                    if (repository.autoUpdateApi.markVipRead(AppContainer.toJsonRequestBody(repository, payload), this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                    return true
                } catch (e: kotlin.Exception) {
                    DebugLogger.log("Failed to mark VIP read: ", e.message, "VIP_DEBUG")
                    false
                }
            }
            1 -> {
                try {
                    // A failure of the suspended call arrives in result. Rethrowing it leads to
                    // the same log-and-false path as branch 0.
                    result.getOrThrow()
                    return true
                } catch (e: kotlin.Exception) {
                    DebugLogger.log("Failed to mark VIP read: ", e.message, "VIP_DEBUG")
                    return false
                }
            }
            else -> {}
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
