/*
 * A Formatter that holds an ordered list of other formatters.
 */
package format

class ListFormatter(
    val formatters: List<Formatter>
) : Formatter
