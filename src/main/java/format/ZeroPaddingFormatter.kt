/*
 * A Formatter built from a FunctionAdapter and a list of zerosToAdd entries.
 */
package format

import app.callbacks.FunctionAdapter

class ZeroPaddingFormatter(
    number: FunctionAdapter,
    val zerosToAdd: List<Any?>,
) : Formatter
