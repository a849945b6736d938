/*
 * Immutable record of three decoder capability flags, with value equality, a hash built from all
 * three and a readable toString.
 */
package autonext;

public final class DvDecoderProfileSupport {
	public final boolean dvheDtb;
	public final boolean dvheStn;
	public final boolean dvheSt;
	public DvDecoderProfileSupport(boolean dvheDtb, boolean dvheStn, boolean dvheSt) {
		this.dvheDtb = dvheDtb;
		this.dvheStn = dvheStn;
		this.dvheSt = dvheSt;
	}
	/**
	 * Equality and hash both use all three flags, so equal instances hash alike and can serve as
	 * map keys.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DvDecoderProfileSupport)) {
			return false;
		}
		DvDecoderProfileSupport that = (DvDecoderProfileSupport) object;
		if (dvheDtb != that.dvheDtb) {
			return false;
		}
		if (dvheStn != that.dvheStn) {
			return false;
		}
		return dvheSt == that.dvheSt;
	}
	@Override
	public int hashCode() {
		// Folds the flags in field order with the 31 multiplier.
		int result = Boolean.hashCode(dvheDtb);
		result = 31 * result + Boolean.hashCode(dvheStn);
		result = 31 * result + Boolean.hashCode(dvheSt);
		return result;
	}
	@Override
	public String toString() {
		return "DvDecoderProfileSupport(dvheDtb=" + dvheDtb + ", dvheStn=" + dvheStn + 
			", dvheSt=" + dvheSt + ")";
	}
}
