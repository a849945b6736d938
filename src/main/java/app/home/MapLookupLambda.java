/*
 * Deferred FocusRequester lookup. Each call reads keyState's current value and resolves it against
 * a shared map, returning FocusRequester.Default when no entry fits.
 */
package app.home;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
public final class MapLookupLambda implements Function0 {
    public final int mode;
    public final State keyState;
    public final Map lookup;

    public MapLookupLambda(State keyState, Map lookup, int mode) {
        this.mode = mode;
        this.keyState = keyState;
        this.lookup = lookup;
    }

    @Override
    public final Object invoke() {
        // Mode 0 expects a numeric key. For example, value 4 with entries only for 0 and 2 returns
        // the requester at 0, and an empty map yields the default.
        switch (mode) {
            case 0:
                // Look up by index, falling back to index 0
                Integer key = ((Number) keyState.getValue()).intValue();
                Map map1 = lookup;
                FocusRequester result = (FocusRequester) map1.get(key);

                if (result == null) {
                    result = (FocusRequester) map1.get(0);
                    if (result == null) {
                        return FocusRequester.Companion.getDefault();
                    }
                }
                return result;

            // Any other mode treats the value as a string and has no fallback entry, so a null key
            // or a key missing from the map returns the default.
            default:
                // Look up by string key
                String strKey = (String) keyState.getValue();

                FocusRequester strResult;
                if (strKey != null) {
                    strResult = (FocusRequester) lookup.get(strKey);
                    if (strResult != null) {
                        return strResult;
                    }
                }
                return FocusRequester.Companion.getDefault();
        }
    }
}
