/*
 * Converts IxrivoSyncSnapshot, the stored sync state, to and from a structure of eight optional
 * elements. Nested values reuse other serializers: IxrivoActivitiesSerializer for activities,
 * SyncItemFields.serializer() for each entry, and IxrivoPlaybackSessionSerializer for each
 * playback session. As in the other serializers, every element is written only when it differs
 * from the value deserialize starts with. The four members must agree on index order.
 */
package app.ixrivo

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
internal object IxrivoSyncSnapshotSerializer : GeneratedSerializer<IxrivoSyncSnapshot> {
    /**
     * Wire names match the property names exactly, unlike the snake_case keys of the nested types.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoSyncSnapshot", this, 8).apply {
        addElement("schemaVersion", true)
        addElement("isInitialized", true)
        addElement("watermark", true)
        addElement("activities", true)
        addElement("entries", true)
        addElement("playback", true)
        addElement("lastSyncedAtEpochMs", true)
        addElement("lastCheckedAtEpochMs", true)
    }

    /**
     * Index order: 0 Int, 1 Boolean, 2 nullable String, 3 nullable activities, 4 and 5 lists, 6
     * and 7 nullable epoch-millisecond Longs.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        IxrivoActivitiesSerializer.nullable,
        ListSerializer(SyncItemFields.serializer()),
        ListSerializer(IxrivoPlaybackSessionSerializer),
        Long.serializer().nullable,
        Long.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: IxrivoSyncSnapshot) {
        encoder.encodeStructure(descriptor) {
            // The schemaVersion default is 1. A snapshot at version 1 writes no schemaVersion key
            // and still decodes as 1, while version 2 is written out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.schemaVersion != 1) encodeIntElement(descriptor, 0, value.schemaVersion)
            // isInitialized is written only when true, since false is what the decoder assumes
            // when the key is absent.
            if (shouldEncodeElementDefault(descriptor, 1) || value.isInitialized) encodeBooleanElement(descriptor, 1, value.isInitialized)
            if (shouldEncodeElementDefault(descriptor, 2) || value.watermark != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.watermark)
            if (shouldEncodeElementDefault(descriptor, 3) || value.activities != null) encodeNullableSerializableElement(descriptor, 3, IxrivoActivitiesSerializer, value.activities)
            // The lists are compared with empty lists by content, so only a non-empty entries or
            // playback list is written.
            if (shouldEncodeElementDefault(descriptor, 4) || value.entries != emptyList<SyncItemFields>()) encodeSerializableElement(descriptor, 4, ListSerializer(SyncItemFields.serializer()), value.entries)
            if (shouldEncodeElementDefault(descriptor, 5) || value.playback != emptyList<IxrivoPlaybackSession>()) encodeSerializableElement(descriptor, 5, ListSerializer(IxrivoPlaybackSessionSerializer), value.playback)
            if (shouldEncodeElementDefault(descriptor, 6) || value.lastSyncedAtEpochMs != null) encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.lastSyncedAtEpochMs)
            if (shouldEncodeElementDefault(descriptor, 7) || value.lastCheckedAtEpochMs != null) encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.lastCheckedAtEpochMs)
        }
    }

    override fun deserialize(decoder: Decoder): IxrivoSyncSnapshot = decoder.decodeStructure(descriptor) {
        // These starting values mirror the encoder's defaults: version 1, not initialized, nulls
        // and empty lists. An empty object therefore decodes to a fresh, uninitialized snapshot.
        var schemaVersion = 1
        var isInitialized = false
        var watermark: String? = null
        var activities: IxrivoActivities? = null
        var entries: List<SyncItemFields> = emptyList()
        var playback: List<IxrivoPlaybackSession> = emptyList()
        var lastSyncedAtEpochMs: Long? = null
        var lastCheckedAtEpochMs: Long? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> schemaVersion = decodeIntElement(descriptor, 0)
                1 -> isInitialized = decodeBooleanElement(descriptor, 1)
                2 -> watermark = decodeNullableSerializableElement(descriptor, 2, String.serializer(), watermark)
                3 -> activities = decodeNullableSerializableElement(descriptor, 3, IxrivoActivitiesSerializer, activities)
                // Each list is decoded as one element through a ListSerializer built around the
                // item serializer. The current list is passed as the previous value.
                4 -> entries = decodeSerializableElement(descriptor, 4, ListSerializer(SyncItemFields.serializer()), entries)
                5 -> playback = decodeSerializableElement(descriptor, 5, ListSerializer(IxrivoPlaybackSessionSerializer), playback)
                6 -> lastSyncedAtEpochMs = decodeNullableSerializableElement(descriptor, 6, Long.serializer(), lastSyncedAtEpochMs)
                7 -> lastCheckedAtEpochMs = decodeNullableSerializableElement(descriptor, 7, Long.serializer(), lastCheckedAtEpochMs)
                else -> throw UnknownFieldException(index)
            }
        }
        // Arguments follow constructor order, which here matches descriptor index order.
        IxrivoSyncSnapshot(schemaVersion, isInitialized, watermark, activities, entries, playback, lastSyncedAtEpochMs, lastCheckedAtEpochMs)
    }
}
