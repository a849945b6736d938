package app.player;

import com.teltavan.tv.data.local.StoredPreference;

import video.DolbyVisionMode;

// Ordinal lookup tables for switch statements over enum values.
public abstract class DeviceTypeMap
{
	/**
	 * Assigned the DolbyVisionMode table built at the start of the static block. The table is
	 * indexed by ordinal and holds case labels.
	 */
	public static final int[] $SwitchMap$video$DolbyVisionMode;

	static
	{
		// This table is filled and assigned to the field at the end of the static block.
		int[] modeOrdinals = new int[DolbyVisionMode.values().length];
		try
		{
			// Each write is caught separately, so a missing enum constant leaves its slot at 0 and
			// does not fail class initialisation.
			modeOrdinals[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			DolbyVisionMode mode = DolbyVisionMode.NATIVE_DV7;
			modeOrdinals[1] = 2;
		}
		catch (NoSuchFieldError e) {}
		// Sized to the current constant count. Slots left unassigned stay 0 and match no case. For
		// example, ordinal 3 maps to label 3 and ordinal 2 maps to label 5.
		int[] preferenceOrdinals = new int[StoredPreference.values().length];
		try
		{
			preferenceOrdinals[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			io.sentry.util.h_2 companion = StoredPreference.Companion;
			preferenceOrdinals[1] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			io.sentry.util.h_2 companion = StoredPreference.Companion;
			preferenceOrdinals[3] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			io.sentry.util.h_2 companion = StoredPreference.Companion;
			preferenceOrdinals[4] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			io.sentry.util.h_2 companion = StoredPreference.Companion;
			preferenceOrdinals[2] = 5;
		}
		catch (NoSuchFieldError e) {}
		$SwitchMap$video$DolbyVisionMode = modeOrdinals;
	}
}
