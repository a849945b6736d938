/*
 * An AuthStateBase variant that carries an Exception as its payload.
 */
package app.sync2

internal data class Failure(val throwable: Exception) : AuthStateBase()
