/*
 * Reads and writes IxrivoScrobbleMediaDto with kotlinx.serialization by hand, in the shape the
 * serialization plugin generates. The descriptor lists three optional elements: title, year and
 * ids. Their indices match the childSerializers array and the branches in both deserialize and
 * serialize. Decoding collects the fields along with a bit mask of those present, and encoding
 * leaves null fields out unless the format asks for defaults.
 */
package app.ixrivo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object IxrivoScrobbleMediaDtoSerializer : GeneratedSerializer<IxrivoScrobbleMediaDto> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, Int.serializer().nullable, JsonObject.serializer().nullable)

    /**
     * The element order here fixes the indices 0 to 2 used below, so any reordering must be
     * mirrored in both methods and in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoScrobbleMediaDto", this, 3).apply {
            addElement("title", true)
            addElement("year", true)
            addElement("ids", true)
        }

    override fun deserialize(decoder: Decoder): IxrivoScrobbleMediaDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var title: String? = null
        // Bit mask of the elements read from the input
        var seen = 0
        var reading = true
        var year: Int? = null
        var ids: JsonObject? = null
        // Loops until decodeElementIndex returns -1, the end-of-structure marker. A key repeated
        // in the input overwrites the earlier value.
        while (reading) {
            val decodeElementIndex = composite.decodeElementIndex(desc)
            if (decodeElementIndex == -1) {
                reading = false
            } else if (decodeElementIndex == 0) {
                title = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), title)
                seen = seen or 1
            } else if (decodeElementIndex == 1) {
                year = composite.decodeNullableSerializableElement(desc, 1, Int.serializer(), year)
                seen = seen or 2
            } else if (decodeElementIndex == 2) {
                ids = composite.decodeNullableSerializableElement(desc, 2, JsonObject.serializer(), ids)
                seen = seen or 4
            } else {
                // Any index past 2 means the decoder reported an element the descriptor doesn't
                // have.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        composite.endStructure(desc)
        // The mask goes in as the first constructor argument. For example, input holding only year
        // gives seen = 2, with title and ids left null.
        return IxrivoScrobbleMediaDto(seen, title, year, ids)
    }

    override fun serialize(encoder: Encoder, value: IxrivoScrobbleMediaDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // With a format that doesn't encode defaults, such as Json in its default setup, a null
        // title is omitted, while a non-null one is always written.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.title != null) {
            composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.title)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.year != null) {
            composite.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.year)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.ids != null) {
            composite.encodeNullableSerializableElement(desc, 2, JsonObject.serializer(), value.ids)
        }
        composite.endStructure(desc)
    }
}
