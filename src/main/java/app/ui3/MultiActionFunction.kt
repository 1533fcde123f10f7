/*
 * Packs three untyped slots and an integer kind into one single-argument callback; each invoke
 * casts the slots to the types its kind needs and runs one of ten branches, and a slot of the
 * wrong type throws ClassCastException. Kinds 0 to 8 save a preference, act on the current pager
 * item, place a draggable child, record a picked file, fill lazy lists or a grid, clamp a value,
 * or set the top bar; any other kind imports a browser script. The two secondary constructors fix
 * kinds 0 and 8 and order the slots for them.
 */
package app.ui3

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import app.browser.BrowserExtension
import app.browser.BrowserState
import app.browser.updateScripts
import app.chat.ui.StateSetterAction
import app.collections.ListUtils
import app.compose.ComposableBlock
import app.drag.DraggableAnchorsNode
import app.episodes.LifecycleResult
import app.functions.Callback1
import app.functions.ContentFunction3
import app.functions.SuspendFunction2
import app.host.MutableState
import app.host.StateHolder
import app.lambda.ChatLambdaM
import app.lambda.LambdaHelper
import app.lambda.LambdaScope
import app.lambda.LambdaState
import app.layout.LayoutItem
import app.layout.LayoutMeasurer
import app.layout.LayoutPlacer
import app.lazy.grid.LazyVerticalGridScope
import app.lazy.list.LazyColumnScope
import app.pager.PagerState2
import app.playlist.AdminMediaResponse
import app.support.FileUtils
import app.text.AnnotatedText
import app.ui.Orientation
import app.ui.components.ListItemKeyLambda
import app.ui.components.MediaSourceHolder
import app.ui.components.SettingsItem
import app.ui.effects.DisposeCallback
import app.ui.theme.Spacing
import app.ui.topbar.TopBarAction
import app.ui.topbar.TopBarState
import app.ui2.ListItemContent
import app.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

/** Bundles several single-argument callbacks; [kind] selects which one runs. */
class MultiActionFunction(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : Callback1 {

    /**
     * Kind 0: primary holds the preferences, secondary a preference setter such as IntPrefSetter,
     * tertiary the key; the value to store arrives as invoke's argument.
     */
    constructor(prefs: SharedPreferences, action: ContentFunction3, key: String) : this(prefs, action, key, 0)

    /**
     * Kind 8: the title moves to tertiary, the state whose null value enables the settings action
     * goes to primary, and the state handed to that action goes to secondary.
     */
    constructor(title: String, selectedState: MutableState<*>, actionState: MutableState<*>) :
        this(selectedState, actionState, title, 8)

    /**
     * Returns Unit from every branch except kind 1, which returns a DisposeCallback, and kind 8,
     * which returns a LifecycleResult.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // A fresh editor is opened per call and applied after the setter runs; without
                // apply the written value would be dropped. Example: with BOOLEAN_SETTER and key
                // "dark", invoke(true) stores dark = true.
                val editor = (primary as SharedPreferences).edit()
                val action = secondary as ContentFunction3
                val key = tertiary as String
                action.invoke(editor, key, obj)
                editor.apply()
                return Unit
            }
            1 -> {
                // Uses the pager's current page as an index into the list and calls the callback
                // with that element, e.g. page 2 of [a, b, c] passes c; a page at or beyond the
                // list size throws IndexOutOfBoundsException.
                val page = (tertiary as PagerState2).scrollPosition.currentPage.intValue()
                val item = (secondary as List<*>).get(page)
                val callback = primary as Callback1
                callback.invoke(item)
                return DisposeCallback(callback, 15)
            }
            2 -> {
                val scope = obj as LayoutPlacer
                // While the measurer is looking ahead, the child is placed at the anchor position
                // of the state's target value; otherwise at the offset from requireOffset.
                val lookingAhead = (primary as LayoutMeasurer).isLookingAhead()
                val node = secondary as DraggableAnchorsNode
                val offset = if (lookingAhead) {
                    node.state.anchors().positionOf(node.state.targetValue.value)
                } else {
                    node.state.requireOffset()
                }
                val orientation = node.orientation
                // The offset goes on one axis only: x for Horizontal, y for Vertical, with the
                // other coordinate 0, so an offset of 40 in a Horizontal node goes to x and y
                // stays 0.
                val x = if (orientation == Orientation.Horizontal) offset else 0f
                val y = if (orientation != Orientation.Vertical) 0f else offset
                scope.place(tertiary as LayoutItem, Utils.roundToInt(x), Utils.roundToInt(y), 0f)
                return Unit
            }
            3 -> {
                val context = tertiary as Context
                val uri = obj as Uri?
                val fileNameState = primary as StateHolder
                val uriState = secondary as StateHolder
                // A null uri clears the name to an empty string and the uri to Uri.EMPTY.
                if (uri == null) {
                    fileNameState.value = ""
                    uriState.value = Uri.EMPTY
                } else {
                    // Any failure while resolving the name is swallowed, leaving the previous file
                    // name in place while the uri is still stored below.
                    try {
                        val contentResolver = context.contentResolver
                        // When the resolver yields no name, a timestamped Playlist_ name is used;
                        // the name is split on dots, passed through ListUtils.withoutExtension and
                        // rejoined with no separator, so no dots remain between the kept pieces.
                        val fileName = FileUtils.getFileName(uri, contentResolver)
                        fileNameState.value = ListUtils.withoutExtension(
                            (fileName ?: "Playlist_${System.currentTimeMillis()}").split(".")
                        ).joinToString("")
                    } catch (unused: Exception) {
                    }
                    uriState.value = uri
                }
                uriState.value = uri ?: Uri.EMPTY
                return Unit
            }
            4 -> {
                val scope = obj as LazyColumnScope
                val list = primary as List<*>
                // Adds one lazy item per list element, keyed through ListItemKeyLambda and drawn
                // by ListItemContent with the three-argument action and the spacing; the count is
                // the list size at this call.
                val size = list.size
                val listItemKeyLambda = ListItemKeyLambda(list, 14)
                val spacing = tertiary as Spacing
                val action = secondary as ContentFunction3
                val content = ListItemContent(list, action, spacing, 3)
                scope.items(size, null, listItemKeyLambda, ComposableBlock(content, true, 802480018))
                return Unit
            }
            5 -> {
                val scope = obj as LazyVerticalGridScope
                val typeState = secondary as MutableState<*>
                // Only the exact value "image" selects response.images; null or any other value
                // shows response.videos.
                val isImage = (typeState.value as String?) == "image"
                val response = primary as AdminMediaResponse
                val items: List<*> = if (isImage) response.images else response.videos
                val itemSize = items.size
                val listItemKeyLambda = ListItemKeyLambda(items, 20)
                val action = tertiary as SuspendFunction2
                // The type state is handed to each item's content along with the suspend action,
                // so items can read the current type.
                val content = ListItemContent(items, action, typeState, 4)
                scope.items(itemSize, listItemKeyLambda, ComposableBlock(content, true, -1117249557))
                return Unit
            }
            6 -> {
                val scope = obj as LazyColumnScope
                val list = primary as List<*>
                val size = list.size
                val listItemKeyLambda = ListItemKeyLambda(list, 21)
                val spacing = tertiary as Spacing
                val callback = secondary as Callback1
                // Same layout as kind 4, but each element is drawn by MediaSourceHolder with a
                // single-argument callback instead of a three-argument action.
                val content = MediaSourceHolder(list, callback, spacing, 1)
                scope.items(size, null, listItemKeyLambda, ComposableBlock(content, true, 802480018))
                return Unit
            }
            7 -> {
                val scope = obj as LambdaScope
                val state = primary as LambdaState
                // LambdaHelper.updateState runs before the value is read, so the comparison below
                // uses the scope's value after that update.
                LambdaHelper.updateState(scope, state.internalState)
                val valueState = scope.valueState
                val clamped: Any? = state.clampToBounds(valueState.value)

                // A change is detected with equals; when clampToBounds returns a different value,
                // say 100 for 120, it is written to both the internal state and the ChatLambdaM's
                // state, the animation is cancelled and the shared BooleanRef is set to true. The
                // flag is never cleared here, so the caller must reset it.
                val changed = clamped != valueState.value
                if (changed) {
                    state.internalState.valueState.value = clamped
                    (secondary as ChatLambdaM).valueState.value = clamped
                    scope.cancelAnimation()
                    (tertiary as Ref.BooleanRef).element = true
                }
                return Unit
            }
            8 -> {
                // TopBarState is reached statically, so this overwrites whatever title and action
                // were set there before.
                TopBarState.title.value = AnnotatedText(tertiary as String)
                var action: TopBarAction? = null
                // The settings action is offered only while primary's value is null; otherwise
                // setAction receives null and no action is shown.
                if ((primary as MutableState<*>).value == null) {
                    action = TopBarAction(
                        SettingsItem.INSTANCE,
                        Utils.defaultIcon(),
                        2131886340,
                        StateSetterAction(secondary as MutableState<*>, 15)
                    )
                }
                TopBarState.setAction(action)
                return LifecycleResult(4)
            }
            else -> {
                // Any kind other than 0 to 8 lands here: primary is a Context, secondary the
                // script list state, tertiary the browser state, and the argument a picked uri; a
                // null uri does nothing.
                val context = primary as Context
                @Suppress("UNCHECKED_CAST")
                val scripts = secondary as MutableState<List<BrowserExtension>>
                val config = tertiary as BrowserState
                val uri = obj as Uri?
                if (uri != null) {
                    try {
                        // A null stream fails the !! check and, like read errors, ends in the
                        // catch, which shows a short toast with the exception message; use closes
                        // the reader on both paths.
                        val stream = context.contentResolver.openInputStream(uri)
                        val text = BufferedReader(InputStreamReader(stream!!)).use { reader ->
                            FileUtils.readText(reader)
                        }
                        // The name starts as the last path segment or "Imported Script" but is
                        // replaced by the path's text after its last slash whenever a path exists,
                        // e.g. /docs/a.js gives a.js; a path without a slash is kept whole.
                        var name = uri.lastPathSegment ?: "Imported Script"
                        val path = uri.path
                        if (path != null) {
                            name = path.substringAfterLast('/', path)
                        }

                        // Blank files are skipped; otherwise a new list with the extension
                        // appended is assigned to the state and then passed to updateScripts with
                        // the browser state.
                        if (text.isNotBlank()) {
                            scripts.value = scripts.value + BrowserExtension(name, text, true)
                            updateScripts(config, scripts.value)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            "Failed to read file: ${e.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return Unit
            }
        }
    }
}
