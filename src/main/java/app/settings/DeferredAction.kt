/*
 * Runs a deferred action chosen by an integer kind against a single payload, casting the payload
 * to the type that kind expects. Some kinds perform a side effect and return Unit, such as
 * clearing a layout source, flipping a toggle, starting an update check or resetting a detail mode
 * before launching a coroutine. Others build and return a value: an InputMethodManager, a
 * BaseInputConnection, a lazily created OkHttpClient, or the progress file path. A payload of the
 * wrong type makes the cast throw.
 */
package app.settings

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.trakt.DevelopmentSponsor
import app.update.UpdateViewModel
import app.browse.DetailViewModel
import app.browse.ModeNone
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.TeltaVanApplication
import audiobook.AudiobookProgressRepo
import com.teltavan.tv.data.local.InputConnectionHolder
import com.teltavan.tv.data.local.ProviderHolder
import java.io.File
import kotlin.Lazy
import okhttp3.OkHttpClient
import kotlinx.coroutines.launch

internal class DeferredAction(private val kind: Int, private val payload: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (payload as LayoutSource).clear()
                return Unit
            }
            1 -> {
                val vm = payload as ContentDiscoveryViewModel
                // The current toggle must hold a Boolean; if it is true, false is passed to the
                // persist task, and the reverse.
                val newValue = !(vm.toggleState.value as Boolean)
                vm.viewModelScope.launch(block = SettingsPersistLambda(vm, newValue, null, 5))
                return Unit
            }
            2 -> {
                payload as DevelopmentSponsor
                return Unit
            }
            3 -> {
                (payload as UpdateViewModel).checkForUpdate(userInitiated = true, allowPrerelease = true)
                return Unit
            }
            4 -> {
                val systemService = ((payload as ProviderHolder).view as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            5 -> {
                val holder = payload as InputConnectionHolder
                // Passing false creates the connection as a non-full editor.
                return BaseInputConnection(holder.view, false)
            }
            6 -> {
                val lazy = payload as Lazy<OkHttpClient>
                val companion = TeltaVanApplication.Companion
                // Reading value builds the client on first access and returns the same instance
                // afterwards.
                return lazy.value
            }
            7 -> {
                val vm = payload as DetailViewModel
                // The mode is reset before the coroutine starts, so the task begins from ModeNone.
                vm.mode.value = ModeNone
                vm.viewModelScope.launch(block = SwitchedSuspendLambda(10, vm, null))
                return Unit
            }
            else -> {
                val repository = payload as AudiobookProgressRepo
                // Only the path is built; the file is not created or read here.
                return File(repository.context.filesDir, "audiobook_progress.json")
            }
        }
    }

    constructor(source: DevelopmentSponsor, context: Context) : this(2, source)
}
