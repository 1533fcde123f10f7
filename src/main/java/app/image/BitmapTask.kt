/*
 * Work is dispatched by kind through one call(): kinds 0 and 1 return a Bitmap decoded with a
 * BitmapRequest's options and size, and any other kind returns a Boolean that says whether a
 * worker must run again. The request and input fields are cast per kind, so a mismatched pair
 * throws ClassCastException only when call runs. The worker branch reads and writes state through
 * the job's specDao, updates progress and dependents through Transactions.perform, and logs each
 * outcome.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import app.support.BitmapDecoder
import execution.WorkerBackoff
import execution.WorkerFailure
import execution.WorkerJob
import execution.WorkerLogTag
import execution.WorkerResult
import execution.WorkerSuccess
import java.io.IOException
import java.util.concurrent.Callable
import ops.DataOperation
import persistence.Transactions
import storage.IdOperation
import work.Logger
import work.Retry
import work.Success
import work.WorkState

/**
 * Callable that runs one of three tasks selected by [kind]: decoding a bitmap from a byte
 * array, decoding a bitmap read from a uri, or handling the outcome of a finished worker.
 */
class BitmapTask : Callable<Any?> {
	
	val kind : Int
	val request : Any
	val input : Any
	
	constructor(kind : Int, request : Any, input : Any) {
		this.kind = kind
		this.request = request
		this.input = input
	}
	
	@Throws(IOException::class)
	override public
	fun call()
	: Any? {
		return when (kind) {
			0 -> {
				// Decodes the bitmap from the given bytes.
				val bitmapRequest = request as BitmapRequest
				val src = input as ByteArray
				val bitmap = BitmapDecoder.decode(src, src.size, bitmapRequest.options, bitmapRequest.size)
				// A shared copy is made only when the request asks for one and the device runs API
				// level S or later; otherwise the decoded bitmap is returned as is.
				when (!bitmapRequest.shared || (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
					true -> bitmap
					false -> @Suppress("NewApi") bitmap.asShared()
				}
			}
			
			1 -> {
				// Reads all bytes behind the uri and decodes the bitmap from them.
				val uri = input as Uri
				val bitmapRequest = request as BitmapRequest
				val source = bitmapRequest.source.createSource()
				val options = bitmapRequest.options
				val size = bitmapRequest.size
				var bitmap : Bitmap
				try {
					val stream = source as DefaultByteSource
					stream.open(UriSource(uri))
					val sz = 1024
					// The buffer starts at 1024 bytes and doubles whenever it fills: a 3000-byte
					// stream grows it to 2048 and then 4096, and offs ends at 3000.
					var dst = ByteArray(sz)
					
					var offs = 0
					var left = dst.size - offs
					var got = 0
					while (got != -1) {
						if (left == 0) {
							val n = dst.size * 2
							dst = dst.copyOf(n)
							left = n - offs
						}
						
						// read returns -1 at the end of the stream, which ends the loop and leaves
						// offs unchanged.
						got = stream.read(dst, offs, left)
						if (-1 != got) {
							offs += got
							left = dst.size - offs
						}
					}
					
					// Trims the buffer to the bytes actually read, so no unused trailing bytes
					// reach the decoder.
					val src = dst.copyOf(offs)
					bitmap = BitmapDecoder.decode(src, src.size, options, size)
					if (bitmapRequest.shared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						bitmap = bitmap.asShared()
					}
				} finally {
					(source as DefaultByteSource).close()
				}
				bitmap
			}
			
			else -> {
				// Handles how a worker finished and returns whether it has to run again.
				val result = request as WorkerResult
				// Only WorkerSuccess takes the first branch; failure and backoff results are
				// handled in the else branch.
				val autom = result is WorkerSuccess
				val worker = input as WorkerJob
				val spec = worker.spec
				val id = worker.id
				val repo = worker.specDao
				
				val restart = when {
					autom -> {
						val outcome = (result as WorkerSuccess).outcome
						val state = repo.getState(id)
						// This runs before the state lookup is checked, so it happens even when no
						// state is stored for the id.
						Transactions.perform(worker.database.progressDao().database, false, true, IdOperation(id, 6))
						if (null == state) {
							false
						} else {
							when (state) {
								WorkState.RUNNING -> {
									if (outcome is Success) {
										Logger.get().info(WorkerLogTag.TAG, "Worker result SUCCESS for ${worker.description}")
										// Periodic work is reset for its next period instead of
										// being marked SUCCEEDED.
										if (spec.isPeriodic()) {
											worker.resetPeriodic()
											false
										} else {
											repo.setState(WorkState.SUCCEEDED, id)
											Transactions.perform(repo.database, false, true, DataOperation(13, outcome.outputData, id))
											
											// Enqueue the blocked dependents whose prerequisites are complete.
											val currentTimeMillis = System.currentTimeMillis()
											val dependencyDao = worker.dependencyDao
											val dependentWorkIds = dependencyDao.getDependents(id)
											for (workId in dependentWorkIds) {
												// Dependents in any state other than BLOCKED are
												// skipped, and a BLOCKED one is enqueued only when
												// the transaction returns true.
												if (repo.getState(workId) == WorkState.BLOCKED) {
													if (Transactions.perform(dependencyDao.database, true, false, IdOperation(workId, 2)) as Boolean) {
														Logger.get().info(WorkerLogTag.TAG, "Setting status to enqueued for $workId")
														repo.setState(WorkState.ENQUEUED, workId)
														repo.setEnqueueTime(currentTimeMillis, workId)
													}
												}
											}
											false
										}
									}
									else if (outcome !is Retry) {
										// Any outcome that is neither Success nor Retry is treated
										// as failure.
										Logger.get().info(WorkerLogTag.TAG, "Worker result FAILURE for ${worker.description}")
										if (spec.isPeriodic()) {
											worker.resetPeriodic()
										} else {
											worker.setFailed(outcome)
										}
										false
									} else {
										Logger.get().info(WorkerLogTag.TAG, "Worker result RETRY for ${worker.description}")
										// Within the RUNNING case, Retry is the only outcome that
										// returns true.
										worker.reschedule(-256)
										true
									}
								}
								else -> {
									// If the stored state is not RUNNING, unfinished work is
									// rescheduled and restarted, and finished work is left as it
									// is.
									if (!state.isFinished()) {
										worker.reschedule(-512)
										true
									} else {
										false
									}
								}
							}
						}
					}
					else -> {
						if (result is WorkerFailure) {
							worker.setFailed(result.outcome)
							false
						}
						else if (result is WorkerBackoff) {
							// Interrupted work backs off with the result's reason and restarts
							// without reading the stored state.
							if (spec.interrupted == true) {
								Logger.get().debug(WorkerLogTag.TAG, "Worker ${spec.workerName} was interrupted. Backing off.")
								worker.reschedule(result.reason)
								true
							} else {
								val currentState = repo.getState(id)
								if (null == currentState || currentState.isFinished()) {
									Logger.get().debug(WorkerLogTag.TAG, "Status for $id is $currentState ; not doing any work")
									false
								} else {
									Logger.get().debug(WorkerLogTag.TAG, "Status for $id is $currentState; not doing any work and " + "rescheduling for later execution")
									// Unfinished work goes back to ENQUEUED, with the stop reason
									// recorded and the scheduled time set to -1.
									repo.setState(WorkState.ENQUEUED, id)
									repo.setStopReason(result.reason, id)
									repo.setScheduledTime(-1L, id)
									
									true
								}
							}
						}
						else {
							// Any other WorkerResult subtype ends the call with this exception.
							throw NoWhenBranchMatchedException()
						}
					}
				}
				
				restart
			}
		}
	}
}
