/*
 * Bundles many small callbacks into one zero-argument function object: caseId picks a branch, and
 * target and subject supply the objects that branch casts and combines. Most branches hand subject
 * to a lambda or view model held in target, while a few swap the roles and store target in a
 * holder passed as subject. Casts happen only when invoke runs, so a caseId paired with the wrong
 * object types fails there with ClassCastException. Every caseId outside 0 to 17 runs the
 * tab-closing branch.
 */
package app.ui.components

import app.browser.BrowserState
import app.browser.WebTab
import app.channel.ChannelViewModel
import app.channel.ChannelViewModelBlock
import app.chat.ui.AccountViewModel
import app.chat.ui.GameItem
import app.chat.ui.UserIdRequestCoroutine
import coroutine.ChannelGroup
import app.items.ListItem
import app.model.ChannelEntity
import app.model.ChannelSelector
import app.auth.FavouritesSync
import app.playlist.DynamicGame
import app.prefs.AuthSettings
import app.ui.text.SortOrder
import webdav.model.WebdavFile
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.SupportTicket
import java.io.File
import java.io.IOException

class AdminActionLambda : () -> Any? {
    @JvmField
    val caseId: Int
    /**
     * Usually the receiver, but in cases 7 and 15 it is the value being stored, and in case 4 it
     * is the callback completed after the store.
     */
    @JvmField
    val target: Any?
    @JvmField
    val subject: Any?

    constructor(caseId: Int, target: Any?, subject: Any?) {
        this.caseId = caseId
        this.target = target
        this.subject = subject
    }

    /**
     * Fills the same three fields as the first constructor, but takes subject before target and
     * caseId last; callers must keep this order or the casts in invoke fail.
     */
    constructor(subject: Any?, target: Any?, flag: Boolean, caseId: Int) {
        this.caseId = caseId
        this.subject = subject
        this.target = target
    }

    /**
     * Returns Unit from every branch except case 2, which returns the paging source built by the
     * channel repository.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        val receiver = this.target
        val argument = this.subject
        return when (caseId) {
            0 -> {
                (receiver as (Any?) -> Any?).invoke(argument as ListItem)
                Unit
            }

            1 -> {
                // reader.b(true, this) must return true before the loop calls reader.b(false,
                // this) repeatedly until it returns false; this instance is passed as the second
                // argument each time.
                val reader = receiver as Fa.u_2
                val connection = argument as Fa.q_2
                var exception: IOException? = null

                // Both codes keep INTERNAL_ERROR if a throwable other than IOException escapes the
                // try, because only the normal path and the IOException catch overwrite them.
                var streamErrorCode = Fa.b_2.INTERNAL_ERROR
                var connectionErrorCode = Fa.b_2.INTERNAL_ERROR
                try {
                    val prefaceRead = reader.b(true, this)
                    if (prefaceRead) {
                        do {
                            val hasNext = reader.b(false, this)
                        }
                        while (hasNext)
                        connectionErrorCode = Fa.b_2.NO_ERROR
                        streamErrorCode = Fa.b_2.CANCEL
                    } else {
                        throw IOException("Required SETTINGS preface not received")
                    }
                } catch (e: IOException) {
                    exception = e
                    connectionErrorCode = Fa.b_2.PROTOCOL_ERROR
                    streamErrorCode = Fa.b_2.PROTOCOL_ERROR
                } finally {
                    // Runs on success, on IOException and on any other throwable, reporting the
                    // chosen codes and any caught exception before reader is passed to ya.c_2.b.
                    connection.b(connectionErrorCode, streamErrorCode, exception)
                    ya.c_2.b(reader)
                }

                Unit
            }

            // Uses the name of the currently selected ChannelEntity, or an empty string when the
            // selection's value is null.
            2 -> {
                (receiver as ChannelViewModel).channelRepository.pagingSource(
                    (argument as ChannelSelector).url,
                    ((receiver.selection.current as K9.O0_2<*>).value as ChannelEntity?)?.name ?: "",
                    "",
                    SortOrder.UNSPECIFIED,
                )
            }

            3 -> {
                (receiver as ChannelViewModel).let {
                    // Starts ChannelViewModelBlock through H9.F_2.C; right after that call
                    // returns, isRefreshing is set to true and the callback completes.
                    H9.F_2.C(
                        androidx.lifecycle.V_2.h(it),
                        null,
                        null,
                        ChannelViewModelBlock(
                            it,
                            null
                        ),
                        3
                    )
                    it.isRefreshing.l(null, true)
                    (argument as CompletionCallback).complete()
                }
                Unit
            }

            4 -> {
                (argument as app.host.Y_2<Any?>).value = true
                (receiver as CompletionCallback).complete()
                Unit
            }

            5 -> {
                (receiver as (Any?) -> Any?).invoke(argument as pa.k_2)
                Unit
            }

            6 -> {
                (receiver as (Any?) -> Any?).invoke(
                    (argument as File).absolutePath
                )
                Unit
            }

            7 -> {
                (argument as app.host.Y_2<Any?>).value = receiver as ChannelGroup
                Unit
            }

            // Passes each entry's channel url in entry order; an empty group yields an empty list.
            8 -> {
                (receiver as (Any?) -> Any?).invoke(
                    (argument as ChannelGroup).entries.map { it.channel.url }
                )
                Unit
            }

            9 -> {
                // The !! throws NullPointerException for a user without an id, before anything is
                // launched.
                val userId = (argument as AdminUser).id!!
                (receiver as AccountViewModel).let {
                    H9.F_2.C(
                        androidx.lifecycle.V_2.h(it),
                        null,
                        null,
                        UserIdRequestCoroutine(
                            it,
                            userId,
                            null
                        ),
                        3
                    )
                }
                Unit
            }

            // Removes every entry equal to the subject, not only the first, and assigns a new
            // list: [a, b, a] with subject a becomes [b].
            10 -> {
                (receiver as app.host.Y_2<List<DynamicGame>>).let {
                    it.value = it.value.filter { o: DynamicGame ->
                        o != argument as DynamicGame
                    }
                }
                Unit
            }

            11 -> {
                (receiver as AuthSettings).let {
                    it.showDialog.value = false
                    argument as FavouritesSync
                    it.syncCount.value = argument.count
                    it.syncEnabled.value = argument.enabled
                }
                Unit
            }

            12 -> {
                (receiver as (Any?) -> Any?).invoke(argument as FavouritesSync)
                Unit
            }

            13 -> {
                (receiver as (Any?, Any?) -> Any?).invoke(
                    (argument as DynamicGame).name,
                    argument.url,
                )
                Unit
            }

            // The third argument inverts the item's enabled flag, so an enabled item passes false
            // and a disabled one passes true.
            14 -> {
                (receiver as (Any?, Any?, Any?) -> Any?).invoke(
                    (argument as GameItem).id,
                    argument.name,
                    !argument.enabled,
                )
                Unit
            }

            15 -> {
                (argument as app.host.Y_2<Any?>).value = receiver as SupportTicket
                Unit
            }

            16 -> {
                (receiver as (Any?) -> Any?).invoke(argument as SupportTicket)
                Unit
            }

            17 -> {
                (receiver as (Any?) -> Any?).invoke(argument as WebdavFile)
                Unit
            }

            else -> {
                (receiver as WebTab).let {
                    val browserState = argument as BrowserState
                    // The last tab stays open: tabs must never become empty (BrowserState.activeTab).
                    val next = browserState.tabs().firstOrNull { tab -> tab.id != it.id } ?: return Unit
                    // Closing the selected tab moves the selection to another tab first
                    if (browserState.selectedTabId() == it.id) {
                        browserState.selectTab(next.id)
                    }
                    // Example: with tabs 1, 2 and 3, closing the selected tab 2 picks 1 as next,
                    // selects it, leaves tabs 1 and 3, and drops tab 2's entry from tabStates.
                    val tabId = it.id
                    browserState.setTabs(browserState.tabs().filterNot { tab -> tab.id == tabId })
                    browserState.tabStates.remove(tabId)
                }
                Unit
            }
        }
    }
}
