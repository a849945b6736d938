package app.discovery

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The "capabilities" object of the discovery document. A flag the server leaves out reads as
 * false, which the class's seen-mask constructor takes care of.
 */
object DiscoveryCapabilitiesSerializer : KSerializer<DiscoveryCapabilities> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.discovery.DiscoveryCapabilities") {
        element<Boolean>("email_password_auth", isOptional = true)
        element<Boolean>("tv_login", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): DiscoveryCapabilities = decoder.decodeStructure(descriptor) {
        var seen = 0
        var emailPasswordAuth = false
        var tvLogin = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { emailPasswordAuth = decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                1 -> { tvLogin = decodeBooleanElement(descriptor, 1); seen = seen or 2 }
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        DiscoveryCapabilities(seen, emailPasswordAuth, tvLogin)
    }

    override fun serialize(encoder: Encoder, value: DiscoveryCapabilities) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.emailPasswordAuth)
        encodeBooleanElement(descriptor, 1, value.tvLogin)
    }
}
