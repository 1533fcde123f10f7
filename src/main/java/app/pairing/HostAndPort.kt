/*
 * The server location found by discovery, which prints as Completed(host=…, port=…).
 */
package app.pairing

internal data class HostAndPort(
  val host: String,
  val port: Int,
) : PairingResult {
  override fun toString(): String = "Completed(host=$host, port=$port)"
}
