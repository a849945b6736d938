/*
 * Holds Dolby Vision conversion settings and, from a stream's profile number, decides whether to
 * convert it and which numeric mode to use; instances compare and hash by all five fields.
 */
package autonext;

public final class DolbyVisionConversionConfig {
	public final boolean active;
	public final int forcedMode;
	public final boolean preserveMapping;
	public final boolean dv5Enabled;
	public final boolean manualDv81;
	/**
	 * Arguments map to fields in a different order: dvConvert becomes forcedMode, autoDetect
	 * becomes active and dvConfig becomes preserveMapping.
	 */
	public DolbyVisionConversionConfig(int dvConvert, boolean autoDetect, boolean dvConfig, boolean dv5Detected, boolean manualDv81) {
		this.active = autoDetect;
		this.forcedMode = dvConvert;
		this.preserveMapping = dvConfig;
		this.dv5Enabled = dv5Detected;
		this.manualDv81 = manualDv81;
	}
	public int resolveMode(Integer dolbyVisionProfile) {
		// A forced mode from 0 to 4 wins over everything; any other value, such as -1, falls
		// through to profile-based selection.
		if ((forcedMode >= 0) && (forcedMode < 5)) {
			return forcedMode;
		}
		// Mode 5 only for a missing or profile 7 stream when the mapping is preserved.
		if (((dolbyVisionProfile == null) || (dolbyVisionProfile != 7)) && !(dolbyVisionProfile == null) || !preserveMapping) {
			if ((dolbyVisionProfile != null) && (dolbyVisionProfile == 5)) {
				return 3;
			}
			if (manualDv81) {
				return 2;
			}
			return 1;
		}
		return 5;
	}
	public boolean shouldConvert(Integer dvProfile) {
		if (!active) {
			return false;
		}
		// Profile 7 converts whenever active; profile 5 also needs both dv5Enabled and manualDv81,
		// and a null profile never converts.
		if ((dvProfile != null) && (dvProfile == 7)) {
			return true;
		}
		return (dvProfile != null) && (dvProfile == 5) 
			&& dv5Enabled && manualDv81;
	}
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DolbyVisionConversionConfig)) {
			return false;
		}
		DolbyVisionConversionConfig that = 
			(DolbyVisionConversionConfig) other;
		if (active != that.active) {
			return false;
		}
		if (forcedMode != that.forcedMode) {
			return false;
		}
		if (preserveMapping != that.preserveMapping) {
			return false;
		}
		if (dv5Enabled != that.dv5Enabled) {
			return false;
		}
		return manualDv81 == that.manualDv81;
	}
	@Override
	public int hashCode() {
		int result = Boolean.hashCode(active);
		result = 31 * result + Integer.hashCode(forcedMode);
		result = 31 * result + Boolean.hashCode(preserveMapping);
		result = 31 * result + Boolean.hashCode(dv5Enabled);
		result = 31 * result + Boolean.hashCode(manualDv81);
		return result;
	}
	@Override
	public String toString() {
		return "DolbyVisionConversionConfig(active=" + active + 
			", forcedMode=" + forcedMode + ", preserveMapping=" + preserveMapping + 
			", dv5Enabled=" + dv5Enabled + ", manualDv81=" + manualDv81 + ")";
	}
}
