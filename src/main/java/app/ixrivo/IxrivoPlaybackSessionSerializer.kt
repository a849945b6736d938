/*
 * Converts IxrivoPlaybackSession to and from a structure of nine optional elements: an id, a
 * progress number, three strings, an episode and three media slots. The descriptor,
 * childSerializers, serialize and deserialize share one index order.
 * IxrivoPlaybackEpisodeSerializer handles the episode, and ContinueWatchingStyleEvent handles
 * show, anime and movie. Each element is written only when it differs from the value the decoder
 * starts with. A round trip through a format that drops defaults therefore restores the same
 * session.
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
internal object IxrivoPlaybackSessionSerializer : GeneratedSerializer<IxrivoPlaybackSession> {
    /**
     * Wire names are snake_case where the property is camelCase, so "paused_at" fills pausedAt and
     * "watched_at" fills watchedAt. All nine are optional on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoPlaybackSession", this, 9).apply {
        addElement("id", true)
        addElement("progress", true)
        addElement("paused_at", true)
        addElement("watched_at", true)
        addElement("type", true)
        addElement("episode", true)
        addElement("show", true)
        addElement("anime", true)
        addElement("movie", true)
    }

    /**
     * progress is the only non-nullable element. show, anime and movie all use
     * ContinueWatchingStyleEvent and decode into IxrivoMedia.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        Double.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        IxrivoPlaybackEpisodeSerializer.nullable,
        ContinueWatchingStyleEvent.nullable,
        ContinueWatchingStyleEvent.nullable,
        ContinueWatchingStyleEvent.nullable
    )

    override fun serialize(encoder: Encoder, value: IxrivoPlaybackSession) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
            // Only an exact 0.0 progress is skipped. For example, 42.5 is written while 0.0 is
            // left out and later restored by the decoder's 0.0 start value.
            if (shouldEncodeElementDefault(descriptor, 1) || value.progress.compareTo(0.0) != 0) encodeDoubleElement(descriptor, 1, value.progress)
            if (shouldEncodeElementDefault(descriptor, 2) || value.pausedAt != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.pausedAt)
            if (shouldEncodeElementDefault(descriptor, 3) || value.watchedAt != null) encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.watchedAt)
            if (shouldEncodeElementDefault(descriptor, 4) || value.type != null) encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.type)
            if (shouldEncodeElementDefault(descriptor, 5) || value.episode != null) encodeNullableSerializableElement(descriptor, 5, IxrivoPlaybackEpisodeSerializer, value.episode)
            // show, anime and movie are checked separately, so a session carrying more than one of
            // them writes each non-null one.
            if (shouldEncodeElementDefault(descriptor, 6) || value.show != null) encodeNullableSerializableElement(descriptor, 6, ContinueWatchingStyleEvent, value.show)
            if (shouldEncodeElementDefault(descriptor, 7) || value.anime != null) encodeNullableSerializableElement(descriptor, 7, ContinueWatchingStyleEvent, value.anime)
            if (shouldEncodeElementDefault(descriptor, 8) || value.movie != null) encodeNullableSerializableElement(descriptor, 8, ContinueWatchingStyleEvent, value.movie)
        }
    }

    /**
     * Every local variable starts at the same default that serialize tests against. This keeps an
     * omitted element and a default element equivalent.
     */
    override fun deserialize(decoder: Decoder): IxrivoPlaybackSession = decoder.decodeStructure(descriptor) {
        var id: Long? = null
        var progress = 0.0
        var pausedAt: String? = null
        var watchedAt: String? = null
        var type: String? = null
        var episode: IxrivoPlaybackEpisode? = null
        var show: IxrivoMedia? = null
        var anime: IxrivoMedia? = null
        var movie: IxrivoMedia? = null
        // Elements can arrive in any order. Nullable elements pass their current value as the
        // previous value, while progress is read as a plain double.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = decodeNullableSerializableElement(descriptor, 0, Long.serializer(), id)
                1 -> progress = decodeDoubleElement(descriptor, 1)
                2 -> pausedAt = decodeNullableSerializableElement(descriptor, 2, String.serializer(), pausedAt)
                3 -> watchedAt = decodeNullableSerializableElement(descriptor, 3, String.serializer(), watchedAt)
                4 -> type = decodeNullableSerializableElement(descriptor, 4, String.serializer(), type)
                5 -> episode = decodeNullableSerializableElement(descriptor, 5, IxrivoPlaybackEpisodeSerializer, episode)
                // All three media slots decode to IxrivoMedia through the same serializer. Which
                // property a value fills depends only on its index: 6 for show, 7 for anime, 8 for
                // movie.
                6 -> show = decodeNullableSerializableElement(descriptor, 6, ContinueWatchingStyleEvent, show)
                7 -> anime = decodeNullableSerializableElement(descriptor, 7, ContinueWatchingStyleEvent, anime)
                8 -> movie = decodeNullableSerializableElement(descriptor, 8, ContinueWatchingStyleEvent, movie)
                else -> throw UnknownFieldException(index)
            }
        }
        // Unseen elements stay null, and progress stays 0.0. So an empty object yields a session
        // with only progress set, to 0.0.
        IxrivoPlaybackSession(id, progress, pausedAt, watchedAt, type, episode, show, anime, movie)
    }
}
