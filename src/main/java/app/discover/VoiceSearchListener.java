/*
 * Receives speech recognition callbacks and pushes their outcome into Compose state. Errors and
 * results both clear the listening flag and zero the level first. Results then go to the callback
 * held in $onResult, errors may show a short toast, and level changes map into a 0 to 1 range.
 */
package app.discover;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class VoiceSearchListener implements RecognitionListener {
    public final String $busyMessage;
    public final Context $context;
    public final String $genericErrorMessage;
    public final MutableState $isListening;
    public final String $noMatchMessage;
    public final MutableState $onResult;
    public final MutableState $rmsLevel;

    /**
     * The level state comes first and the listening and callback states last; the three Strings
     * are the busy, no-match and generic texts in that order.
     */
    public VoiceSearchListener(MutableState mutableState, Context context, String str, String str2, String str3, MutableState mutableState2, MutableState mutableState3) {
        this.$rmsLevel = mutableState;
        this.$context = context;
        this.$busyMessage = str;
        this.$noMatchMessage = str2;
        this.$genericErrorMessage = str3;
        this.$isListening = mutableState2;
        this.$onResult = mutableState3;
    }

    /**
     * Callbacks with no work are left empty; only errors, results and level changes update state.
     */
    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onError(int error) {
        this.$isListening.setValue(Boolean.FALSE);
        this.$rmsLevel.setValue(Float.valueOf(0.0f));
        Log.w("SearchScreen", "Voice recognition error: " + error);
        // Codes 6 and 7 share the busy text, 9 shows the no-match text, and any other code, for
        // example 3, shows the generic text.
        switch (error) {
            // Client errors and a busy recognizer show no message
            case 5:
            case 8:
                break;
            case 6:
            case 7:
                Toast.makeText(this.$context, this.$busyMessage, 0).show();
                break;
            case 9:
                Toast.makeText(this.$context, this.$noMatchMessage, 0).show();
                break;
            default:
                Toast.makeText(this.$context, this.$genericErrorMessage, 0).show();
                break;
        }
    }

    @Override
    public void onResults(Bundle results) {
        String value;
        this.$isListening.setValue(Boolean.FALSE);
        this.$rmsLevel.setValue(Float.valueOf(0.0f));
        ArrayList<String> matches;
        // Uses the first string under the results_recognition key. A null bundle, missing list or
        // empty list gives null, which becomes an empty string before trimming, so the callback
        // read from $onResult at this moment always receives a non-null string.
        if (results != null && (matches = results.getStringArrayList("results_recognition")) != null) {
            value = CollectionsKt.firstOrNull(matches);
        } else {
            value = null;
        }
        ((Function1) this.$onResult.getValue()).invoke(StringsKt.trim((CharSequence) (value == null ? "" : value)).toString());
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Shifts by 2 dB, divides by 12 and then clamps: -2 dB gives 0, 4 dB gives 0.5, 10 dB
        // gives 1, and 16 dB would give 1.5 but stays at 1.
        this.$rmsLevel.setValue(Float.valueOf(RangesKt.coerceIn((rmsdB + 2.0f) / 12.0f, 0.0f, 1.0f)));
    }
}
