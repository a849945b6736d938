package gson.core;

import app.sizing.ModifierSizing;
import gson.internal.LazyNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value is either a string, a boolean
 * or a {@link Number}. JSON objects and arrays are not considered primitive values.
 */
public final class JsonPrimitive extends ActivityTimesSerializer {
  /**
   * Always a Boolean, Number or String; every constructor rejects null through requireNonNull.
   */
  public final Serializable value;

  public JsonPrimitive(Boolean bool) {
    this.value = (Serializable) Objects.requireNonNull(bool);
  }

  public JsonPrimitive(Number number) {
    this.value = (Serializable) Objects.requireNonNull(number);
  }

  public JsonPrimitive(String string) {
    this.value = (Serializable) Objects.requireNonNull(string);
  }

  /**
   * Returns whether the primitive holds an integral number: a {@code BigInteger}, {@code Long},
   * {@code Integer}, {@code Short} or {@code Byte}.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    // Floating types, BigDecimal and any other Number subclass count as non-integral.
    Serializable value = primitive.value;
    if (!(value instanceof Number)) {
      return false;
    } else {
      Number number = (Number) value;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
  }

  @Override
  public boolean getAsBoolean() {
    Serializable value = this.value;
    // Non-boolean values go through their string form: only "true", in any case, gives true, so
    // the number 1 gives false.
    return value instanceof Boolean
        ? (Boolean) value
        : Boolean.parseBoolean(this.getAsString());
  }

  @Override
  public double getAsDouble() {
    // A string value that is not numeric throws NumberFormatException.
    return this.value instanceof Number
        ? this.getAsNumber().doubleValue()
        : Double.parseDouble(this.getAsString());
  }

  @Override
  public float getAsFloat() {
    return this.value instanceof Number
        ? this.getAsNumber().floatValue()
        : Float.parseFloat(this.getAsString());
  }

  @Override
  public int getAsInt() {
    // A non-integral number is truncated by intValue, so 3.9 gives 3.
    return this.value instanceof Number
        ? this.getAsNumber().intValue()
        : Integer.parseInt(this.getAsString());
  }

  /**
   * Check whether two JsonPrimitives are equal with number support.
   *
   * <p>The following checks are performed to determine equality:
   *
   * <ul>
   *   <li>If both JsonPrimitives represent an integral number, compare them as {@link BigInteger}
   *       when either holds one, otherwise compare their {@link Number#longValue()}
   *   <li>Otherwise if both hold a {@link BigDecimal}, compare them with {@code compareTo}
   *   <li>Otherwise if both represent a number, compare their {@link Number#doubleValue()}, where
   *       NaN equals NaN
   *   <li>Otherwise compare the values with normal equality ({@link Object#equals(Object)})
   * </ul>
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && this.getClass() == obj.getClass()) {
      JsonPrimitive other = (JsonPrimitive) obj;
      Serializable thisValue = this.value;
      Serializable otherValue = other.value;
      if (thisValue == null) {
        return otherValue == null;
      } else if (isIntegral(this) && isIntegral(other)) {
        // BigInteger comparison avoids long truncation: 2^64 and 0 both have longValue 0 but are
        // not equal.
        if (thisValue instanceof BigInteger || otherValue instanceof BigInteger) {
          return this.getAsBigInteger().equals(other.getAsBigInteger());
        }
        return this.getAsNumber().longValue() == other.getAsNumber().longValue();
      } else if (thisValue instanceof Number && otherValue instanceof Number) {
        if (thisValue instanceof BigDecimal && otherValue instanceof BigDecimal) {
          BigDecimal thisBigDecimal = (BigDecimal) thisValue;
          BigDecimal otherBigDecimal = (BigDecimal) otherValue;
          // compareTo ignores scale, so 1.0 and 1.00 compare equal, unlike BigDecimal.equals.
          return thisBigDecimal == otherBigDecimal || thisBigDecimal.compareTo(otherBigDecimal) == 0;
        } else {

          double thisDouble = this.getAsDouble();
          double otherDouble = other.getAsDouble();
          // The NaN check is needed because NaN == NaN is false.
          return thisDouble == otherDouble || Double.isNaN(thisDouble) && Double.isNaN(otherDouble);
        }
      } else {
        return thisValue.equals(otherValue);
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    Serializable value = this.value;
    if (value == null) {
      return 31;
    } else if (isIntegral(this)) {
      long bits = this.getAsNumber().longValue();
      // Folds the high and low 32 bits of the long, as Long.hashCode does.
      return (int) (bits ^ bits >>> 32);
    } else if (!(value instanceof Number)) {
      return value.hashCode();
    } else {
      long bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
      return (int) (bits ^ bits >>> 32);
    }
  }

  @Override
  public long getAsLong() {
    return this.value instanceof Number
        ? this.getAsNumber().longValue()
        : Long.parseLong(this.getAsString());
  }

  @Override
  public String getAsString() {
    Serializable value = this.value;
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return this.getAsNumber().toString();
    } else if (value instanceof Boolean) {
      Boolean val = (Boolean) this.value;
      return val.toString();
    } else {
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  /**
   * convenience method to get this element as a {@link BigInteger}.
   *
   */
  public BigInteger getAsBigInteger() {
    Serializable value = this.value;

    if (value instanceof BigInteger) {
      return (BigInteger) value;
    } else if (isIntegral(this)) {
      // Byte, Short, Integer and Long widen through long without loss.
      return BigInteger.valueOf(this.getAsNumber().longValue());
    }

    // Anything else is parsed from its string form.
    return ModifierSizing.parseBigInteger(this.getAsString());
  }

  public Number getAsNumber() {
    Serializable value = this.value;
    if (value instanceof Number) {
      return (Number) value;
    }
    if (!(value instanceof String)) {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
    // A string is wrapped in LazyNumber here, not parsed; a Boolean throws
    // UnsupportedOperationException.
    return new LazyNumber((String) value);
  }
}
