/*
 * Serializes WebdavFile by hand for kotlinx.serialization. The descriptor lists five elements in
 * the index order 0 to 4 that `childSerializers`, `deserialize` and `serialize` all use. Decoding
 * either reads every element in order or loops over indices, recording each field seen in a bit
 * mask so that missing required fields are caught. Encoding skips `size` and `lastModified` when
 * they hold their default 0, unless the format asks for defaults.
 */
package webdav.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object WebdavFileSerializer : GeneratedSerializer<WebdavFile> {
    /**
     * The `true` passed to `addElement` marks `size` and `lastModified` as optional, which matches
     * their default values in the data class.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.m3u.data.model.WebdavFile", this, 5).apply {
            addElement("name", false)
            addElement("path", false)
            addElement("isDirectory", false)
            addElement("size", true)
            addElement("lastModified", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), // name
        String.serializer(), // path
        Boolean.serializer(), // isDirectory
        Long.serializer(), // size
        Long.serializer(), // lastModified
    )

    override fun deserialize(decoder: Decoder): WebdavFile {
        val composite = decoder.beginStructure(descriptor)
        // The required fields start with placeholder values that are either overwritten or caught
        // by the flag check after decoding.
        var _name = ""
        var _path = ""
        var _isDirectory = false
        // These start at 0L, the data-class defaults, so an omitted optional field decodes the
        // same as one written as 0.
        var _size = 0L
        var _lastModified = 0L
        var flags = 0b00000
        // In the sequential path the format supplies every element in declaration order, so all
        // five bits are set at once.
        if (composite.decodeSequentially()) {
            _name = composite.decodeStringElement(descriptor, 0)
            _path = composite.decodeStringElement(descriptor, 1)
            _isDirectory = composite.decodeBooleanElement(descriptor, 2)
            _size = composite.decodeLongElement(descriptor, 3)
            _lastModified = composite.decodeLongElement(descriptor, 4)
            flags = 0b11111
        } else {
            while (true) {
                // `decodeElementIndex` returns the next element index or DECODE_DONE, and any
                // index outside 0 to 4 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        _name = composite.decodeStringElement(descriptor, index)
                        flags = flags or 0b00001
                    }

                    1 -> {
                        _path = composite.decodeStringElement(descriptor, index)
                        flags = flags or 0b00010
                    }

                    2 -> {
                        _isDirectory = composite.decodeBooleanElement(descriptor, index)
                        flags = flags or 0b00100
                    }

                    3 -> {
                        _size = composite.decodeLongElement(descriptor, index)
                        flags = flags or 0b01000
                    }

                    4 -> {
                        _lastModified = composite.decodeLongElement(descriptor, index)
                        flags = flags or 0b10000
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // `endStructure` is called only after every element has been read and before the object is
        // built.
        composite.endStructure(descriptor)
        // name, path and isDirectory are required
        if ((flags and 0b00111) != 0b00111) {
            // For example, flags 0b01011 give 0b00011 after masking, which means `isDirectory` is
            // missing, so `ia.d0.j` is called with the flags seen and the required mask.
            ia.d0.j(descriptor, flags, 0b00111)
        }
        return WebdavFile(
            name = _name,
            path = _path,
            isDirectory = _isDirectory,
            size = _size,
            lastModified = _lastModified
        )
    }

    override fun serialize(encoder: Encoder, value: WebdavFile) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.path)
            encodeBooleanElement(descriptor, 2, value.isDirectory)
            // A size of 0 is left out by default, and decoding then restores 0, so a round trip
            // keeps the value.
            if (shouldEncodeElementDefault(descriptor, 3) || value.size != 0L) {
                encodeLongElement(descriptor, 3, value.size)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.lastModified != 0L) {
                encodeLongElement(descriptor, 4, value.lastModified)
            }
        }
    }
}
