/*
 * Checked exception with an optional message. The two-argument constructor takes a code but passes
 * only the message to Exception.
 */
package app.errors;

public final class AppException extends Exception {
    public AppException() {
        super();
    }
    public AppException(String message) {
        super(message);
    }
    public AppException(String message, int code) {
        super(message);
    }
}
