/*
 * A single function object that runs one of many unrelated actions, chosen by its id, on the
 * values captured in outer and extra and on the argument p1. Each case casts outer, extra and p1
 * to the types that action needs, so a caller must pair an id with matching values or the cast
 * throws ClassCastException. The cases cover registry disposal handles, request tracker cleanup,
 * drawing overlays and stars, Room inserts, upserts and queries on a SQLite connection, job and
 * channel signalling, lazy list content, find-in-page and address bar submission. Cases that
 * produce nothing return Unit.
 */
package app.lambda

import android.net.Uri
import android.webkit.WebView
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.star
import androidx.graphics.shapes.toPath
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.browser.BrowserState
import app.browser.ItemCallback
import app.browser.ui.StarSpec
import app.data.dao.BatchRecordDaoImpl
import app.data.dao.EpgProgramDaoImpl
import app.data.dao.ListRecordDaoImpl
import app.data.dao.ParentRecordDaoImpl
import app.data.entity.BatchRecord
import app.data.entity.EpgProgram
import app.data.entity.ListRecord
import app.data.entity.ParentRecord
import app.effect.DisposeLambda
import app.request.PendingRequest
import app.request.QueuedRequest
import app.request.RequestTracker
import app.ui.list.StateRowContent
import app.ui.pages.PageRowContent
import app.ui.platform.PageActionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/**
 * The two constructor values are kept untyped so one class can serve every case; their meaning
 * depends only on id.
 */
class DispatchLambda(
    val id: Int,
    val outer: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Dispatches on id and returns either a case's own result (a handle, a row id or a list) or
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Returned by every case that has no value of its own, so callers always receive a
        // non-null result.
        val result = Unit
        val outerRef = this.outer
        val extraRef = this.extra
        when (this.id) {
            0 -> {
                val group = outerRef as EntryRegistry
                // Builds a DisposeLambda with id 14 that captures the registry and the observer;
                // nothing is changed on the registry at this point.
                return DisposeLambda(14, group, extraRef as RegistryObserver)
            }
            1 -> {
                val group = outerRef as EntryRegistry
                val item = extraRef as RegistryEntry
                // The entry joins the registry as soon as this runs, before the handle built below
                // is returned.
                group.entries.add(item)
                return DisposeLambda(15, group, item)
            }
            2 -> {
                (outerRef as RequestTracker).removePending(extraRef as PendingRequest)
                return result
            }
            3 -> {
                val rootBlock = p1 as ContentDrawScope
                // Content is drawn first so the path that follows paints on top of it rather than
                // under it.
                rootBlock.drawContent()
                rootBlock.drawPath(outerRef as Path, extraRef as Brush)
                return result
            }
            4 -> {
                val rootBlock = p1 as ContentDrawScope
                rootBlock.drawContent()
                // Same overlay as case 3, but the path is taken from a generic outline.
                rootBlock.drawPath((outerRef as Outline.Generic).path, extraRef as Brush)
                return result
            }
            5 -> {
                (outerRef as RequestTracker).removeQueued(extraRef as QueuedRequest)
                return result
            }
            6 -> {
                val command = p1 as SQLiteConnection
                ((outerRef as BatchRecordDaoImpl).insertAdapter as EntityInsertAdapter<BatchRecord>)
                    .insert(command, extraRef as Array<BatchRecord>)
                return result
            }
            7 -> {
                val command = p1 as SQLiteConnection
                ((outerRef as BatchRecordDaoImpl).insertAdapter as EntityInsertAdapter<BatchRecord>)
                    .insert(command, extraRef as Array<BatchRecord>)
                return result
            }
            8 -> {
                val command = p1 as SQLiteConnection
                (outerRef as ListRecordDaoImpl).insertAdapter.insert(command, extraRef as Array<ListRecord>)
                return result
            }
            9 -> {
                val command = p1 as SQLiteConnection
                // Returns the upsert adapter's row id for the record, so the caller gets a value,
                // not Unit.
                return ((outerRef as ParentRecordDaoImpl).upsertAdapter as EntityUpsertAdapter<ParentRecord>)
                    .upsertAndReturnId(command, extraRef as ParentRecord)
            }
            10 -> {
                val map = p1 as ArrayMap<*, *>
                (outerRef as ParentRecordDaoImpl).fetchChildRecords(extraRef as SQLiteConnection, map)
                return result
            }
            11 -> {
                val command = p1 as SQLiteConnection
                return ((outerRef as ParentRecordDaoImpl).upsertAdapter as EntityUpsertAdapter<ParentRecord>)
                    .upsertAndReturnId(command, extraRef as ParentRecord)
            }
            12 -> {
                val map = p1 as ArrayMap<*, *>
                (outerRef as ParentRecordDaoImpl).fetchLinkedRecords(extraRef as SQLiteConnection, map)
                return result
            }
            13 -> {
                val command = p1 as SQLiteConnection
                ((outerRef as EpgProgramDaoImpl).upsertAdapter as EntityUpsertAdapter<EpgProgram>)
                    .upsert(command, extraRef as EpgProgram)
                return result
            }
            14 -> {
                val dao = extraRef as EpgProgramDaoImpl
                val async = p1 as SQLiteConnection
                val query = outerRef as RoomRawQuery
                // The statement is prepared and its arguments bound before the try block; the
                // finally below then closes it after a normal return or any exception while
                // reading rows.
                val statement = async.prepare(query.sql)
                query.getBindingFunction().invoke(statement)
                try {
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // query must select all nine columns or no rows are read.
                    val relationIdIndex = getColumnIndexOrThrow(statement, "relation_id")
                    val epgUrlIndex = getColumnIndexOrThrow(statement, "epg_url")
                    val startIndex = getColumnIndexOrThrow(statement, "start")
                    val endIndex = getColumnIndexOrThrow(statement, "end")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val programs = ArrayList<EpgProgram>()
                    while (statement.step()) {
                        val relationId = statement.getText(relationIdIndex)
                        val epgUrl = statement.getText(epgUrlIndex)
                        val start = statement.getLong(startIndex)
                        val end = statement.getLong(endIndex)
                        val title = statement.getText(titleIndex)
                        val description = statement.getText(descriptionIndex)
                        // Icon is the only column checked for SQL NULL; it becomes a Kotlin null.
                        val icon = if (statement.isNull(iconIndex)) null else statement.getText(iconIndex)
                        val categoriesText = statement.getText(categoriesIndex)
                        // Categories are stored as one text value and turned into a list by the
                        // DAO's converters.
                        val categories = dao.converters.stringToList(categoriesText)
                        // The id is read as a Long and narrowed with toInt, which keeps only the
                        // low 32 bits.
                        val programId = statement.getLong(idIndex).toInt()
                        programs.add(
                            EpgProgram(relationId, epgUrl, start, end, title, description, icon, categories, programId)
                        )
                    }
                    // An empty result yields an empty list, not null.
                    return programs
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val command = p1 as SQLiteConnection
                ((outerRef as EpgProgramDaoImpl).upsertAdapter as EntityUpsertAdapter<EpgProgram>)
                    .upsert(command, extraRef as EpgProgram)
                return result
            }
            16 -> {
                val dao = extraRef as EpgProgramDaoImpl
                val async = p1 as SQLiteConnection
                val query = outerRef as RoomRawQuery
                // Same query-to-program mapping as case 14, with the query in outer and the DAO in
                // extra.
                val statement = async.prepare(query.sql)
                query.getBindingFunction().invoke(statement)
                try {
                    val relationIdIndex = getColumnIndexOrThrow(statement, "relation_id")
                    val epgUrlIndex = getColumnIndexOrThrow(statement, "epg_url")
                    val startIndex = getColumnIndexOrThrow(statement, "start")
                    val endIndex = getColumnIndexOrThrow(statement, "end")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val programs = ArrayList<EpgProgram>()
                    while (statement.step()) {
                        val relationId = statement.getText(relationIdIndex)
                        val epgUrl = statement.getText(epgUrlIndex)
                        val start = statement.getLong(startIndex)
                        val end = statement.getLong(endIndex)
                        val title = statement.getText(titleIndex)
                        val description = statement.getText(descriptionIndex)
                        val icon = if (statement.isNull(iconIndex)) null else statement.getText(iconIndex)
                        val categoriesText = statement.getText(categoriesIndex)
                        val categories = dao.converters.stringToList(categoriesText)
                        val programId = statement.getLong(idIndex).toInt()
                        programs.add(
                            EpgProgram(relationId, epgUrl, start, end, title, description, icon, categories, programId)
                        )
                    }
                    return programs
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val rotationState = extraRef as RotationState
                val block = p1 as DrawScope
                val width = block.size.width
                val height = block.size.height
                val minDimension = block.size.minDimension
                // Each star is a rounded star polygon centred on the canvas, shifted by its offset
                // and spun faster the more points it has.
                for (star in outerRef as List<StarSpec>) {
                    // Sizes scale with the shorter side: size 0.5 on a 400 px minimum gives
                    // starSize 200, so radius 100, inner radius 70 and corner rounding 20.
                    val starSize = star.size * minDimension
                    val polygon = RoundedPolygon.star(
                        numVerticesPerRadius = star.points,
                        radius = starSize / 2,
                        innerRadius = starSize * 0.7f / 2,
                        rounding = CornerRounding(minDimension * 0.05f),
                        centerX = width / 2,
                        centerY = height / 2,
                    )
                    val path = polygon.toPath().asComposePath()
                    // Offsets are fractions of each side, so an x offset of 0.25 on an 800 px wide
                    // canvas shifts the star by 200 px.
                    val offsetX = star.offset.x * width
                    val offsetY = star.offset.y * height
                    block.translate(offsetX, offsetY) {
                        // The speed factor is points minus 6, clamped to at least 1: 8 points turn
                        // at rotation × 360 degrees, and any star with 7 or fewer points turns at
                        // rotation × 180.
                        rotate(rotationState.rotation.value * 180f * (star.points - 6).coerceAtLeast(1)) {
                            drawPath(path, star.color)
                        }
                    }
                }
                return result
            }
            18 -> {
                (outerRef as Job).cancel(null)
                (extraRef as SendChannel<Any?>).trySend(p1)
                return result
            }
            19 -> {
                val loop = p1 as LazyListScope
                val channelsWrapper = outerRef as MutableState<List<Any?>>
                // The list is read once from the state, so the item count and the row content both
                // use that one snapshot.
                val channels = channelsWrapper.value
                val browser = extraRef as BrowserState
                // Passes a null key, so the lazy list identifies rows by position.
                loop.items(
                    channels.size,
                    null,
                    ItemCallback(channels, 2),
                    composableLambdaInstance(802480018, true, StateRowContent(channels, browser, channelsWrapper, 5))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                return result
            }
            20 -> {
                val input = p1 as String
                (outerRef as BrowserState).findQuery.value = input
                (extraRef as WebView?)?.findAllAsync(input)
                return result
            }
            21 -> {
                val state = outerRef as BrowserState
                // Surrounding whitespace is removed, and an empty result leaves the page and focus
                // untouched.
                var query = state.addressText.value.trim()
                if (query.isNotEmpty()) {
                    // Input without a scheme becomes either an https address or a search with the selected engine.
                    if (!query.startsWith("http://", false) && !query.startsWith("https://", false)) {
                        val scheme: String
                        if (!query.contains(".", false)) {
                            val defaultEngine = state.selectedEngine.intValue
                            val engine = state.searchEngines[defaultEngine]
                            scheme = engine.queryUrl
                            query = Uri.encode(query)
                        } else {
                            scheme = "https://"
                        }
                        query = scheme + query
                    }
                    val activeId = state.activeTabId()
                    val webView = state.webViews[activeId]
                    // If the active tab has no WebView nothing loads, but the submitted URL is
                    // still reported and focus is still cleared.
                    webView?.loadUrl(query)
                    // Receives the final URL, including any prefix that was added, not the raw
                    // text that was typed.
                    state.onUrlSubmitted(query)
                    (extraRef as FocusManager).clearFocus()
                }
                return result
            }
            else -> {
                val loop = p1 as LazyListScope
                // toList copies the pages, so the count and row content stay consistent even if
                // the state's collection changes afterwards.
                val pages = (outerRef as BrowserState).pages.toList()
                loop.items(
                    pages.size,
                    null,
                    ItemCallback(pages, 5),
                    composableLambdaInstance(802480018, true, PageRowContent(pages, extraRef as PageActionHandler, 2))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                return result
            }
        }
    }
}
