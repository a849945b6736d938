/*
 * Serializable value of a name and a color string whose equality, hash code and text form all use
 * both fields.
 */
package app.callbacks

import kotlinx.serialization.Serializable

@Serializable
data class ProfileInfo(
    val name: String,
    val color: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val obj = other
        if (obj !is ProfileInfo) return false
        val obj2 = (obj)
        if (name != obj2.name) {
            return false
        }
        return color == obj2.color
    }

    override fun hashCode(): Int {
        // For example, a name hash of 2 and a color hash of 5 give 2 * 31 + 5 = 67.
        return (name.hashCode() * 31) + color.hashCode()
    }

    override fun toString(): String {
        return "ProfileInfo(name=${name}, color=${color})"
    }
}
