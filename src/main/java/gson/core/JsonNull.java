package gson.core;

/**
 * A class representing a Json null.
 *
 * <p>A shared instance is available as {@link #INSTANCE}.
 */

public final class JsonNull extends ActivityTimesSerializer {
  /**
   * Shared instance; equals and hashCode treat every JsonNull as the same value.
   */
  public static final JsonNull INSTANCE = new JsonNull();

  /**
   * Returns a hash code for {@link JsonNull}.
   *
   * @return hash code for {@link JsonNull}.
   */
  @Override
  public int hashCode() {
    // All instances hash alike, matching equals.
    return JsonNull.class.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JsonNull;
  }
}
