/*
 * Converts a VIPChatMessage to and from a kotlinx.serialization structure of fifteen elements with
 * snake_case names, each of them optional. serialize compares each property with a freshly built
 * default VIPChatMessage and writes it only when it differs or the format asks for defaults, so a
 * message equal to the defaults can encode as an empty structure. deserialize gathers values
 * either in sequence or by element index and sets one bit per element in a mask. It then takes
 * decoded values for set bits and default values for the rest. The descriptor and childSerializers
 * list the elements in the same index order.
 */
package app.playlist

import com.m3u.data.repository.playlist.VIPChatMessage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object VIPChatMessageSerializer : GeneratedSerializer<VIPChatMessage> {
  override fun serialize(encoder: Encoder, value: VIPChatMessage) {
    // A new default instance is built on every call, so VIPChatMessage must stay constructible
    // with no arguments.
    val composite = encoder.beginStructure(descriptor)
    // Every element is optional: it is written when it differs from its default or the format asks for defaults.
    val defaults = VIPChatMessage()
    // Nullable properties go through encodeNullableSerializableElement, so a null id or timestamp
    // can be written when it differs from the default, while non-null ones use the primitive
    // encoders. For example, when defaults are not requested, a message whose readAt equals the
    // default's readAt omits read_at, and decoding restores that same default.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != defaults.id) composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.senderId != defaults.senderId) composite.encodeIntElement(descriptor, 1, value.senderId)
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.receiverId != defaults.receiverId) composite.encodeIntElement(descriptor, 2, value.receiverId)
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.message != defaults.message) composite.encodeStringElement(descriptor, 3, value.message)
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.createdAt != defaults.createdAt) composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.createdAt)
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.filePath != defaults.filePath) composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.filePath)
    // type is written with encodeStringElement because it cannot be null, unlike the nullable
    // timestamps and paths around it.
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.type != defaults.type) composite.encodeStringElement(descriptor, 6, value.type)
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.replyToId != defaults.replyToId) composite.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.replyToId)
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.deliveredAt != defaults.deliveredAt) composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.deliveredAt)
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.readAt != defaults.readAt) composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.readAt)
    if (composite.shouldEncodeElementDefault(descriptor, 10) || value.replyMessage != defaults.replyMessage) composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.replyMessage)
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.replyFilePath != defaults.replyFilePath) composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.replyFilePath)
    if (composite.shouldEncodeElementDefault(descriptor, 12) || value.replyType != defaults.replyType) composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.replyType)
    if (composite.shouldEncodeElementDefault(descriptor, 13) || value.fileUrl != defaults.fileUrl) composite.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.fileUrl)
    if (composite.shouldEncodeElementDefault(descriptor, 14) || value.replyFileUrl != defaults.replyFileUrl) composite.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.replyFileUrl)
    composite.endStructure(descriptor)
  }

  /**
   * These starting values take effect only when their bit gets set, so the 0 held by senderId and
   * receiverId reaches the result only if those elements were actually read.
   */
  override fun deserialize(decoder: Decoder): VIPChatMessage {
    var id: Int? = null
    var senderId = 0
    var receiverId = 0
    var message: String? = null
    var createdAt: String? = null
    var filePath: String? = null
    var type: String? = null
    var replyToId: Int? = null
    var deliveredAt: String? = null
    var readAt: String? = null
    var replyMessage: String? = null
    var replyFilePath: String? = null
    var replyType: String? = null
    var fileUrl: String? = null
    var replyFileUrl: String? = null
    // Bit mask of the elements that were read.
    var seen = 0
    val composite = decoder.beginStructure(descriptor)
    // In sequential mode the format supplies all fifteen elements in index order, so each is read
    // once, with null as the previous value and no index lookup.
    if (composite.decodeSequentially()) {
      id = composite.decodeNullableSerializableElement(
          descriptor,
          0,
          Int.serializer(),
           null
      )
      senderId = composite.decodeIntElement(descriptor, 1)
      receiverId = composite.decodeIntElement(descriptor, 2)
      message = composite.decodeStringElement(descriptor, 3)
      createdAt = composite.decodeNullableSerializableElement(
          descriptor,
          4,
          String.serializer(),
           null
      )
      filePath = composite.decodeNullableSerializableElement(
          descriptor,
          5,
          String.serializer(),
           null
      )
      type = composite.decodeStringElement(descriptor, 6)
      replyToId = composite.decodeNullableSerializableElement(
          descriptor,
          7,
          Int.serializer(),
           null
      )
      deliveredAt = composite.decodeNullableSerializableElement(
          descriptor,
          8,
          String.serializer(),
           null
      )
      readAt = composite.decodeNullableSerializableElement(
          descriptor,
          9,
          String.serializer(),
           null
      )
      replyMessage = composite.decodeNullableSerializableElement(
          descriptor,
          10,
          String.serializer(),
           null
      )
      replyFilePath = composite.decodeNullableSerializableElement(
          descriptor,
          11,
          String.serializer(),
           null
      )
      replyType = composite.decodeNullableSerializableElement(
          descriptor,
          12,
          String.serializer(),
           null
      )
      fileUrl = composite.decodeNullableSerializableElement(
          descriptor,
          13,
          String.serializer(),
           null
      )
      replyFileUrl = composite.decodeNullableSerializableElement(
          descriptor,
          14,
          String.serializer(),
           null
      )
      // 0x7fff has the low fifteen bits set, one for each element index from 0 to 14.
      seen = 0x7fff
    } else {
      var reading = true
      while (reading) {
        // Element index i sets bit 1 shl i, so index 8 (delivered_at) sets 0x100; a repeated index
        // overwrites the value and sets the same bit again.
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            // The value decoded so far is passed as the previous value for each nullable element.
            id = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                Int.serializer(),
                id
            )
            seen = seen or 0x1
          }
          1 -> {
            senderId = composite.decodeIntElement(descriptor, 1)
            seen = seen or 0x2
          }
          2 -> {
            receiverId = composite.decodeIntElement(descriptor, 2)
            seen = seen or 0x4
          }
          3 -> {
            message = composite.decodeStringElement(descriptor, 3)
            seen = seen or 0x8
          }
          4 -> {
            createdAt = composite.decodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                createdAt
            )
            seen = seen or 0x10
          }
          5 -> {
            filePath = composite.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                filePath
            )
            seen = seen or 0x20
          }
          6 -> {
            // message and type use decodeStringElement, matching their non-null serializers in
            // childSerializers.
            type = composite.decodeStringElement(descriptor, 6)
            seen = seen or 0x40
          }
          7 -> {
            replyToId = composite.decodeNullableSerializableElement(
                descriptor,
                7,
                Int.serializer(),
                replyToId
            )
            seen = seen or 0x80
          }
          8 -> {
            deliveredAt = composite.decodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                deliveredAt
            )
            seen = seen or 0x100
          }
          9 -> {
            readAt = composite.decodeNullableSerializableElement(
                descriptor,
                9,
                String.serializer(),
                readAt
            )
            seen = seen or 0x200
          }
          10 -> {
            replyMessage = composite.decodeNullableSerializableElement(
                descriptor,
                10,
                String.serializer(),
                replyMessage
            )
            seen = seen or 0x400
          }
          11 -> {
            replyFilePath = composite.decodeNullableSerializableElement(
                descriptor,
                11,
                String.serializer(),
                replyFilePath
            )
            seen = seen or 0x800
          }
          12 -> {
            replyType = composite.decodeNullableSerializableElement(
                descriptor,
                12,
                String.serializer(),
                replyType
            )
            seen = seen or 0x1000
          }
          13 -> {
            fileUrl = composite.decodeNullableSerializableElement(
                descriptor,
                13,
                String.serializer(),
                fileUrl
            )
            seen = seen or 0x2000
          }
          14 -> {
            replyFileUrl = composite.decodeNullableSerializableElement(
                descriptor,
                14,
                String.serializer(),
                replyFileUrl
            )
            // Index 14 is the highest, and 0x4000 is the top bit of the fifteen covered by 0x7fff.
            seen = seen or 0x4000
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // Elements missing from the input keep the constructor's default values.
    val defaults = VIPChatMessage()
    // Only set bits take decoded values: with input holding just sender_id 5, seen is 0x2, so
    // senderId is 5 and the other fourteen come from the default instance. An explicit null for a
    // nullable element sets its bit and gives null even if the default were non-null. The
    // assertions on message and type run only when their bits are set.
    return VIPChatMessage(
        id = if ((seen and 0x1) != 0) id else defaults.id,
        senderId = if ((seen and 0x2) != 0) senderId else defaults.senderId,
        receiverId = if ((seen and 0x4) != 0) receiverId else defaults.receiverId,
        message = if ((seen and 0x8) != 0) message!! else defaults.message,
        createdAt = if ((seen and 0x10) != 0) createdAt else defaults.createdAt,
        filePath = if ((seen and 0x20) != 0) filePath else defaults.filePath,
        type = if ((seen and 0x40) != 0) type!! else defaults.type,
        replyToId = if ((seen and 0x80) != 0) replyToId else defaults.replyToId,
        deliveredAt = if ((seen and 0x100) != 0) deliveredAt else defaults.deliveredAt,
        readAt = if ((seen and 0x200) != 0) readAt else defaults.readAt,
        replyMessage = if ((seen and 0x400) != 0) replyMessage else defaults.replyMessage,
        replyFilePath = if ((seen and 0x800) != 0) replyFilePath else defaults.replyFilePath,
        replyType = if ((seen and 0x1000) != 0) replyType else defaults.replyType,
        fileUrl = if ((seen and 0x2000) != 0) fileUrl else defaults.fileUrl,
        replyFileUrl = if ((seen and 0x4000) != 0) replyFileUrl else defaults.replyFileUrl
    )
  }

  /**
   * The true flag marks every element optional, which lets deserialize fill absent ones from
   * defaults instead of reporting them missing; the names here are the keys the format sees, and
   * their order fixes the indices 0 to 14 used above.
   */
  override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.VIPChatMessage", this@VIPChatMessageSerializer, 15) {
      init {
        addElement("id", true)
        addElement("sender_id", true)
        addElement("receiver_id", true)
        addElement("message", true)
        addElement("created_at", true)
        addElement("file_path", true)
        addElement("type", true)
        addElement("reply_to_id", true)
        addElement("delivered_at", true)
        addElement("read_at", true)
        addElement("reply_message", true)
        addElement("reply_file_path", true)
        addElement("reply_type", true)
        addElement("file_url", true)
        addElement("reply_file_url", true)
      }
    }

  /**
   * The serializers follow the element indices: nullable for 0, 4, 5 and 7 to 14, and plain for
   * sender_id, receiver_id, message and type at 1, 2, 3 and 6.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, Int.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer(), Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
}
