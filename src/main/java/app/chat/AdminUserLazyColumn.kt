/*
 * Serves as a single function object that, depending on which public constructor built it, does
 * one of two things. It either picks the enter/exit transform for an animated switch between back
 * stack entries, or fills a lazy list with a header, a filtered section and one row per filtered
 * admin user. The constructors store their arguments in the untyped slots first to fifth, state
 * and extraState. invoke casts those slots back according to kind, so the values given to each
 * constructor must match the casts in its branch, or invoke throws ClassCastException.
 */
package app.chat

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.actions.UserActionHandler
import app.admin.AdminScreenModel
import app.chat2.ListItemGetter
import app.host.MutableState
import app.host.State
import app.navigation.BackStackEntry
import app.sections.FilteredListContent
import app.widgets.ListStateContent
import com.m3u.data.repository.playlist.AdminUser

/**
 * The primary constructor is private, so kind is only ever 0 or 1, as set by the two public
 * constructors below.
 */
class AdminUserLazyColumn private constructor(
    val kind: Int,
    val state: MutableState<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val extraState: State<*>,
) : (Any?) -> Any? {

    /**
     * Builds the list variant (kind 1): state holds the user list, first the query text, second
     * the screen model, third the selection state, and fourth, fifth and extraState are handed on
     * to each row.
     */
    constructor(
        state: MutableState<*>,
        first: MutableState<*>,
        second: AdminScreenModel,
        third: MutableState<*>,
        fourth: UserActionHandler,
        fifth: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(1, state, first, second, third, fourth, fifth, extraState)

    /**
     * Builds the transition variant (kind 0): first maps entry ids to z-indexes, third, fourth and
     * fifth turn the scope into enter, exit and size transforms, extraState lists the entries that
     * animate, and state is a Boolean that makes a move stack downward like a pop.
     */
    constructor(
        first: MutableObjectFloatMap<String>,
        second: TransitionNavigator,
        third: (Any?) -> Any?,
        fourth: (Any?) -> Any?,
        fifth: (Any?) -> Any?,
        extraState: State<*>,
        state: MutableState<*>,
    ) : this(0, state, first, second, third, fourth, fifth, extraState)

    /**
     * Kind 0 returns a ContentTransform; every other kind adds items to the list scope and returns
     * Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<BackStackEntry>
                val transform: ContentTransform
                // Only a switch away from an entry listed in extraState animates; any other switch
                // uses no enter or exit transition.
                if ((this.extraState.value as List<*>).contains(scope.initialState)) {
                    val id = scope.initialState.id
                    val zIndices = this.first as MutableObjectFloatMap<String>
                    // The z-index starts from the value stored for the outgoing entry, or 0 if
                    // none was stored, and is stored again under the incoming id so that later
                    // transitions build on it. Example: stored 2.0 and a forward move gives the
                    // target 3.0; popping back from that target then gives 2.0.
                    var zIndex = zIndices.getOrPut(id) { 0.0f }
                    // Moving to another entry puts the target above or below the current one.
                    if (scope.targetState.id != scope.initialState.id) {
                        // A forward move, meaning not a pop and the state flag false, puts the
                        // target one level above; a pop or a true flag puts it one level below.
                        if (!((this.second as TransitionNavigator).isPop.value as Boolean) &&
                            !(this.state.value as Boolean)
                        ) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // When both ids are equal the stored value is written back unchanged.
                    zIndices[scope.targetState.id] = zIndex
                    val enter = (this.third as (Any?) -> Any?).invoke(scope) as EnterTransition
                    val exit = (this.fourth as (Any?) -> Any?).invoke(scope) as ExitTransition
                    val sizeTransform = (this.fifth as (Any?) -> Any?).invoke(scope) as SizeTransform
                    transform = ContentTransform(enter, exit, zIndex, sizeTransform)
                } else {
                    transform = EnterTransition.None togetherWith ExitTransition.None
                }
                transform
            }

            else -> {
                val scope = p1 as LazyListScope
                val users = this.state
                // The match is a substring of the email ignoring case; an empty query keeps every user.
                val filtered = (users.value as List<AdminUser>)
                    .filter { user ->
                        user.email.contains(
                            (this.first as MutableState<String>).value,
                            ignoreCase = true
                        )
                    }

                // The header item is added before the section and the rows, so it stays first in
                // the list.
                val header = ListStateContent(users, 5)
                scope.item(content = ComposableLambdaImpl(block = header, tracked = true, key = 1872453841))

                val selection = this.third as MutableState<*>
                val model = this.second as AdminScreenModel
                val section = FilteredListContent(model, filtered, selection, 8)
                scope.item(content = ComposableLambdaImpl(block = section, tracked = true, key = 901857224))

                // Count, content type and row content all read the same filtered list, so index i
                // refers to the same user in each of them.
                val size = filtered.size
                val contentType = ListItemGetter(1, filtered)
                val actions = this.fourth as UserActionHandler
                val expanded = this.fifth as MutableState<*>
                val tracked = this.extraState as MutableState<*>
                val row = AdminUserItemContent(filtered, actions, users, expanded, tracked)
                // The key is null, so rows are keyed by their position.
                scope.items(
                    size,
                    null, contentType,
                    ComposableLambdaImpl(block = row, tracked = true, key = 802480018)
                )
                Unit
            }
        }
    }
}
