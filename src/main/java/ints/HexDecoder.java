package ints;

import java.util.Arrays;

public abstract class HexDecoder {
	public static int hexDigitValue(char ch) {
		// Characters at or above 128 return -1 before the table is indexed, so the 128-entry table
		// is never overrun.
		return ch < 128 ? DIGIT_VALUES[ch] : -1;
	}
	// Maps ASCII '0'-'9' to 0-9 and letters of either case to 10-35; everything else is -1.
	public static final byte[] DIGIT_VALUES;
	static {
		DIGIT_VALUES = new byte[128];
		Arrays.fill(DIGIT_VALUES, (byte) -1);
		for (int i = 0; i < 10; i++) {
			DIGIT_VALUES['0' + i] = (byte) i;
		}
		for (int i = 0; i < 26; i++) {
			byte digit = (byte) (i + 10);
			DIGIT_VALUES['A' + i] = digit;
			DIGIT_VALUES['a' + i] = digit;
		}
	}
}
