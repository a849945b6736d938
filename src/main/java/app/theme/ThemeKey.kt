/*
 * Key of a theme and a resource id, compared as a pair.
 */
package app.theme

import android.content.res.Resources

data class ThemeKey(

    val theme: Resources.Theme, val resourceId: Int

) {
    override fun toString(): String = "Key(theme=$theme, id=$resourceId)"
}
