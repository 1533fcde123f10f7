package app.navigation3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the progress flow of an enabled [ProgressOwner] to its handler and fails if the
 * handler did not collect it.
 */
class ProgressCollector(
    val `$progressModel`: ProgressOwner,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val progressModel = `$progressModel`
        // A disabled owner returns early, so onProgress is never called.
        if (!progressModel.isEnabled()) {
            return
        }

        val invoiceModel = Ref.BooleanRef()
        val systemContentTemplate = progressModel.onProgress
        // Throws NullPointerException when the owner is enabled but has no channel.
        val gradientMask = progressModel.progressChannel!!
        val paragraphSpans = K9.B0_2.n(gradientMask)
        val rawAlpha = L4.H_2(2, null, invoiceModel)
        val fontScale = K9.E_2(paragraphSpans, rawAlpha)
        systemContentTemplate.invoke(fontScale)
        // The flag starts false when it is handed to the wrapper. If it is still false after
        // onProgress returns, the handler did not collect and this throws.
        if (!invoiceModel.element) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
