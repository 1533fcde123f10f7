/*
 * Models user-facing text as either a literal string or a string resource. resolve() turns either
 * form into a String during composition and capitalizes its first character.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import java.util.Locale
import kotlin.time.Duration

sealed class UiText {
    abstract val level: Int
    abstract val type: Int
    abstract val duration: Duration

    @Composable
    fun resolve():String{
        val raw =  when (this) {
            is ResourceText -> {
                // Nested arrays and collections are flattened into the format arguments
                val args = remember(formatArgs) {
                    // Nulls inside nested arrays or collections are dropped, so ["a", arrayOf(1,
                    // null, 2)] becomes ["a", 1, 2]; remember recomputes only when a different
                    // formatArgs array is passed.
                    formatArgs.flatMap { arg ->
                        when (arg) {
                            is Array<*> -> arg.toList().filterNotNull()
                            is Collection<*> -> arg.toList().filterNotNull()
                            else -> listOf(arg)
                        }
                    }.toTypedArray()
                }
                stringResource(resId, *args)
            }

            is DynamicText -> value
        }
        // Only the first character changes: "hello" becomes "Hello", while text that already
        // starts with a capital, or is empty, stays as it is.
        return raw.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }
}
