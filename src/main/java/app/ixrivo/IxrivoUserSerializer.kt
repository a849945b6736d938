/*
 * Converts IxrivoUser to and from a structure with a single optional "name" element.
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

/**
 * One optional element. Both an empty object and an explicit null name decode to IxrivoUser(null).
 */
@OptIn(InternalSerializationApi::class)
internal object IxrivoUserSerializer : GeneratedSerializer<IxrivoUser> {
    /**
     * One element at index 0. Marking it optional lets input omit "name" altogether.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.ixrivo.IxrivoUser", this, 1).apply {
        addElement("name", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: IxrivoUser) {
        encoder.encodeStructure(descriptor) {
            // A null name writes nothing, so IxrivoUser(null) encodes as an empty object unless
            // the format asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.name != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        }
    }

    override fun deserialize(decoder: Decoder): IxrivoUser = decoder.decodeStructure(descriptor) {
        var name: String? = null
        // Reads elements until DECODE_DONE. Index 0 reassigns name, and any other index throws
        // UnknownFieldException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                else -> throw UnknownFieldException(index)
            }
        }
        IxrivoUser(name)
    }
}
