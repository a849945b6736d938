/*
 * Declares a Formatter built from either another Formatter or a FunctionAdapter.
 */
package format

import app.callbacks.FunctionAdapter

class ChainedFormatter : Formatter {
    constructor(formatter: Formatter)

    constructor(number: FunctionAdapter)
}
