package gson.core;

import gson.internal.OrderedMap;

/**
 * A class representing a Json object. This is a child of the {@link ActivityTimesSerializer} type
 * and maps member names to {@code ActivityTimesSerializer} values.
 */
public final class JsonObject extends ActivityTimesSerializer {
  public final OrderedMap members;

  /** Creates an empty JsonObject. */
  public JsonObject() {
    // Members are kept in an OrderedMap.
    members = new OrderedMap(false);
  }

  @Override
  public boolean equals(Object o) {
    // Equal only to another JsonObject whose member map is equal.
    return (o == this) || (o instanceof JsonObject && ((JsonObject) o).members.equals(members));
  }

  @Override
  public int hashCode() {
    return members.hashCode();
  }

  /** Adds a string member; a null value is stored as {@link JsonNull#INSTANCE}. */
  public void addProperty(String property, String value) {
    // A null string is stored as JsonNull, so the map never holds a null value from this method.
    ActivityTimesSerializer valueElement = (value == null) ? JsonNull.INSTANCE : new JsonPrimitive(value);
    members.put(property, valueElement);
  }

  /** Returns the member with the specified name. */
  public ActivityTimesSerializer get(String memberName) {
    return (ActivityTimesSerializer) members.get(memberName);
  }

  /**
   * Convenience method to get the specified member as a {@link JsonArray}.
   *
   * @throws ClassCastException if the member is not of the expected type
   */
  public JsonArray getAsJsonArray(String memberName) {
    // The cast throws ClassCastException for a member of another type; if the map returns null,
    // the cast passes and null is returned.
    return (JsonArray) members.get(memberName);
  }

  /**
   * Convenience method to get the specified member as a {@link JsonObject}.
   *
   * @throws ClassCastException if the member is not of the expected type
   */
  public JsonObject getAsJsonObject(String memberName) {
    return (JsonObject) members.get(memberName);
  }
}
