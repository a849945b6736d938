package gson.core;

import app.util.log.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Iterator;

/** A class representing an array type in JSON. An array is a list of {@link ActivityTimesSerializer}s. */
public final class JsonArray extends ActivityTimesSerializer implements Iterable<ActivityTimesSerializer> {
  /**
   * Elements in insertion order; indexes follow this list.
   */
  public final ArrayList<ActivityTimesSerializer> elements;

  /** Creates an empty JsonArray. */
  public JsonArray() {
    elements = new ArrayList<>();
  }

  @Override
  public boolean equals(Object o) {
    // Equal only to another JsonArray with equal elements in the same order.
    return (o == this) || (o instanceof JsonArray && ((JsonArray) o).elements.equals(elements));
  }

  @Override
  public int hashCode() {
    // Consistent with equals: the hash comes from the same list.
    return elements.hashCode();
  }

  /**
   * Convenience method to get this array as a {@code boolean} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public boolean getAsBoolean() {
    // Each getAs method delegates to the single element, so an empty array or one with two or more
    // elements throws IllegalStateException.
    return this.getSingleElement().getAsBoolean();
  }

  /**
   * Convenience method to get this array as a {@code double} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public double getAsDouble() {
    return this.getSingleElement().getAsDouble();
  }

  /**
   * Convenience method to get this array as a {@code float} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public float getAsFloat() {
    return this.getSingleElement().getAsFloat();
  }

  /**
   * Convenience method to get this array as an {@code int} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public int getAsInt() {
    return this.getSingleElement().getAsInt();
  }

  /**
   * Convenience method to get this array as a {@code long} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public long getAsLong() {
    return this.getSingleElement().getAsLong();
  }

  @Override
  public Iterator<ActivityTimesSerializer> iterator() {
    return elements.iterator();
  }

  /**
   * Convenience method to get this array as a {@link String} if it contains a single element.
   *
   * @see #getSingleElement()
   */
  @Override
  public String getAsString() {
    return this.getSingleElement().getAsString();
  }

  /**
   * Returns the array element at the specified index.
   *
   * @return the {@code ActivityTimesSerializer} element at the specified index.
   * @throws IndexOutOfBoundsException if {@code index} is negative or is greater than or equal to the
   *     number of elements.
   */
  public ActivityTimesSerializer get(int index) {
    // Bounds are checked by the list itself.
    return elements.get(index);
  }

  /**
   * Returns the one element of this array.
   *
   * @return the {@code ActivityTimesSerializer} element in this array if the size of the array is
   *     {@code 1}.
   * @throws IllegalStateException if the size of the array is not {@code 1}.
   */
  public ActivityTimesSerializer getSingleElement() {
    // For example, an empty array fails with "Array must have size 1, but has size 0".
    final int size = this.elements.size();
    if (size != 1) {
      throw new IllegalStateException(StringBuilderHelper.appendInt("Array must have size 1, but has size ", size));
    }
    return this.elements.get(0);
  }
}
