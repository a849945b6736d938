/*
 * Disposable that undoes one of two registrations on a PlayerViewModel. Mode 0 detaches the
 * surface by passing null, and any other mode clears the delegate's activeListener.
 */
package app.player

import app.state.Disposable

class ListenerDisposable(
    val mode: Int,
    val target: PlayerViewModel
) : Disposable {

    override fun dispose() {
        when (mode) {
            0 -> {
                target.attachSurface(null)
                return
            }
            else -> {
                val viewModel = target.delegate
                viewModel.activeListener = null
                return
            }
        }
    }
}
