/*
 * Wraps an image URL as a ProfileBackground, printed as Custom(url=...).
 */
package app.profile.lock

data class CustomBackground(val url: String) : ProfileBackground {
    override fun toString(): String = "Custom(url=$url)"
}
