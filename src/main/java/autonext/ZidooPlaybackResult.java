/*
 * Immutable pair of a playback position and a duration, both long milliseconds, compared and
 * hashed on both fields.
 */
package autonext;

public final class ZidooPlaybackResult {
	public final long positionMs;
	public final long durationMs;
	public ZidooPlaybackResult(long positionMs, long durationMs) {
		this.positionMs = positionMs;
		this.durationMs = durationMs;
	}
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ZidooPlaybackResult)) {
			return false;
		}
		ZidooPlaybackResult that = (ZidooPlaybackResult) object;
		if (positionMs != that.positionMs) {
			return false;
		}
		return durationMs == that.durationMs;
	}
	@Override
	public int hashCode() {
		// Starts from the position and folds in the duration with the 31 multiplier, consistent
		// with equals on both fields.
		int result = Long.hashCode(positionMs);
		result = 31 * result + Long.hashCode(durationMs);
		return result;
	}
	@Override
	public String toString() {
		return "ZidooPlaybackResult(positionMs=" + positionMs + 
			", durationMs=" + durationMs + ")";
	}
}
