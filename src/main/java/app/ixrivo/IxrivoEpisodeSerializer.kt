/*
 * Converts IxrivoEpisode to and from a structured format by hand, using a descriptor of four
 * optional nullable elements. deserialize starts all four locals at null and fills in the elements
 * the input holds. It builds the episode once the decoder signals the end. serialize writes each
 * element only when it is non-null or the format asks for defaults. The descriptor order must
 * match the index literals in both methods, and IxrivoSeasonSerializer reuses this object for its
 * episode list.
 */
package app.ixrivo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer for [IxrivoEpisode]; every field is optional and null fields are skipped on output. */
internal object IxrivoEpisodeSerializer : KSerializer<IxrivoEpisode> {
    /**
     * Element order fixes the indices: number 0, watched_at 1, tvdb 2, ids 3; watchedAt travels
     * under the key watched_at.
     */
    override val descriptor = buildClassSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoEpisode") {
        element("number", Int.serializer().nullable.descriptor, isOptional = true)
        element("watched_at", String.serializer().nullable.descriptor, isOptional = true)
        element("tvdb", SeasonEpisodeRef.serializer().nullable.descriptor, isOptional = true)
        element("ids", IxrivoEpisodeIds.serializer().nullable.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): IxrivoEpisode {
        // Keys absent from the input keep these nulls, so an input of {"number":3} yields an
        // episode with number 3 and the other three fields null.
        var number: Int? = null
        var watchedAt: String? = null
        var tvdb: SeasonEpisodeRef? = null
        var ids: IxrivoEpisodeIds? = null
        decoder.decodeStructure(descriptor) {
            // Any index other than 0 to 3 or DECODE_DONE throws a SerializationException (what UnknownFieldException, internal to the library, says).
            while (true) when (val i = decodeElementIndex(descriptor)) {
                0 -> number = decodeNullableSerializableElement(
                    descriptor, 0, Int.serializer().nullable, number)
                1 -> watchedAt = decodeNullableSerializableElement(
                    descriptor, 1, String.serializer().nullable, watchedAt)
                2 -> tvdb = decodeNullableSerializableElement(
                    descriptor, 2, SeasonEpisodeRef.serializer().nullable, tvdb)
                3 -> ids = decodeNullableSerializableElement(
                    descriptor, 3, IxrivoEpisodeIds.serializer().nullable, ids)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        return IxrivoEpisode(number = number, watchedAt = watchedAt, tvdb = tvdb, ids = ids)
    }

    override fun serialize(encoder: Encoder, value: IxrivoEpisode) {
        encoder.encodeStructure(descriptor) {
            // A null is written only when shouldEncodeElementDefault returns true, as Json does
            // with encodeDefaults enabled; otherwise the key is left out, so the episode above is
            // written back as {"number":3}.
            if (shouldEncodeElementDefault(descriptor, 0) || value.number != null)
                encodeNullableSerializableElement(descriptor, 0,
                    Int.serializer().nullable, value.number)
            if (shouldEncodeElementDefault(descriptor, 1) || value.watchedAt != null)
                encodeNullableSerializableElement(descriptor, 1,
                    String.serializer().nullable, value.watchedAt)
            if (shouldEncodeElementDefault(descriptor, 2) || value.tvdb != null)
                encodeNullableSerializableElement(descriptor, 2,
                    SeasonEpisodeRef.serializer().nullable, value.tvdb)
            if (shouldEncodeElementDefault(descriptor, 3) || value.ids != null)
                encodeNullableSerializableElement(descriptor, 3,
                    IxrivoEpisodeIds.serializer().nullable, value.ids)
        }
    }
}
