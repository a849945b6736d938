/*
 * Describes one parsed EBML element by its ID, starting byte offset, header length and payload
 * length, with a flag for a payload of unknown size; endOffset turns these into the position just
 * past the element.
 */
package autonext;

public final class EbmlElement {
	public final long id;
	public final long offset;
	public final int headerSize;
	public final long dataSize;
	/**
	 * When true, endOffset ignores dataSize and returns null.
	 */
	public final boolean unknownSize;
	public EbmlElement(long id, long offset, int headerSize, long dataSize, boolean unknownSize) {
		this.id = id;
		this.offset = offset;
		this.headerSize = headerSize;
		this.dataSize = dataSize;
		this.unknownSize = unknownSize;
	}
	public long getId() {
		return this.id;
	}
	public int getHeaderSize() {
		return this.headerSize;
	}
	public long getDataSize() {
		return this.dataSize;
	}
	public boolean isUnknownSize() {
		return this.unknownSize;
	}
	/**
	 * Returns null for unknown size, otherwise offset plus header plus payload; e.g. offset 100,
	 * header 12, data 500 gives 612, with the header widened to long before adding.
	 */
	public Long endOffset() {
		return unknownSize ? null : offset + (long) headerSize + dataSize;
	}
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof EbmlElement)) {
			return false;
		}
		EbmlElement that = (EbmlElement) object;
		if (id != that.id) {
			return false;
		}
		if (offset != that.offset) {
			return false;
		}
		if (headerSize != that.headerSize) {
			return false;
		}
		if (dataSize != that.dataSize) {
			return false;
		}
		return unknownSize == that.unknownSize;
	}
	@Override
	public int hashCode() {
		int result = Long.hashCode(id);
		result = 31 * result + Long.hashCode(offset);
		result = 31 * result + Integer.hashCode(headerSize);
		result = 31 * result + Long.hashCode(dataSize);
		result = 31 * result + Boolean.hashCode(unknownSize);
		return result;
	}
	@Override
	public String toString() {
		return "EbmlElement(id=" + id +
			", offset=" + offset +
			", headerSize=" + headerSize +
			", dataSize=" + dataSize +
			", unknownSize=" + unknownSize + ")";
	}
}
