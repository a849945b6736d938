/*
 * Stateless singleton for the signed-out case; with no equals override, comparisons are by
 * identity.
 */
package app.sync2;

public final class SignedOutAuthState extends AuthStateBase {
    public static final SignedOutAuthState INSTANCE = new SignedOutAuthState();
}
