package d5

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.state.bridge

// The view-model owner local under the name the library screen calls it by (LibraryComponents: d5.a_2.a).

object a_2 {
    /** LocalViewModelStoreOwner.current: null where no owner is provided. */
    @JvmStatic
    fun a(composer: Composer): ViewModelStoreOwner? = bridge(composer) { LocalViewModelStoreOwner.current }
}
