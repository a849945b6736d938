/*
 * Serializes IxrivoEpisodeIds through a single optional element, tvdb_id, holding a nullable Long.
 * Decoding reads element indexes until the decoder signals the end, and records in a bit mask
 * whether tvdb_id appeared. Encoding writes tvdb_id only when it is non-null or the format asks
 * for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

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

internal object IxrivoEpisodeIdsSerializer: GeneratedSerializer<IxrivoEpisodeIds> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoEpisodeIds", this@IxrivoEpisodeIdsSerializer, 1).apply {
        // true marks tvdb_id as optional, so input without it still decodes and tvdbId stays null.
        addElement("tvdb_id", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer().nullable)
    override fun deserialize(decoder: Decoder): IxrivoEpisodeIds {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        var tvdbId: Any? = null
        var reading = true
        // Bit mask of the elements present in the input
        var seen = 0
        while (reading) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    tvdbId = composite.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), tvdbId)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // An empty object gives seen 0 and a null tvdbId; {"tvdb_id":5} gives seen 1 and tvdbId 5.
        return IxrivoEpisodeIds(seen, tvdbId as Long?)
    }
    override fun serialize(encoder: Encoder, value: IxrivoEpisodeIds) {
        val composite = encoder.beginStructure(descriptor)
        val tvdbId = value.tvdbId
        // A null tvdbId is left out unless the format encodes defaults, so no "tvdb_id": null is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || tvdbId != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), tvdbId)
        }
        composite.endStructure(descriptor)
    }
}
