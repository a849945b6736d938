/*
 * Holds the text measured for line heights; the second string is the first repeated on two lines.
 */
package app.util3;

import kotlin.text.StringsKt;

public abstract class MeasureProbes {
    public static final String probeText = StringsKt.V(10, "H");
    public static final String doubleProbeText = MeasureProbes.probeText + "\n" + MeasureProbes.probeText;
}
