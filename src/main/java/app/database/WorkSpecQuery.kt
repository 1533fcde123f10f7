/*
 * Acts as a one-argument function whose behaviour is chosen by `kind`, with
 * `minimumLastEnqueueTime` as the one captured value every branch works with. Each branch casts
 * `arg` to the type it expects, so the caller must pair each kind with a matching argument or a
 * ClassCastException is thrown. Kind 0 runs a filtered query on a SQLiteConnection and maps every
 * row into a WorkSpec, building its Constraints from the constraint columns. Kind 1 returns the
 * captured value. The other kinds hand the value, alone or with offsets packed from sizes, to
 * calls on the given scope, receiver or awaiter.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

/**
 * Single-argument function shared by several call sites: [kind] selects the behaviour,
 * [minimumLastEnqueueTime] is the captured value that behaviour works with.
 */
class WorkSpecQuery(
    @JvmField val minimumLastEnqueueTime: Long,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * The `when` picks a branch by `kind`: 0 to 4 have their own branches, and any other value,
     * including negatives, falls to `else`; the branch's last expression is what `invoke` returns.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val connection = arg as SQLiteConnection
            // Only rows with `last_enqueue_time` at or above the bound and a state code among the
            // three listed come back, newest first; with a bound of 1000, rows at 1500 and 1000
            // are kept in that order and a row at 999 is not.
            val statementString = "SELECT * FROM workspec WHERE last_enqueue_time >= ? " +
                    "AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
            // The statement is prepared outside the `try`, so if `prepare` throws there is nothing
            // to close.
            val statement = connection.prepare(statementString)
            // The element type allows null, but the loop only ever adds non-null WorkSpec objects.
            val objectList = mutableListOf<WorkSpec?>()
            try {
                // Bind positions start at 1, and the query has a single placeholder for the lower
                // bound.
                statement.bindLong(1, minimumLastEnqueueTime)
                // The values from `a2.d_2.B` serve as positions for the `getText`, `getLong` and
                // `getBlob` reads below, so they are looked up once per column name before the row
                // loop instead of once per row.
                val idIndex = a2.d_2.B(statement, "id")
                val stateIndex = a2.d_2.B(statement, "state")
                val workerClassNameIndex = a2.d_2.B(statement, "worker_class_name")
                val inputMergerClassNameIndex = a2.d_2.B(statement, "input_merger_class_name")
                val inputIndex = a2.d_2.B(statement, "input")
                val outputIndex = a2.d_2.B(statement, "output")
                val initialDelayIndex = a2.d_2.B(statement, "initial_delay")
                val intervalDurationIndex = a2.d_2.B(statement, "interval_duration")
                val flexDurationIndex = a2.d_2.B(statement, "flex_duration")
                val runAttemptCountIndex = a2.d_2.B(statement, "run_attempt_count")
                val backoffPolicyIndex = a2.d_2.B(statement, "backoff_policy")
                val backoffDelayDurationIndex = a2.d_2.B(statement, "backoff_delay_duration")
                val lastEnqueueTimeIndex = a2.d_2.B(statement, "last_enqueue_time")
                val minimumRetentionDurationIndex =
                    a2.d_2.B(statement, "minimum_retention_duration")
                val scheduleRequestedAtIndex = a2.d_2.B(statement, "schedule_requested_at")
                val runInForegroundIndex = a2.d_2.B(statement, "run_in_foreground")
                val outOfQuotaPolicyIndex = a2.d_2.B(statement, "out_of_quota_policy")
                val periodCountIndex = a2.d_2.B(statement, "period_count")
                val generationIndex = a2.d_2.B(statement, "generation")
                val nextScheduleTimeOverrideIndex =
                    a2.d_2.B(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationIndex = a2.d_2.B(
                    statement,
                    "next_schedule_time_override_generation"
                )
                val stopReasonIndex = a2.d_2.B(statement, "stop_reason")
                val traceTagIndex = a2.d_2.B(statement, "trace_tag")
                val backoffOnSystemInterruptionsIndex =
                    a2.d_2.B(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeIndex = a2.d_2.B(statement, "required_network_type")
                val requiredNetworkRequestIndex = a2.d_2.B(statement, "required_network_request")
                val requiresChargingIndex = a2.d_2.B(statement, "requires_charging")
                val requiresDeviceIdleIndex = a2.d_2.B(statement, "requires_device_idle")
                val requiresBatteryNotLowIndex = a2.d_2.B(statement, "requires_battery_not_low")
                val requiresStorageNotLowIndex = a2.d_2.B(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayIndex =
                    a2.d_2.B(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayIndex = a2.d_2.B(statement, "trigger_max_content_delay")
                val contentUriTriggersIndex = a2.d_2.B(statement, "content_uri_triggers")
                // Each `step()` moves to the next row and returns false after the last one; when
                // no row matches, the loop never runs and an empty list is returned.
                while (statement.step()) {
                    val tmpId: String = statement.getText(idIndex)
                    // The state is stored as an integer and turned into a WorkInfo.State by
                    // `u9.a_2.F`; the backoff policy, out-of-quota policy and network type below
                    // follow the same pattern with their own converters.
                    val tmpState: WorkInfo.State = u9.a_2.F(
                        statement.getLong(stateIndex).toInt()
                    )
                    val tmpWorkerClassName: String = statement.getText(workerClassNameIndex)
                    val tmpInputMergerClassName: String =
                        statement.getText(inputMergerClassNameIndex)
                    // Input and output are stored as blobs and turned into Data by `f0.j_2.f`.
                    val tmpInput: Data = f0.j_2.f(statement.getBlob(inputIndex))
                    val tmpOutput: Data = f0.j_2.f(statement.getBlob(outputIndex))
                    val tmpInitialDelay: Long = statement.getLong(initialDelayIndex)
                    val tmpIntervalDuration: Long = statement.getLong(intervalDurationIndex)
                    val tmpFlexDuration: Long = statement.getLong(flexDurationIndex)
                    val tmpRunAttemptCount: Int = statement.getLong(runAttemptCountIndex).toInt()
                    val tmpBackoffPolicy: BackoffPolicy =
                        u9.a_2.C(statement.getLong(backoffPolicyIndex).toInt())
                    val tmpBackoffDelayDuration: Long = statement.getLong(backoffDelayDurationIndex)
                    val tmpLastEnqueueTime: Long = statement.getLong(lastEnqueueTimeIndex)
                    val tmpMinimumRetentionDuration: Long =
                        statement.getLong(minimumRetentionDurationIndex)
                    val tmpScheduleRequestedAt: Long = statement.getLong(scheduleRequestedAtIndex)
                    // Flags are stored as integers, and any non-zero value reads as true, so both
                    // 1 and 2 give true.
                    val tmpRunInForeground: Boolean =
                        statement.getLong(runInForegroundIndex).toInt() != 0
                    val tmpOutOfQuotaPolicy: OutOfQuotaPolicy =
                        u9.a_2.E(
                            statement.getLong(
                                outOfQuotaPolicyIndex
                            ).toInt()
                        )
                    val tmpPeriodCount: Int = statement.getLong(periodCountIndex).toInt()
                    val tmpGeneration: Int = statement.getLong(generationIndex).toInt()
                    val tmpNextScheduleTimeOverride: Long =
                        statement.getLong(nextScheduleTimeOverrideIndex)
                    val tmpNextScheduleTimeOverrideGeneration: Int =
                        statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                    val tmpStopReason: Int = statement.getLong(stopReasonIndex).toInt()
                    // `trace_tag` may be NULL, so it is tested with `isNull` first and maps to a
                    // null tag instead of being read as text.
                    val tmpTraceTag: String? = if (statement.isNull(traceTagIndex)) {
                        null
                    } else {
                        statement.getText(traceTagIndex)
                    }
                    // This column is three-valued: NULL stays null, 0 becomes false and any other
                    // value becomes true.
                    val _tmp: Int? = if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                        null
                    } else {
                        statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                    }
                    val tmpBackoffOnSystemInterruptions: Boolean? = _tmp?.let { it != 0 }
                    val tmpRequiredNetworkType: NetworkType =
                        u9.a_2.D(
                            statement.getLong(
                                requiredNetworkTypeIndex
                            ).toInt()
                        )
                    // The network request is stored as a blob and turned into an `E5.h_2` by
                    // `u9.a_2.S`.
                    val tmpRequiredNetworkRequest: E5.h_2 =
                        u9.a_2.S(
                            statement.getBlob(requiredNetworkRequestIndex)
                        )
                    val tmpRequiresCharging: Boolean =
                        statement.getLong(requiresChargingIndex).toInt() != 0
                    val tmpRequiresDeviceIdle: Boolean =
                        statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                    val tmpRequiresBatteryNotLow: Boolean =
                        statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                    val tmpRequiresStorageNotLow: Boolean =
                        statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                    val tmpTriggerContentUpdateDelay: Long =
                        statement.getLong(triggerContentUpdateDelayIndex)
                    val tmpTriggerMaxContentDelay: Long = statement.getLong(triggerMaxContentDelayIndex)
                    val tmpContentUriTriggers =
                        u9.a_2.g(
                            statement.getBlob(contentUriTriggersIndex)
                        )
                    // The constraint columns are gathered into one Constraints object and passed
                    // by position, so this argument order must match the constructor's parameter
                    // order.
                    val _tmpConstraints = Constraints(
                        tmpRequiredNetworkRequest,
                        tmpRequiredNetworkType,
                        tmpRequiresCharging,
                        tmpRequiresDeviceIdle,
                        tmpRequiresBatteryNotLow,
                        tmpRequiresStorageNotLow,
                        tmpTriggerContentUpdateDelay,
                        tmpTriggerMaxContentDelay,
                        tmpContentUriTriggers
                    )
                    // The `run_in_foreground` column supplies the `expedited` property; every
                    // other argument maps to the column of the same meaning.
                    objectList.add(
                        WorkSpec(
                            id = tmpId,
                            state = tmpState,
                            workerClassName = tmpWorkerClassName,
                            inputMergerClassName = tmpInputMergerClassName,
                            input = tmpInput,
                            output = tmpOutput,
                            initialDelay = tmpInitialDelay,
                            intervalDuration = tmpIntervalDuration,
                            flexDuration = tmpFlexDuration,
                            constraints = _tmpConstraints,
                            runAttemptCount = tmpRunAttemptCount,
                            backoffPolicy = tmpBackoffPolicy,
                            backoffDelayDuration = tmpBackoffDelayDuration,
                            lastEnqueueTime = tmpLastEnqueueTime,
                            minimumRetentionDuration = tmpMinimumRetentionDuration,
                            scheduleRequestedAt = tmpScheduleRequestedAt,
                            expedited = tmpRunInForeground,
                            outOfQuotaPolicy = tmpOutOfQuotaPolicy,
                            periodCount = tmpPeriodCount,
                            generation = tmpGeneration,
                            nextScheduleTimeOverride = tmpNextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration = tmpNextScheduleTimeOverrideGeneration,
                            stopReason = tmpStopReason,
                            traceTag = tmpTraceTag,
                            backoffOnSystemInterruptions = tmpBackoffOnSystemInterruptions
                        )
                    )
                }
            } finally {
                // Closing in `finally` releases the statement even when a read or conversion
                // throws partway through; in that case the exception propagates and the rows read
                // so far are dropped.
                statement.close()
            }
            objectList
        }

        // Kind 1 ignores `arg` and returns the captured Long unchanged.
        1 -> minimumLastEnqueueTime

        2 -> {
            val scope = arg as J0.d_2
            // Width of the packed size (upper 32 bits), halved
            val halfWidth = Float.fromBits((scope.c.d() shr 32).toInt()) / 2.0f
            // `halfWidth` is half the float held in the upper 32 bits of `scope.c.d()`, so 120f
            // there gives 60f; it is passed both to `a.a_2.q` and to the `A.Z2_2` that goes to
            // `scope.b`, and `scope.b`'s result becomes the value of `invoke`.
            val cached: M0.f_2 = a.a_2.q(scope, halfWidth)
            val block = M0.m(minimumLastEnqueueTime, 5)
            scope.b(A.Z2_2(halfWidth, cached, block, 2))
        }

        3 -> {
            val receiver = arg as n1.A_2
            val key: n1.z_2 = Z.I_2.c
            // The captured Long goes into a `Z.H_2` together with fixed cursor and middle values,
            // and is stored on the receiver under the key `Z.I_2.c`.
            receiver.a(key, Z.H_2(O.J_2.Cursor, minimumLastEnqueueTime, Z.G_2.Middle, true))
            Unit
        }

        4 -> {
            val drawScope = arg as O0.d_2
            val height = L0.e_2.c(drawScope.d())
            val divisor = 2f
            // Offsets are packed as (x bits << 32) | y bits
            val start = (0.0f.toRawBits().toLong() shl 32) or
                    ((height / divisor).toRawBits().toLong() and 0xffffffffL)
            // `start` packs x = 0 and y = height / 2, with x in the high 32 bits.
            val size = drawScope.d()
            // Masking with 0x7fffffff clears the sign bit of each packed float, so `max` compares
            // magnitudes; dimensions of 300f and 40f give 300f.
            val maxDimension = Math.max(
                Float.fromBits(((size shr 32) and 0x7fffffffL).toInt()),
                Float.fromBits((size and 0x7fffffffL).toInt())
            )
            val halfHeight = L0.e_2.c(drawScope.d()) / divisor
            // With a height of 40 and dimensions 300 by 40, start is (0, 20) and end is (300, 20):
            // both points lie at half the height.
            val end = (maxDimension.toRawBits().toLong() shl 32) or
                    (halfHeight.toRawBits().toLong() and 0xffffffffL)
            // The captured Long and the two packed points go to `O0.d_2.O`; the last three
            // arguments are fixed literals.
            O0.d_2.O(drawScope, minimumLastEnqueueTime, start, end, 4.0f, 0, 496)
            Unit
        }

        else -> {
            // This branch handles every kind not listed above.
            val awaiter = arg as r0.d_2
            val onFrame = awaiter.b
            // When `b` is null nothing runs, and when `a` is null the callback's result is
            // discarded because of the safe call.
            if (onFrame != null) {
                val continuation = awaiter.a
                // `runCatching` turns an exception thrown by `onFrame` into a failed Result, so
                // the continuation resumes with that exception instead of it escaping `invoke`.
                continuation?.resumeWith(runCatching { onFrame.invoke(minimumLastEnqueueTime) })
            }
            Unit
        }
    }
}
