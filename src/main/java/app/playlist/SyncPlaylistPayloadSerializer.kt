/*
 * Reads and writes SyncPlaylistPayload as a structure with a required playlist_id integer and an
 * items list. The list serializer comes from the payload's $childSerializers at index 1 in both
 * directions. Deserializing records in a bitmask which fields appeared and hands it to the
 * constructor with the values; serializing writes both fields in declared order.
 */
package app.playlist

import com.m3u.data.repository.playlist.SyncPlaylistPayload
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SyncPlaylistPayloadSerializer : GeneratedSerializer<SyncPlaylistPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.SyncPlaylistPayload", this, 2).apply {
            addElement("playlist_id", false)
            addElement("items", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        SyncPlaylistPayload.`$childSerializers`[1].value,
    )

    override fun deserialize(decoder: Decoder): SyncPlaylistPayload {
        val decoder = decoder.beginStructure(descriptor)
        val itemsDeserializer =
            SyncPlaylistPayload.`$childSerializers`[1].value as DeserializationStrategy<List<Any?>>
        var playlistId = 0
        var items: List<Any?>? = null
        // bit 0: playlist_id read, bit 1: items read
        var seen = 0
        // When the format guarantees declared order, both fields are read once and marked seen as
        // 3, with both bits set.
        if (decoder.decodeSequentially()) {
            playlistId = decoder.decodeIntElement(descriptor, 0)
            items = decoder.decodeSerializableElement(descriptor, 1, itemsDeserializer, null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Otherwise fields arrive in any order: a repeated playlist_id overwrites the
                // earlier value, and a repeated items passes the previous list in as the old
                // value.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        playlistId = decoder.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        items = decoder.decodeSerializableElement(descriptor, 1, itemsDeserializer, items)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the structure opened by beginStructure and must come after all
        // reads.
        decoder.endStructure(descriptor)
        // seen is passed to the constructor first; if only items appeared, seen is 2 and
        // playlistId stays 0.
        return SyncPlaylistPayload(seen, playlistId, items, null)
    }

    override fun serialize(encoder: Encoder, value: SyncPlaylistPayload) {
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeIntElement(descriptor, 0, value.playlistId)
        encoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = SyncPlaylistPayload.`$childSerializers`[1].value as SerializationStrategy<List<Any?>>,
            value = value.items,
        )
        encoder.endStructure(descriptor)
    }
}
