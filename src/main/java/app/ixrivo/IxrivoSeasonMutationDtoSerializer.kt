/*
 * Serializes IxrivoSeasonMutationDto as an object with a required Int number and an optional
 * episodes list of SeasonEpisodeRef. Both deserialize and serialize take the list serializer from
 * the DTO's childSerializers at index 1. Decoding sets one bit for each element seen, 1 for number
 * and 2 for episodes, and passes the mask to the constructor. Encoding always writes number and
 * skips an empty episodes list unless the format encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package app.ixrivo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object IxrivoSeasonMutationDtoSerializer: GeneratedSerializer<IxrivoSeasonMutationDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoSeasonMutationDto", this@IxrivoSeasonMutationDtoSerializer, 2).apply {
        // false makes number required; true lets episodes be absent.
        addElement("number", false)
        addElement("episodes", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // The entries are lazy, so .value is read at each use; number uses the built-in Int
        // serializer instead.
        val childSerializers = IxrivoSeasonMutationDto.childSerializers
        return arrayOf(Int.serializer(), childSerializers[1].value as KSerializer<*>)
    }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): IxrivoSeasonMutationDto {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = IxrivoSeasonMutationDto.childSerializers
        var index: Int
        var episodes: Any? = null
        var reading = true
        // Bit mask of the elements present in the input
        var seen = 0
        var number = 0
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    number = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The earlier episodes value is passed in, so if the key repeats, the previous
                    // value is handed to the deserializer.
                    episodes = composite.decodeSerializableElement(descriptor, 1, childSerializers[1].value as KSerializer<*>, episodes)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, {"number":2} gives seen 1, number 2 and null episodes; with both keys
        // present, seen is 3.
        return IxrivoSeasonMutationDto(seen, number, episodes as List<SeasonEpisodeRef>?)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: IxrivoSeasonMutationDto) {
        val childSerializers = IxrivoSeasonMutationDto.childSerializers
        val composite = encoder.beginStructure(descriptor)
        val number = value.number
        val episodes = value.episodes
        composite.encodeIntElement(descriptor, 0, number)
        // For example, number 4 with episodes [] encodes as {"number":4} unless the format encodes
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || episodes != emptyList<SeasonEpisodeRef>()) {
            composite.encodeSerializableElement(descriptor, 1, childSerializers[1].value as KSerializer<Any?>, episodes)
        }
        composite.endStructure(descriptor)
    }
}
