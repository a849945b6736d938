/*
 * Hand-written kotlinx.serialization serializer for SyncHomeCatalogPayload with two optional keys,
 * hide_unreleased_content and items. deserialize reads element indices until the object ends and
 * records which keys appeared in a bitmask. It then passes the mask and the decoded values to the
 * payload constructor. serialize writes each field only when it differs from false or an empty
 * list, or when the format asks for defaults.
 */
package app.sync2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

internal object SyncHomeCatalogPayloadSerializer : GeneratedSerializer<SyncHomeCatalogPayload> {
    /**
     * Element order here fixes indices 0 and 1 used in deserialize and serialize, and isOptional
     * lets either key be missing from input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.teltavan.tv.core.sync.SyncHomeCatalogPayload",
    ) {
        element(
            elementName = "hide_unreleased_content",
            descriptor = Boolean.serializer().descriptor,
            isOptional = true,
        )
        element(
            elementName = "items",
            descriptor = SyncHomeCatalogPayload.serializers[1].value.descriptor,
            isOptional = true,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        SyncHomeCatalogPayload.serializers[1].value,
    )

    override fun deserialize(decoder: Decoder): SyncHomeCatalogPayload {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = SyncHomeCatalogPayload.serializers
        var localIndex: Int
        var first = true
        // One bit per field that was present in the input
        var bitMask = 0
        var first_items: List<HomeCatalogItem>? = null
        var hideUnreleaseContent = false

        while (true) {
            // Returns -1 when the object ends, and an index with no matching element falls to the
            // else branch.
            localIndex = input.decodeElementIndex(desc)
            when (localIndex) {
                -1 -> {
                    // Clearing first makes the check after the when end the loop.
                    first = false
                }

                0 -> {
                    hideUnreleaseContent = input.decodeBooleanElement(desc, 0)
                    // Input with only this key yields mask 1, and input with both keys yields 3.
                    bitMask = bitMask or 1
                }

                1 -> {
                    // The previous list is passed as the old value, so a repeated items key is
                    // decoded against it.
                    first_items = input.decodeSerializableElement(
                        desc,
                        1,
                        serializers[1].value,
                        first_items,
                    )
                    bitMask = bitMask or 2
                }

                else -> {
                    throw UnknownFieldException(localIndex)
                }
            }
            if (!first) {
                break
            }
        }

        // Called only after the loop has seen the end marker, closing the structure that
        // beginStructure opened.
        input.endStructure(desc)
        // An absent key arrives as null or false with its bit clear.
        return SyncHomeCatalogPayload(bitMask, first_items, hideUnreleaseContent)
    }

    override fun serialize(encoder: Encoder, value: SyncHomeCatalogPayload) {
        val descriptor = descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        val serializers = SyncHomeCatalogPayload.serializers
        // A false value is omitted unless the encoder requests defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.hideUnreleasedContent) {
            compositeOutput.encodeBooleanElement(descriptor, 0, value.hideUnreleasedContent)
        }
        // A non-empty list compares unequal to emptyList and is written. An empty one is omitted
        // unless defaults are requested.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<HomeCatalogItem>()) {
            compositeOutput.encodeSerializableElement(
                descriptor,
                1,
                serializers[1].value,
                value.items,
            )
        }
        compositeOutput.endStructure(descriptor)
    }
}
