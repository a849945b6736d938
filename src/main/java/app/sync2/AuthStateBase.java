/*
 * Empty abstract supertype that the signed-in and signed-out singletons extend.
 */
package app.sync2;

public abstract class AuthStateBase {
}
