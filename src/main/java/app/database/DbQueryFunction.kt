/*
 * Runs one of several database reads or view and frame callbacks, chosen by caseIndex, with key as
 * the only parameter. Database cases prepare a statement on the SQLiteConnection passed as input,
 * bind key to its single placeholder, map the result columns into WorkSpec, ChannelEntity or
 * WebDavAccount values, and close the statement whatever happens. The other cases pass key with a
 * Frame to WebSocketDeflateExtension.Config.d, feed key through b_2.a into H.d_2, or use key as a
 * WebView background colour. Callers must supply the input type the chosen case casts to, or the
 * cast throws ClassCastException.
 */
package app.database

import a2.d_2
import android.support.v4.media.session.b_2
import android.webkit.WebView
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import app.converter.Converters
import app.entity.ChannelEntity
import app.entity.WebDavAccount
import app.support.toWorkData
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension

// Query and callback bodies selected by caseIndex; key is the bound value or colour
class DbQueryFunction(
    val key: Int,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The return type varies by case: a list of WorkSpec for 0, a ChannelEntity or null for 3 to
     * 6, a WebDavAccount or null for 7, Unit for the WebView cases, and whatever the called
     * function returns for 1 and 2.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val connection = input as SQLiteConnection
                // Returns workspec rows with state 0 and schedule_requested_at of -1, oldest
                // last_enqueue_time first, up to key minus the count of rows already requested,
                // without content URI triggers and in states other than 2, 3 and 5. For example,
                // key 20 with 15 such rows gives LIMIT 5, and with 25 rows MAX(-5, 0) gives LIMIT
                // 0 and an empty list.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                try {
                    // key fills the single placeholder inside the LIMIT subquery, so it caps the
                    // total of already requested and newly returned rows.
                    statement.bindLong(1, key.toLong())
                    // Each d_2.B result is computed once, before any row is stepped, and reused as
                    // the column position for every row.
                    val idIndex = d_2.B(statement, "id")
                    val stateIndex = d_2.B(statement, "state")
                    val workerClassNameIndex = d_2.B(statement, "worker_class_name")
                    val inputMergerClassNameIndex = d_2.B(statement, "input_merger_class_name")
                    val inputIndex = d_2.B(statement, "input")
                    val outputIndex = d_2.B(statement, "output")
                    val initialDelayIndex = d_2.B(statement, "initial_delay")
                    val intervalDurationIndex = d_2.B(statement, "interval_duration")
                    val flexDurationIndex = d_2.B(statement, "flex_duration")
                    val runAttemptCountIndex = d_2.B(statement, "run_attempt_count")
                    val backoffPolicyIndex = d_2.B(statement, "backoff_policy")
                    val backoffDelayDurationIndex = d_2.B(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = d_2.B(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = d_2.B(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = d_2.B(statement, "schedule_requested_at")
                    val runInForegroundIndex = d_2.B(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = d_2.B(statement, "out_of_quota_policy")
                    val periodCountIndex = d_2.B(statement, "period_count")
                    val generationIndex = d_2.B(statement, "generation")
                    val nextScheduleTimeOverrideIndex = d_2.B(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = d_2.B(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = d_2.B(statement, "stop_reason")
                    val traceTagIndex = d_2.B(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = d_2.B(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = d_2.B(statement, "required_network_type")
                    val requiredNetworkRequestIndex = d_2.B(statement, "required_network_request")
                    val requiresChargingIndex = d_2.B(statement, "requires_charging")
                    val requiresDeviceIdleIndex = d_2.B(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = d_2.B(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = d_2.B(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = d_2.B(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = d_2.B(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = d_2.B(statement, "content_uri_triggers")
                    // One WorkSpec is added per row in query order, so an empty result gives an
                    // empty list rather than null.
                    val list = ArrayList<WorkSpec>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // State, backoff policy, out-of-quota policy and network type are stored
                        // as integer codes and turned back into values through Converters.
                        val state = Converters.toWorkState(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.getText(workerClassNameIndex)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIndex)
                        val dataBlob = statement.getBlob(inputIndex)
                        // The input and output blobs are both decoded by toWorkData.
                        val input = toWorkData(dataBlob)
                        val outputBlob = statement.getBlob(outputIndex)
                        val output = toWorkData(outputBlob)
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy = Converters.toBackoffPolicy(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // Boolean flags are stored as integers, and any nonzero value reads as
                        // true.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy = Converters.toOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // trace_tag and backoff_on_system_interruptions may be SQL NULL, so isNull
                        // is checked first and a NULL becomes Kotlin null instead of being read
                        // through the getter.
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.getText(traceTagIndex)
                        val backoffOnSystemInterruptions = if (statement.isNull(backoffOnSystemInterruptionsIndex)) null else statement.getLong(backoffOnSystemInterruptionsIndex).toInt() != 0
                        val networkType = Converters.toNetworkType(statement.getLong(requiredNetworkTypeIndex).toInt())
                        val requiredNetworkRequest = Converters.toNetworkRequirement(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers = Converters.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex))
                        // The nine requirement columns are gathered into one Constraints value
                        // that is passed to WorkSpec as a single argument.
                        val constraints = Constraints(requiredNetworkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        // The run_in_foreground column fills the expedited field.
                        list.add(WorkSpec(id = id, state = state, workerClassName = workerClassName, inputMergerClassName = inputMergerClassName, input = input, output = output, initialDelay = initialDelay, intervalDuration = intervalDuration, flexDuration = flexDuration, constraints = constraints, runAttemptCount = runAttemptCount, backoffPolicy = backoffPolicy, backoffDelayDuration = backoffDelayDuration, lastEnqueueTime = lastEnqueueTime, minimumRetentionDuration = minimumRetentionDuration, scheduleRequestedAt = scheduleRequestedAt, expedited = runInForeground, outOfQuotaPolicy = outOfQuotaPolicy, periodCount = periodCount, generation = generation, nextScheduleTimeOverride = nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration = nextScheduleTimeOverrideGeneration, stopReason = stopReason, traceTag = traceTag, backoffOnSystemInterruptions = backoffOnSystemInterruptions))
                    }
                    list
                } finally {
                    // Closing in finally releases the statement even when a converter or
                    // constructor throws partway through the rows.
                    statement.close()
                }
            }
            1 -> {
                // Case 1 passes key and the input cast to Frame on to Config.d and returns its
                // result unchanged.
                WebSocketDeflateExtension.Config.d(key, input as Frame)
            }
            2 -> {
                input as H.u_2
                // The result depends only on key, passed through b_2.a and then H.d_2.
                val id = b_2.a(key)
                H.d_2(id)
            }
            // Cases 3 to 6 all run the same lookup of one streams row whose id equals key.
            3, 4, 5, 6 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM streams WHERE id = ?")
                try {
                    statement.bindLong(1, key.toLong())
                    val urlIndex = d_2.B(statement, "url")
                    val groupIndex = d_2.B(statement, "group")
                    val titleIndex = d_2.B(statement, "title")
                    val coverIndex = d_2.B(statement, "cover")
                    val playlistUrlIndex = d_2.B(statement, "playlist_url")
                    val licenseTypeIndex = d_2.B(statement, "license_type")
                    val licenseKeyIndex = d_2.B(statement, "license_key")
                    val idIndex = d_2.B(statement, "id")
                    val favouriteIndex = d_2.B(statement, "favourite")
                    val hiddenIndex = d_2.B(statement, "hidden")
                    val seenIndex = d_2.B(statement, "seen")
                    val relationIdIndex = d_2.B(statement, "relation_id")
                    // step is called once, so only the first matching row is read, and result
                    // stays null when no row matches.
                    var result: Any? = null
                    if (statement.step()) {
                        val url = statement.getText(urlIndex)
                        val group = statement.getText(groupIndex)
                        val title = statement.getText(titleIndex)
                        // cover, license_type, license_key and relation_id may be NULL, and each
                        // is checked with isNull before it is read.
                        val cover = if (statement.isNull(coverIndex)) null else statement.getText(coverIndex)
                        val playlistUrl = statement.getText(playlistUrlIndex)
                        val licenseType = if (statement.isNull(licenseTypeIndex)) null else statement.getText(licenseTypeIndex)
                        val licenseKey = if (statement.isNull(licenseKeyIndex)) null else statement.getText(licenseKeyIndex)
                        // id is read as a Long and narrowed to Int, while seen stays a Long.
                        val id = statement.getLong(idIndex).toInt()
                        val favourite = statement.getLong(favouriteIndex).toInt() != 0
                        val hidden = statement.getLong(hiddenIndex).toInt() != 0
                        val seen = statement.getLong(seenIndex)
                        val relationId = if (statement.isNull(relationIdIndex)) null else statement.getText(relationIdIndex)
                        result = ChannelEntity(url = url, group = group, title = title, cover = cover, playlistUrl = playlistUrl, licenseType = licenseType, licenseKey = licenseKey, id = id, favourite = favourite, hidden = hidden, seen = seen, relationId = relationId)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Case 7 reads one webdav_accounts row whose id equals key, returning null when there
            // is none.
            7 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM webdav_accounts WHERE id = ?")
                try {
                    statement.bindLong(1, key.toLong())
                    val idIndex = d_2.B(statement, "id")
                    val nameIndex = d_2.B(statement, "name")
                    val urlIndex = d_2.B(statement, "url")
                    val usernameIndex = d_2.B(statement, "username")
                    val passwordIndex = d_2.B(statement, "password")
                    val typeIndex = d_2.B(statement, "type")
                    var result: Any? = null
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val name = statement.getText(nameIndex)
                        val url = statement.getText(urlIndex)
                        // username and password may be NULL, so each is read only when isNull is
                        // false.
                        val username = if (statement.isNull(usernameIndex)) null else statement.getText(usernameIndex)
                        val password = if (statement.isNull(passwordIndex)) null else statement.getText(passwordIndex)
                        val type = statement.getText(typeIndex)
                        result = WebDavAccount(id = id, name = name, url = url, username = username, password = password, type = type)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Cases 8 and 9 and every higher caseIndex do the same thing: key is used directly as
            // a colour int for the WebView background.
            8, 9 -> {
                (input as WebView).setBackgroundColor(key)
            }
            else -> {
                (input as WebView).setBackgroundColor(key)
            }
        }
    }
}
