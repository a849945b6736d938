/*
 * Holds a license URL as a LicenseInfo; equality and hash come from url alone, and toString prints
 * it as Url(url=...).
 */
package app.settings

internal class Url2(val url: String) : LicenseInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Url2) return false
        if (!(this.url == other.url)) return false
        return true
    }
    override fun hashCode(): Int = this.url.hashCode()
    override fun toString(): String = "Url(url=" + this.url + ")"
}
