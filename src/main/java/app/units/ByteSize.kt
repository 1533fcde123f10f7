/*
 * Holds a byte amount in binary units; sizeInBytes converts each subtype using factors of 1024,
 * and compareTo orders sizes by that byte count.
 */
package app.units

sealed class
ByteSize : Comparable<ByteSize> {
	
	val sizeInBytes : Double
		get() =
			when (this) {
				is GibibyteSize -> 1024.0 * 1024.0 * 1024.0 * amount
				is MebibyteSize -> 1024.0 * 1024.0 * amount
				is KibibyteSize -> 1024.0 * amount
				ZeroSize -> 0.0
			}
	
	override fun compareTo(other : ByteSize) : Int {
		val thisValue = this.sizeInBytes
		val otherValue = other.sizeInBytes
		return thisValue.compareTo(otherValue)
	}
}
