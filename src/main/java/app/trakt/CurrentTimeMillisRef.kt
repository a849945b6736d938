/*
 * Holds the system clock in milliseconds as a function value.
 */
package app.trakt

val currentTimeMillisRef: () -> Long = System::currentTimeMillis
