/*
 * Exposes isSelectKey as a function value usable wherever an Int predicate is expected.
 */
package app.ui.detail2

val SelectKeyPredicate : (Int) -> Boolean = ::isSelectKey
