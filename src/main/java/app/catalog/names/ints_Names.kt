package ints

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete

/** Material icons under R8's getter names (app.catalog.ActionLambdas: the add buttons, the delete box). */
object MaterialIcons {
    @JvmStatic
    fun icon() = Icons.Filled.Add

    @JvmStatic
    fun delete() = Icons.Filled.Delete
}
