/*
 * Converts TicketReply to and from any kotlinx.serialization format. The nine-element descriptor
 * set up in init fixes indices 0 to 8, which childSerializers, deserialize and the TicketReply
 * constructor call all share. Decoding tracks each element read as one bit of an Int mask, which
 * it passes to the constructor with the values. Only id, created_at and file_path are read as
 * nullable. Encoding wraps TicketReply's own write function in one structure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlist

import com.m3u.data.repository.playlist.TicketReply
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TicketReplySerializer : GeneratedSerializer<TicketReply> {
    override val descriptor: SerialDescriptor
    init {
        // The capacity 9 equals the nine addElement calls. Every element is optional, so any key
        // may be missing; the names are the snake_case keys expected in the input.
        val serialDesc = PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.TicketReply", this, 9)
        serialDesc.addElement("id", isOptional = true)
        serialDesc.addElement("ticket_id", isOptional = true)
        serialDesc.addElement("sender_id", isOptional = true)
        serialDesc.addElement("sender_name", isOptional = true)
        serialDesc.addElement("message", isOptional = true)
        serialDesc.addElement("is_admin", isOptional = true)
        serialDesc.addElement("created_at", isOptional = true)
        serialDesc.addElement("file_path", isOptional = true)
        serialDesc.addElement("type", isOptional = true)
        descriptor = serialDesc
    }

    /**
     * The order mirrors the descriptor. The nullable wrappers at indices 0, 6 and 7 match the
     * nullable decode calls for id, created_at and file_path, and every other index is read with a
     * primitive call that has no null result.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.`nullable`,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            StringSerializer.`nullable`,
            StringSerializer.`nullable`,
            StringSerializer,
        )
    }

    /**
     * Builds a TicketReply from whatever elements the decoder supplies, between one beginStructure
     * and one endStructure.
     */
    override fun deserialize(decoder: Decoder): TicketReply {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)

        // Bit n is set once element n was read; the constructor fills in defaults for the others.
        var seen = 0
        // These starting values only give each local a value for the constructor call; the mask
        // says which ones came from input.
        var id: Int? = null
        var ticketId: Int = 0
        var senderId: Int = 0
        var senderName: String = ""
        var message: String = ""
        var isAdmin: Boolean = false
        var createdAt: String? = null
        var filePath: String? = null
        var type: String = ""

        // Sequential formats read all nine elements in index order, with null as previousValue
        // since nothing was read before.
        if (input.decodeSequentially()) {
            id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            ticketId = input.decodeIntElement(descriptor, 1)
            senderId = input.decodeIntElement(descriptor, 2)
            senderName = input.decodeStringElement(descriptor, 3)
            message = input.decodeStringElement(descriptor, 4)
            isAdmin = input.decodeBooleanElement(descriptor, 5)
            createdAt = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            filePath = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            type = input.decodeStringElement(descriptor, 8)
            // 511 is 2^9 - 1, the nine low bits, because every element was read.
            seen = 511
        } else {
            // The loop reads elements in whatever order the decoder reports until DECODE_DONE. An
            // index outside 0 to 8 throws UnknownFieldException.
            var index = input.decodeElementIndex(descriptor)
            while (index != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        // The current id is passed as previousValue, which only has an effect if
                        // id appears more than once.
                        id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
                        seen = seen or 1
                        index = input.decodeElementIndex(descriptor)
                    }
                    1 -> {
                        ticketId = input.decodeIntElement(descriptor, 1)
                        // Worked mask: {"ticket_id":5,"message":"hi"} reaches index 1 and then 4,
                        // so seen = 0x2 or 0x10 = 18, and the seven other properties are left to
                        // the constructor.
                        seen = seen or 0x2
                        index = input.decodeElementIndex(descriptor)
                    }
                    2 -> {
                        senderId = input.decodeIntElement(descriptor, 2)
                        seen = seen or 0x4
                        index = input.decodeElementIndex(descriptor)
                    }
                    3 -> {
                        senderName = input.decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                        index = input.decodeElementIndex(descriptor)
                    }
                    4 -> {
                        message = input.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                        index = input.decodeElementIndex(descriptor)
                    }
                    5 -> {
                        isAdmin = input.decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                        index = input.decodeElementIndex(descriptor)
                    }
                    6 -> {
                        createdAt = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, createdAt)
                        seen = seen or 0x40
                        index = input.decodeElementIndex(descriptor)
                    }
                    7 -> {
                        filePath = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, filePath)
                        seen = seen or 0x80
                        index = input.decodeElementIndex(descriptor)
                    }
                    8 -> {
                        type = input.decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                        index = input.decodeElementIndex(descriptor)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // This is reached only when every read succeeded, letting the decoder finish the structure
        // before the object is built.
        input.endStructure(descriptor)
        // After the mask, the arguments follow descriptor indices 0 to 8, so a reordered
        // descriptor must be mirrored here.
        return TicketReply(seen, id, ticketId, senderId, senderName, message, isAdmin, createdAt, filePath, type, null)
    }

    /**
     * Brackets TicketReply's write function between beginStructure and endStructure using this
     * same descriptor; the element writes happen in that function.
     */
    override fun serialize(encoder: Encoder, value: TicketReply) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        TicketReply.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
