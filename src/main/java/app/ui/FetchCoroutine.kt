package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import locking.LockedBlock
import locking.Priority

/**
 * Suspending block that wraps [block] for [owner] and runs it through the owner's lock with priority [request],
 * inside a new coroutine scope.
 */
class FetchCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Object whose lock and receiver the block runs with.
     */
    val owner: LockOwner

    /**
     * Priority handed to the lock.
     */
    val request: Priority

    /**
     * Work wrapped for [owner] and handed to the lock.
     */
    val block: suspend CoroutineScope.() -> Unit

    /**
     * Stores the owner, the priority and the block.
     */
    constructor(owner: LockOwner, request: Priority, block: suspend CoroutineScope.() -> Unit) {
        this.owner = owner
        this.request = request
        this.block = block
    }

    /**
     * Runs the wrapped block through the owner's lock and returns when it completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.owner
        // The LockedBlock runs inside coroutineScope. invoke therefore suspends until the wrapped
        // block and any children it launches finish, and a failure in them is rethrown to the
        // caller.
        coroutineScope(LockedBlock(this.request, owner.lock, FetchBlock(owner, this.block, null), owner.receiver, null))
    }
}
