/*
 * A CardSizes variant carrying mdatEnd, a long position; equality, hash and text use only that
 * value.
 */
package autonext;

public final class Found extends CardSizes {
	public final long mdatEnd;
	public Found(long mdatEnd) {
		super();
		this.mdatEnd = mdatEnd;
	}
	public long getMdatEnd() {
		return this.mdatEnd;
	}
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Only another Found can be equal, so a NeedHeaderAt holding the same number never
		// matches.
		if (!(other instanceof Found)) {
			return false;
		}
		Found that = (Found) other;
		return mdatEnd == that.mdatEnd;
	}
	@Override
	public int hashCode() {
		return Long.hashCode(mdatEnd);
	}
	@Override
	public String toString() {
		return "Found(mdatEnd=" + mdatEnd + ")";
	}
}
