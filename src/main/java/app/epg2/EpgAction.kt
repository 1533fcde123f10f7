/*
 * Runs one of eight actions chosen by kind when invoked, casting the untyped receiver, value and
 * callback to whatever that action needs. Kind 0 builds a ProgramDaoFlow over the programmes for
 * one EPG URL and relation id and returns it. Kinds 1 to 7 update Compose state or BrowserState
 * and return Unit. A caller that passes the wrong types for a kind fails with a ClassCastException
 * when the object is invoked, not when it is built.
 */
package app.epg2

import app.browser.BrowserExtension
import app.browser.BrowserHistory
import app.browser.BrowserState
import app.browser.WebTab
import app.browser.updateExtensionPanel
import coroutine.ChannelGroup
import app.ui.components.ForyouScreen
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.media.playback.QueryArgs
import app.media.playback.QueryProvider
import java.util.ArrayList

class EpgAction(
    private val receiver: Any?,
    private val value: Any?,
    private val callback: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind above 6 also falls into the else branch and is treated as a tab switch.
        when (kind) {
            0 -> {
                val programmeDao = (receiver as EpgRepository).programmeDao
                val relationId = callback as String
                val epgUrl = value as String
                // Both branches use the same SQL, ordered by start. They differ only in the number
                // given to QueryArgs and the last ProgramDaoFlow argument, picked by the DAO's own
                // kind.
                val o = when (programmeDao.kind) {
                    0 -> {
                        val query = QueryProvider(
                            """
        SELECT * FROM programmes 
        WHERE epg_url = ?
        AND 
        relation_id = ?
        ORDER BY start
        """,
                            QueryArgs(epgUrl, relationId, 15)
                        )
                        val tables = arrayOf("programmes")
                        ProgramDaoFlow(query, programmeDao, programmeDao.database, tables, 0)
                    }
                    else -> {
                        val query = QueryProvider(
                            """
        SELECT * FROM programmes 
        WHERE epg_url = ?
        AND 
        relation_id = ?
        ORDER BY start
        """,
                            QueryArgs(epgUrl, relationId, 18)
                        )
                        val tables = arrayOf("programmes")
                        ProgramDaoFlow(query, programmeDao, programmeDao.database, tables, 1)
                    }
                }
                return o
            }
            1 -> {
                // The selector comes from the value that f9.n.u0 returns for the group's channels.
                val group = receiver as ChannelGroup
                val first = f9.n.u0(group.channels)
                val selector = first?.selector
                // Both states change only when a selector exists, so the chosen group and the
                // screen are written together or not at all.
                if (selector != null) {
                    (value as MutableState<ChannelGroup>).value = group
                    (callback as MutableState<ForyouScreen>).value = ForyouScreen(selector)
                }
                return Unit
            }
            2 -> {
                // The callback runs only while the state is still null; once it holds any string
                // the call is skipped.
                if ((callback as MutableState<String?>).value == null) {
                    (receiver as (String) -> Unit).invoke(value as String)
                }
                return Unit
            }
            3 -> {
                // The state's current value is passed through even when it is null.
                val currentValue = (callback as MutableState<String?>).value
                val second = value as String
                (receiver as (String?, String) -> Unit).invoke(currentValue, second)
                return Unit
            }
            4 -> {
                val state = receiver as BrowserState
                // If no WebView is registered for the current tab id, loadUrl is skipped, but the
                // URL is still recorded and the callback still runs.
                val view: WebView? = state.tabChangeFlow[state.getCurrentTabId()]
                val url = value as String
                view?.loadUrl(url)
                state.setCurrentUrl(url)
                (callback as () -> Unit).invoke()
                return Unit
            }
            5 -> {
                // Matching is by name, so every entry sharing the removed extension's name goes,
                // including duplicates.
                val state = receiver as MutableState<List<Any?>>
                val current = state.value
                val list = ArrayList<Any?>()
                for (o in current) {
                    if ((o as BrowserExtension).name != (value as BrowserExtension).name) {
                        list.add(o)
                    }
                }
                // A fresh list is assigned instead of editing the old one in place, and the panel
                // is then rebuilt from the value read back from the state.
                state.value = list
                val updated = state.value
                updateExtensionPanel(callback as BrowserState, updated)
                return Unit
            }
            6 -> {
                val state = receiver as BrowserState
                val view: WebView? = state.tabChangeFlow[state.getCurrentTabId()]
                // Unlike kind 4, this loads the history URL without calling setCurrentUrl.
                view?.loadUrl((value as BrowserHistory).url)
                (callback as () -> Unit).invoke()
                return Unit
            }
            else -> {
                // The tab is made current before the callback runs, so the callback sees the new
                // tab id.
                val id = (value as WebTab).id
                (receiver as BrowserState).setCurrentTabId(id)
                (callback as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
