/*
 * Converts a GameScore to and from a kotlinx.serialization structure with three required string
 * elements: email, score and game_name. serialize writes them in index order. deserialize reads
 * them either in sequence or by the element index the decoder reports. It records each element
 * read in a bit mask and rejects input that lacks any of the three.
 */
package app.playlist

import com.m3u.data.repository.playlist.GameScore
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object GameScoreSerializer : GeneratedSerializer<GameScore> {
  /**
   * All three elements are written on every call, at indices 0, 1 and 2, which must match the
   * order of the addElement calls in the descriptor.
   */
  override fun serialize(encoder: Encoder, value: GameScore) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.email)
    composite.encodeStringElement(descriptor, 1, value.score)
    composite.encodeStringElement(descriptor, 2, value.gameName)
    composite.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GameScore {
    var email: String? = null
    var score: String? = null
    var gameName: String? = null
    // Bit mask of the elements that were read.
    var seen = 0
    val composite = decoder.beginStructure(descriptor)
    if (composite.decodeSequentially()) {
      email = composite.decodeStringElement(descriptor, 0)
      score = composite.decodeStringElement(descriptor, 1)
      gameName = composite.decodeStringElement(descriptor, 2)
      seen = 0x7
    } else {
      var reading = true
      while (reading) {
        // Elements may arrive in any order; a repeated index overwrites the earlier value and sets
        // the same bit again.
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            email = composite.decodeStringElement(descriptor, 0)
            seen = seen or 0x1
          }
          1 -> {
            score = composite.decodeStringElement(descriptor, 1)
            seen = seen or 0x2
          }
          2 -> {
            gameName = composite.decodeStringElement(descriptor, 2)
            seen = seen or 0x4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // All three elements are required.
    if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, descriptor)
    // This is reached only with all three bits set, so the assertions hold; for example, reading
    // just email and game_name gives seen 0x5, which fails the check above with score reported
    // missing.
    return GameScore(email = email!!, score = score!!, gameName = gameName!!)
  }

  override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.GameScore", this@GameScoreSerializer, 3) {
      init {
        addElement("email", false)
        addElement("score", false)
        addElement("game_name", false)
      }
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())
}
