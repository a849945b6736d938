/*
 * Holds an image source with extras passed through toUnmodifiableMap; equals, hashCode and
 * toString all use both fields, so two values with the same image and extras are equal and hash
 * alike.
 */
package app.storage

import app.ui.status.toUnmodifiableMap
import y5.ImageSource

class ImageValue(
    val image: ImageSource,
    extras: Map<*, *>
) {
    val extrasUnmodifiable: Map<*, *> = extras.toUnmodifiableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageValue) return false
        return image == other.image && extrasUnmodifiable == other.extrasUnmodifiable
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extrasUnmodifiable.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extrasUnmodifiable)"
}
