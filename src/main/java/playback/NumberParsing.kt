/*
 * Holds a shared config and a lenient integer parser. The config is built once by running
 * CollectionUiState case 18 on a fresh builder.
 */
package playback

import app.model.ConfigBuilder
import app.model.EntityConfig
import app.model.EntityKind
import app.state3.CollectionUiState
import paths.PathBuilder

abstract class NumberParsing {
    companion object {

        /**
         * The builder must be filled by the callback before build() is called; this runs once,
         * when the companion initializes.
         */
        val defaultConfig: EntityConfig = run {
            val builder: ConfigBuilder = EntityKind(PathBuilder(4))
            CollectionUiState(18).invoke(builder)
            EntityConfig(builder.build())
        }

        /**
         * Parses as Long so that out-of-range input is clamped instead of rejected. For example
         * "3000000000" gives Int.MAX_VALUE, "-5" gives 0, and "abc" or null gives default.
         */
        fun parseIntOrDefault(value: String?, default: Int): Int {
            if (value == null) return default
            val parsed = try {
                value.toLong()
            } catch (e: NumberFormatException) {
                return default
            }
            return when {
                parsed > Int.MAX_VALUE -> Int.MAX_VALUE
                parsed < 0L -> 0
                else -> parsed.toInt()
            }
        }
    }
}
