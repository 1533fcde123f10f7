/*
 * Compares, hashes and prints instances by the extras map alone, so instances of different
 * subclasses with equal entries count as equal.
 */
package app.viewmodel

abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key<T>): T?

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

    abstract class Key<T>
}
