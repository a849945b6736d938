/*
 * Keeps the layout direction, density, font resolver, text style and one extra value, plus an
 * observable dirty flag. update stores new inputs and sets dirty whenever they differ from the
 * held ones. lastHash is computed once from the constructor's initial style, density and resolver.
 */
package app.state3

import app.font.FontResolver
import app.state.getValue
import app.state.mutableStateOf
import app.state.setValue
import app.text.range.TextStyle
import androidx.compose.ui.unit.Density
import app.unit.LayoutDirection

class StateHolder(dests: LayoutDirection, src: Density, value: FontResolver, keepData: TextStyle, pc: Any) {

    var source = dests
    var key = src
    var config = value
    var filter = keepData
    var extra = pc
    /**
     * Starts true, so the first reader sees the holder as needing work.
     */
    var dirty by mutableStateOf(true)

    var lastHash: Long = BellebexPreferencesStore.computeSize(keepData, src, value)

    fun update(newSource: LayoutDirection = source, newKey: Density = key, newFilter: TextStyle = filter) {
        val newConfig = config
        val newExtra = extra
        // The layout direction is compared by identity, while the other inputs are compared with
        // equals.
        if (newSource === source && newKey == key && newConfig == config && newFilter == filter) {
            if (newExtra != extra) {
                extra = newExtra
                dirty = true
            }
        } else {
            source = newSource
            key = newKey
            config = newConfig
            filter = newFilter
            dirty = true
        }
    }
}
