/*
 * Wraps a found Meta as a MetaResult, printed as Found(meta=...).
 */
package app.trakt

import com.teltavan.tv.domain.model.Meta

data class FoundResult(val meta: Meta) : MetaResult() {
    override fun toString(): String = "Found(meta=$meta)"
}
