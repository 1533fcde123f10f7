package app.pool

import androidx.core.util.Pools

/** Pool de até 12 instâncias com acesso sincronizado. */
class SynchronizedPool : Pools.SimplePool<Any>(12) {
    private val lock = Any()
    /**
     * Acquire and release share one lock, so threads can use the pool concurrently.
     */
    override fun acquire() = synchronized(lock) { super.acquire() }
    override fun release(instance: Any) = synchronized(lock) { super.release(instance) }
}
