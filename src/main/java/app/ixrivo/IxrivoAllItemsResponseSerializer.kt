/*
 * Converts IxrivoAllItemsResponse to and from a serial form with three optional, nullable list
 * keys: shows, movies and anime. The descriptor fixes the key order, and childSerializers wraps
 * the class's own element serializers as nullable. deserialize reads keys in whatever order the
 * input gives and records each key it sees in a bitmask, which goes to the constructor. serialize
 * writes a key only when its list is non-null or the format asks for defaults.
 */
package app.ixrivo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object IxrivoAllItemsResponseSerializer : GeneratedSerializer<IxrivoAllItemsResponse> {
    /**
     * Element indices 0 to 2 must stay in this order, matching the childSerializers slots and the
     * branches below. All three keys are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltavan.tv.data.ixrivo.IxrivoAllItemsResponse", this, 3
    ).apply {
        addElement("shows", true)
        addElement("movies", true)
        addElement("anime", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The class's serializers are lazy, so each is read through value and then made nullable,
        // so that an explicit null for a key decodes.
        val d = IxrivoAllItemsResponse.childSerializers
        return arrayOf<KSerializer<*>>(
            (d[0].value as KSerializer<Any>).nullable,
            (d[1].value as KSerializer<Any>).nullable,
            (d[2].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): IxrivoAllItemsResponse {
        val descriptor = this.descriptor
        val c = decoder.beginStructure(descriptor)
        val d = IxrivoAllItemsResponse.childSerializers
        var shows: List<IxrivoLibraryEntry>? = null
        var movies: List<IxrivoLibraryEntry>? = null
        var anime: List<IxrivoLibraryEntry>? = null
        // i holds one presence bit per key seen: shows sets 1, movies 2 and anime 4, so input with
        // only movies and anime gives 6.
        var i = 0
        var notDone = true

        while (notDone) {
            // Indices arrive in input order, not descriptor order, so the loop accepts the keys in
            // any sequence.
            val decodeElementIndex = c.decodeElementIndex(descriptor)
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                notDone = false
            } else if (decodeElementIndex == 0) {
                // The current value is passed as the previous one, so a repeated key goes through
                // the decoder again instead of being silently dropped.
                shows = c.decodeNullableSerializableElement(
                    descriptor, 0, d[0].value as KSerializer<*>, shows
                ) as List<IxrivoLibraryEntry>?

                i = i or 1
            } else if (decodeElementIndex == 1) {
                movies = c.decodeNullableSerializableElement(
                    descriptor, 1, d[1].value as KSerializer<*>, movies
                ) as List<IxrivoLibraryEntry>?

                i = i or 2
            } else {
                // Any index other than 0 to 2 or DECODE_DONE is rejected here.
                if (decodeElementIndex != 2) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                anime = c.decodeNullableSerializableElement(
                    descriptor, 2, d[2].value as KSerializer<*>, anime
                ) as List<IxrivoLibraryEntry>?

                i = i or 4
            }
        }
        // endStructure must follow DECODE_DONE so the decoder can close the object.
        c.endStructure(descriptor)

        // The three lists are passed together with the mask, so the constructor learns which keys
        // appeared.
        return IxrivoAllItemsResponse(i, shows, movies, anime)
    }

    override fun serialize(encoder: Encoder, value: IxrivoAllItemsResponse) {
        val descriptor = this.descriptor
        val d_ = encoder.beginStructure(descriptor)
        val d = IxrivoAllItemsResponse.childSerializers
        // A null list is skipped unless the encoder wants defaults, so an all-null value encodes
        // as an empty object.
        if (d_.shouldEncodeElementDefault(descriptor, 0) || value.shows != null) {
            d_.encodeNullableSerializableElement(
                descriptor, 0, d[0].value as KSerializer<Any>, value.shows
            )
        }
        if (d_.shouldEncodeElementDefault(descriptor, 1) || value.movies != null) {
            d_.encodeNullableSerializableElement(
                descriptor, 1, d[1].value as KSerializer<Any>, value.movies
            )
        }
        if (d_.shouldEncodeElementDefault(descriptor, 2) || value.anime != null) {
            d_.encodeNullableSerializableElement(
                descriptor, 2, d[2].value as KSerializer<Any>, value.anime
            )
        }
        d_.endStructure(descriptor)
    }
}
