/*
 * Converts a profile entry made of two strings, name and color, to and from any
 * kotlinx.serialization format through a two-element descriptor. Deserialization reads elements in
 * whatever order the decoder reports them and records in a bit mask which ones arrived. It then
 * passes the mask and the values to the profile constructor. Serialization writes both strings in
 * index order between beginStructure and endStructure. childSerializers returns one string
 * serializer per element, in the same index order as the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object ProfileInfoSerializer :
    GeneratedSerializer<AccountViewModel.SyncOverviewResponse.ProfileInfo> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltavan.tv.ui.screens.account.AccountViewModel.SyncOverviewResponse.ProfileInfo",
            this,
            2
        ).apply {
            // Both elements are registered as required, with name at index 0 and color at index 1.
            addElement("name", false)
            addElement("color", false)
        }

    override fun deserialize(decoder: Decoder): AccountViewModel.SyncOverviewResponse.ProfileInfo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)

        var name: String? = null
        var color: String? = null
        // Bit mask of the fields that were read
        var seen = 0

        loop@ while (true) {
            // The decoder returns -1 once no elements remain, and any index other than 0 or 1 is
            // rejected.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop

                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    // Bit 1 marks name and bit 2 marks color, so reading both gives 1 or 2 = 3,
                    // and reading only color gives 2.
                    seen = seen or 1
                }

                1 -> {
                    color = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs only after the loop has consumed every element, which lets the decoder
        // finish the object.
        input.endStructure(descriptor)

        // A field that never arrived stays null here, and the mask tells the constructor which
        // fields were present.
        return AccountViewModel.SyncOverviewResponse.ProfileInfo(
            seen,
            name,
            color
        )
    }

    override fun serialize(encoder: Encoder, value: AccountViewModel.SyncOverviewResponse.ProfileInfo) {
        val profile = value
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, profile.name)
        output.encodeStringElement(descriptor, 1, profile.color)

        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer

        return arrayOf(
            stringSerializer,
            stringSerializer
        )
    }
}
