package keyscroll

import androidx.compose.runtime.Composer
import app.state.bridge

/** stringResource for code in compiled form, which passes its composer explicitly. */
object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = bridge(composer) { androidx.compose.ui.res.stringResource(id) }

    @JvmStatic
    fun stringResource(id: Int, formatArgs: Array<out Any>, composer: Composer): String =
        bridge(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }
}
