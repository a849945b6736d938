/*
 * Holds a context, a url and the last value it was invoked with. Invoking it records that value in
 * result and returns whatever CatalogHelpers.runNetworkCall gives back when handed this object.
 */
package app.domain.event

import android.content.Context
import app.home.CatalogHelpers

internal class ContextContinuation {
    var context: Context? = null
    var result: Any? = null
    var url: Any? = null

    operator fun invoke(value: Any?): Any? {
        result = value
        return CatalogHelpers.runNetworkCall(null, null, this)
    }
}
