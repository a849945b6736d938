package app.ui7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Tune

/** Material icons under the getters app.catalog.ActionLambdas calls. */
object MediaUtils {
    @JvmStatic
    fun getEditIcon() = Icons.Filled.Edit

    @JvmStatic
    fun getTuneIcon() = Icons.Filled.Tune
}
