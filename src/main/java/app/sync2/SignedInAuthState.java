/*
 * Stateless singleton for the signed-in case; with no equals override, comparisons are by
 * identity.
 */
package app.sync2;

public final class SignedInAuthState extends AuthStateBase {
    public static final SignedInAuthState INSTANCE = new SignedInAuthState();
}
