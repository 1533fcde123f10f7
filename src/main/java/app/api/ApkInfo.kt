/*
 * Serializable name and URL pair; UpdateInfo's apks map holds these as values.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class ApkInfo(
  val name: String,
  val url: String
)
