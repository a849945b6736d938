/*
 * Pairs an image vector with integer configuration flags; equality compares both fields.
 */
package app.theme

import h2.f_2

data class ImageVectorEntry(

    val imageVector: f_2,

    val configFlags: Int,

)
