/*
 * Acts as the cleanup step of a disposable effect, detaching one lifecycle observer from the given
 * lifecycle owner and, when present, from the activity.
 */
package com.teltavan.tv.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffectResult] for [HomeScreen] lifecycle cleanup.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val activity: ComponentActivity?
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // Skipped when the activity is null.
        activity?.lifecycle?.removeObserver(observer)
    }
}
