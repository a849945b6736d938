/*
 * A CardSizes variant carrying a long offset; equality, hash and text use only that offset.
 */
package autonext;

public final class NeedHeaderAt extends CardSizes {
	public final long offset;
	public NeedHeaderAt(long offset) {
		super();
		this.offset = offset;
	}
	public long getOffset() {
		return this.offset;
	}
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Only another NeedHeaderAt can be equal, so a Found holding the same number never
		// matches.
		if (!(other instanceof NeedHeaderAt)) {
			return false;
		}
		NeedHeaderAt that = (NeedHeaderAt) other;
		return offset == that.offset;
	}
	@Override
	public int hashCode() {
		return Long.hashCode(offset);
	}
	@Override
	public String toString() {
		return "NeedHeaderAt(offset=" + offset + ")";
	}
}
