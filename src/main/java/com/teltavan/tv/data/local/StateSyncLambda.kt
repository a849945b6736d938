/*
 * Two suspend steps: one writes a home catalog payload into preferences, and the other raises
 * carousel flags from the row's loading state.
 */
package com.teltavan.tv.data.local

import com.teltavan.tv.domain.model.isPlaceholder
import app.home.HeroCarouselRow
import kotlinx.coroutines.CoroutineScope
import prefs.PreferencesEditor
import state.MutableValue
import app.sync2.SyncHomeCatalogPayload

class SaveHomeCatalogLambda(
    val store: HomeCatalogStore,
    val payload: SyncHomeCatalogPayload,
    val firstList: ArrayList<*>,
    val secondList: ArrayList<*>,
    val entries: LinkedHashMap<*, *>,
) {
    // Empty collections remove their key instead of storing an empty value
    suspend operator fun invoke(editor: PreferencesEditor) {
        // The enabled flag is set on every call, whatever the collections hold.
        editor.set(store.enabledKey, payload.enabled)
        if (!firstList.isEmpty()) {
            editor.set(store.firstListKey, store.encoder.encode(firstList))
        } else {
            editor.remove(store.firstListKey)
        }
        if (!secondList.isEmpty()) {
            editor.set(store.secondListKey, store.encoder.encode(secondList))
        } else {
            editor.remove(store.secondListKey)
        }
        if (!entries.isEmpty()) {
            editor.set(store.mapKey, store.encoder.encode(entries))
        } else {
            editor.remove(store.mapKey)
        }
    }
}

class StateSyncLambda(
    val state: MutableValue<Boolean>,
    val owner: HeroCarouselRow,
    val item: String,
    val primary: () -> Boolean,
    val secondary: MutableValue<Boolean>,
    val tertiary: MutableValue<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val hasItems = this.state.value
        val stillLoading = this.owner.isLoading && isPlaceholder(this.item)
        // Fires only on a transition: the previous call saw a placeholder still loading (state
        // true) and this call does not, and primary must also return true.
        if (hasItems && !stillLoading) {
            if (this.primary()) {
                this.secondary.value = true
                this.tertiary.value = true
            }
        }
        // Records the current loading-placeholder status for the next call, so a true-then-false
        // sequence fires once and a false-then-false sequence never fires.
        this.state.value = this.owner.isLoading && isPlaceholder(this.item)
    }
}
