/*
 * Converts IxrivoEpisodeMapping to and from a structured format with two nullable Int elements:
 * season at index 0 and episode at index 1. deserialize reads element indices until the decoder
 * reports -1 and records each element it sees in a bit mask, which it passes to the constructor
 * with both values. serialize writes an element when the value is non-null or when A on the
 * composite encoder returns true.
 */
package app.ixrivo

import rd.KSerializer
import rd.UnknownFieldException
import sd.nullable
import td.SerialDescriptor
import ud.Decoder
import ud.Encoder
import vd.GeneratedSerializer
import vd.IntSerializer
import vd.PluginGeneratedSerialDescriptor

object IxrivoEpisodeMappingSerializer : GeneratedSerializer<IxrivoEpisodeMapping> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltavan.tv.data.ixrivo.IxrivoEpisodeMapping",
        this,
        2,
    ).apply {
        // The second argument marks each element as optional, so input may leave out either one.
        addElement("season", true)
        addElement("episode", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        IntSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): IxrivoEpisodeMapping {
        // Bit 1 records season and bit 2 records episode, so input carrying only episode leaves
        // seen0 at 2.
        var seen0 = 0
        var season: Int? = null
        var episode: Int? = null
        val composite = decoder.beginStructure(descriptor)
        var complete = true
        while (complete) {
            val index = composite.decodeElementIndex(descriptor)
            // An index of -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (index) {
                -1 -> complete = false
                0 -> {
                    // If the same element arrives twice, the later decoded value replaces the
                    // earlier one.
                    season = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, season)
                    seen0 = seen0 or 1
                }

                1 -> {
                    episode = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, episode)
                    seen0 = seen0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // endStructure runs before construction, so the whole structure has been consumed first.
        return IxrivoEpisodeMapping(seen0, season, episode)
    }

    override fun serialize(
        encoder: Encoder,
        value: IxrivoEpisodeMapping,
    ) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.A(descriptor) || value.season != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.season)
        }
        if (composite.A(descriptor) || value.episode != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.episode)
        }
        composite.endStructure(descriptor)
    }
}
