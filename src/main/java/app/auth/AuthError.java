/*
 * An IOException subtype that carries a plain message; the IndexOutOfBoundsException form keeps
 * that exception as its cause under a fixed message.
 */
package app.auth;

import java.io.IOException;

public final class AuthError extends IOException
{

    public AuthError(final String s) {
        super(s);
    }

    public AuthError(final IndexOutOfBoundsException ex) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", (Throwable)ex);
    }

    public AuthError(final String s, final int i) {
        super(s);
    }
}
