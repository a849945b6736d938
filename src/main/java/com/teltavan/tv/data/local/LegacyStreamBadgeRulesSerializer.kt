/*
 * Reads and writes LegacyStreamBadgeRules as a three-field structure of sourceUrl, filters and
 * groups, and the descriptor marks each field optional. The element serializers come from
 * LegacyStreamBadgeRules.childSerializers, whose entries are lazy and read through value; the
 * first slot uses a plain String serializer instead. Decoding collects whichever fields appear
 * along with a bit mask of them. Encoding leaves out fields that equal their empty defaults unless
 * the format asks for defaults.
 */
package com.teltavan.tv.data.local

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object LegacyStreamBadgeRulesSerializer : GeneratedSerializer<LegacyStreamBadgeRules> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltavan.tv.data.local.LegacyStreamBadgeRules", this, 3).apply {
        addElement("sourceUrl", true)
        addElement("filters", true)
        addElement("groups", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val typeMap = LegacyStreamBadgeRules.childSerializers
        return arrayOf(
                    String.serializer(),
                    typeMap[1].value as KSerializer<*>,
                    typeMap[2].value as KSerializer<*>
        )
    }

    /**
     * Loops until decodeElementIndex returns -1 and sets bit 1, 2 or 4 for each field seen. With
     * only sourceUrl and groups present, mask is 5 and filters stays null, and both are passed to
     * the constructor.
     */
    override fun deserialize(decoder: Decoder): LegacyStreamBadgeRules {
        val descriptor = this.descriptor
        val structure = decoder.beginStructure(descriptor)
        val types = LegacyStreamBadgeRules.childSerializers
        var sourceUrl: String? = null
        var mask = 0
        var filters: List<*>? = null
        var groups: List<*>? = null
        var index = true

        while (index) {
            val i = structure.decodeElementIndex(descriptor)
            if (i != -1) {
                // Indices 0 to 2 follow the descriptor's element order, and any other index throws
                // UnknownFieldException.
                when (i) {
                    0 -> {
                        sourceUrl = structure.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        filters = structure.decodeSerializableElement(descriptor, 1, types[1].value as KSerializer<*>, filters) as List<*>?
                        mask = mask or 2
                    }
                    2 -> {
                        groups = structure.decodeSerializableElement(descriptor, 2, types[2].value as KSerializer<*>, groups) as List<*>?
                        mask = mask or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            } else {
                index = false
            }
        }
        structure.endStructure(descriptor)
        return LegacyStreamBadgeRules(mask, sourceUrl, filters, groups)
    }

    /**
     * Each field is written only when the format asks for defaults or when the value differs from
     * its empty string or empty list default. With defaults off, all-empty rules encode as an
     * empty structure.
     */
    override fun serialize(encoder: Encoder, value: LegacyStreamBadgeRules) {
        val descriptor = this.descriptor
        val structure = encoder.beginStructure(descriptor)
        val types = LegacyStreamBadgeRules.childSerializers
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.sourceUrl != "") {
            structure.encodeStringElement(descriptor, 0, value.sourceUrl)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.filters != emptyList<Any?>()) {
            structure.encodeSerializableElement(descriptor, 1, types[1].value as KSerializer<Any?>, value.filters)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.groups != emptyList<Any?>()) {
            structure.encodeSerializableElement(descriptor, 2, types[2].value as KSerializer<Any?>, value.groups)
        }
        structure.endStructure(descriptor)
    }
}
