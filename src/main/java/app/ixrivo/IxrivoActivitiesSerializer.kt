/*
 * Converts IxrivoActivities to and from any kotlinx.serialization format as a structure of five
 * optional elements addressed by index. The descriptor fixes each element's position and wire
 * name. childSerializers, serialize and deserialize must all use those same indexes in the same
 * order, or values land in the wrong fields. Encoding skips any element equal to its default
 * unless the format asks for defaults. Decoding starts from those same defaults, so a skipped
 * element comes back unchanged.
 */
package app.ixrivo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object IxrivoActivitiesSerializer : GeneratedSerializer<IxrivoActivities> {
    /**
     * Element names are the wire keys, so "tv_shows" fills tvShows. All five are marked optional,
     * which lets input omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoActivities", this, 5).apply {
        addElement("all", true)
        addElement("settings", true)
        addElement("tv_shows", true)
        addElement("movies", true)
        addElement("anime", true)
    }

    /**
     * The position in this array must match the descriptor index: 0 is a nullable string, 1 uses
     * ContentListLambda, and 2 to 4 share ActivityTimesSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ContentListLambda,
        ActivityTimesSerializer,
        ActivityTimesSerializer,
        ActivityTimesSerializer
    )

    override fun serialize(encoder: Encoder, value: IxrivoActivities) {
        encoder.encodeStructure(descriptor) {
            // Each check compares with the value deserialize starts from (null, ContentList() or
            // ActivityTimes()). For example, a tvShows equal to ActivityTimes() is left out of the
            // output unless shouldEncodeElementDefault returns true.
            if (shouldEncodeElementDefault(descriptor, 0) || value.all != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.all)
            if (shouldEncodeElementDefault(descriptor, 1) || value.settings != ContentList()) encodeSerializableElement(descriptor, 1, ContentListLambda, value.settings)
            if (shouldEncodeElementDefault(descriptor, 2) || value.tvShows != ActivityTimes()) encodeSerializableElement(descriptor, 2, ActivityTimesSerializer, value.tvShows)
            if (shouldEncodeElementDefault(descriptor, 3) || value.movies != ActivityTimes()) encodeSerializableElement(descriptor, 3, ActivityTimesSerializer, value.movies)
            if (shouldEncodeElementDefault(descriptor, 4) || value.anime != ActivityTimes()) encodeSerializableElement(descriptor, 4, ActivityTimesSerializer, value.anime)
        }
    }

    override fun deserialize(decoder: Decoder): IxrivoActivities = decoder.decodeStructure(descriptor) {
        var all: String? = null
        var settings = ContentList()
        var tvShows = ActivityTimes()
        var movies = ActivityTimes()
        var anime = ActivityTimes()
        // Elements are read in whatever order the input gives them, and each decode receives the
        // current value as its previous value. Any index outside 0 to 4 throws
        // UnknownFieldException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> all = decodeNullableSerializableElement(descriptor, 0, String.serializer(), all)
                1 -> settings = decodeSerializableElement(descriptor, 1, ContentListLambda, settings)
                2 -> tvShows = decodeSerializableElement(descriptor, 2, ActivityTimesSerializer, tvShows)
                3 -> movies = decodeSerializableElement(descriptor, 3, ActivityTimesSerializer, movies)
                4 -> anime = decodeSerializableElement(descriptor, 4, ActivityTimesSerializer, anime)
                else -> throw UnknownFieldException(index)
            }
        }
        // Fields never seen keep their starting values, so an empty object decodes to all = null,
        // settings = ContentList() and three ActivityTimes() defaults.
        IxrivoActivities(all, settings, tvShows, movies, anime)
    }
}
