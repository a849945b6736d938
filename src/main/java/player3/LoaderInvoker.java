/*
 * Captures every argument needed for one CommonUtilsKt.RenderAnnotatedText call and replays it
 * when invoked as a Function2 with a Composer. The first thirteen fields are passed through as
 * they are. threadCount and timeoutMs go through ComposerKt.updateChangedFlags and fill the two
 * change-flag slots, and flags goes last unchanged. invoke always returns Unit.
 */
package player3;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import app.text.range.AnnotatedText;
import androidx.compose.ui.text.TextStyle;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.CommonUtilsKt;

import androidx.compose.ui.Modifier;
public final class LoaderInvoker implements Function2 {
    public final AnnotatedText dataSource;
    public final TextStyle extractor;
    public final Modifier trackSelector;
    public final long startPositionUs;
    public final long endPositionUs;
    public final long durationUs;
    public final long bufferSizeBytes;
    public final int retryCount;
    public final boolean enabled;
    public final int priority;
    public final int maxAttempts;
    public final Map headers;
    public final Function1 onError;
    public final int threadCount;
    public final int timeoutMs;
    public final int flags;

    /**
     * Stores each argument in its matching field in order, with no checks, so null values reach
     * RenderAnnotatedText unchanged.
     */
    public LoaderInvoker(AnnotatedText dataSource, TextStyle extractor, Modifier trackSelector, long startPositionUs, long endPositionUs,
            long durationUs, long bufferSizeBytes, int retryCount, boolean enabled, 
            int priority, int maxAttempts, Map headers, Function1 onError, int threadCount,
            int timeoutMs, int flags) {
        this.dataSource = dataSource;
        this.extractor = extractor;
        this.trackSelector = trackSelector;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.bufferSizeBytes = bufferSizeBytes;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.priority = priority;
        this.maxAttempts = maxAttempts;
        this.headers = headers;
        this.onError = onError;
        this.threadCount = threadCount;
        this.timeoutMs = timeoutMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException; the second
        // argument is ignored.
        Composer composerImpl = (Composer) obj;
        // Setting the lowest bit before conversion turns 6 into 7 and leaves 7 as 7; timeoutMs on
        // the next line is converted without this step.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.threadCount | 1);
        int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.timeoutMs);
        // Values go out in constructor order, followed by the Composer, the two converted flag
        // values and flags as the last argument.
        CommonUtilsKt.RenderAnnotatedText(this.dataSource, this.extractor, this.trackSelector, this.startPositionUs, this.endPositionUs, this.durationUs, this.bufferSizeBytes, this.retryCount, this.enabled, this.priority, this.maxAttempts, this.headers, this.onError, composerImpl, updateChangedFlags, updateChangedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
