/*
 * Pairs a decoded long value with its int length; two instances are equal only when both match,
 * and the hash combines both with the 31 multiplier.
 */
package autonext;

public final class Vint {
	public final long value;
	public final int length;
	public Vint(long value, int length) {
		this.value = value;
		this.length = length;
	}
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Vint)) {
			return false;
		}
		Vint that = (Vint) object;
		if (value != that.value) {
			return false;
		}
		return length == that.length;
	}
	@Override
	public int hashCode() {
		int result = Long.hashCode(value);
		result = 31 * result + Integer.hashCode(length);
		return result;
	}
	@Override
	public String toString() {
		return "Vint(value=" + value + ", length=" + length + ")";
	}
}
