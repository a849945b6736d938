/*
 * Converts IxrivoSeason by hand, using a descriptor of two optional elements: a nullable number at
 * index 0 and an episode list at index 1 built on IxrivoEpisodeSerializer. Decoding starts from
 * null and an empty list, so a missing key keeps that default. Any index besides 0, 1 or
 * DECODE_DONE throws UnknownFieldException. Encoding mirrors this by skipping each element that
 * still holds its default, unless the format asks for defaults.
 */
package app.ixrivo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer for [IxrivoSeason]; both fields are optional and defaults are skipped on output. */
internal object IxrivoSeasonSerializer : KSerializer<IxrivoSeason> {
    override val descriptor = buildClassSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoSeason") {
        element("number", Int.serializer().nullable.descriptor, isOptional = true)
        element("episodes", ListSerializer(IxrivoEpisodeSerializer).descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): IxrivoSeason {
        var number: Int? = null
        var episodes: List<IxrivoEpisode> = emptyList()
        decoder.decodeStructure(descriptor) {
            while (true) when (val i = decodeElementIndex(descriptor)) {
                0 -> number = decodeNullableSerializableElement(
                    descriptor, 0, Int.serializer().nullable, number)
                // The list type is non-nullable, so it goes through decodeSerializableElement
                // rather than the nullable form used for number.
                1 -> episodes = decodeSerializableElement(
                    descriptor, 1, ListSerializer(IxrivoEpisodeSerializer), episodes)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(i)
            }
        }
        return IxrivoSeason(number = number, episodes = episodes)
    }

    override fun serialize(encoder: Encoder, value: IxrivoSeason) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.number != null)
                encodeNullableSerializableElement(descriptor, 0,
                    Int.serializer().nullable, value.number)
            // The check uses equality, not identity, so any empty list counts as the default: a
            // season with number 2 and no episodes is written as {"number":2} when defaults are
            // not encoded.
            if (shouldEncodeElementDefault(descriptor, 1) || value.episodes != emptyList<IxrivoEpisode>())
                encodeSerializableElement(descriptor, 1,
                    ListSerializer(IxrivoEpisodeSerializer), value.episodes)
        }
    }
}
