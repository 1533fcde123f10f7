/*
 * Update manifest model with snake_case names, an optional force_update that defaults to false,
 * and APK entries keyed by string, all encoded through UpdateInfoSerializer.
 */
package app.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = UpdateInfoSerializer::class)
data class UpdateInfo(
  @SerialName("version_code")
  val versionCode: Int,
  @SerialName("version_name")
  val versionName: String,
  val message: String,
  @SerialName("force_update")
  val forceUpdate: Boolean = false,
  val apks: Map<String, ApkInfo>
) {
  companion object {
    /**
     * Slots follow the descriptor indices, and only slot 4, apks, has an entry. Under PUBLICATION
     * mode, concurrent first accesses may each build the serializer, but all of them see the
     * single value that gets stored.
     */
    internal val serializers: Array<Lazy<KSerializer<*>>?> =
      arrayOf(
        null,
        null,
        null,
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), ApkInfoSerializer) }
      )
  }
}
