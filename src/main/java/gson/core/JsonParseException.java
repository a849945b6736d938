package gson.core;

import app.theme.BaseException;

/** Exception for errors while parsing or converting JSON. */
public final class JsonParseException extends BaseException {
  /**
   * The given exception becomes the cause.
   */
  public JsonParseException(Exception e) {
    super(e);
  }

  public JsonParseException(String message) {
    // Always passes code 0 to the base class.
    super(message, 0);
  }

  public JsonParseException(String message, Throwable cause) {
    super(message, cause);
  }

  // The code argument is ignored.
  public JsonParseException(String message, int code) {
    super(message, 0);
  }

  public JsonParseException(Throwable cause) {
    super(cause);
  }
}
