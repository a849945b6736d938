/*
 * Holds a PostPlayRecommendation, a text string, a visibility flag, two float sizes, three focus
 * requesters and two callbacks, and on each invoke passes them with the Composer to
 * IndexMapper.renderSubtitles.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class SubtitleRenderer implements Function2 {
    public final PostPlayRecommendation cues;
    public final String text;
    public final boolean isVisible;
    public final float fontSize;
    public final float lineSpacing;
    public final FocusRequester color;
    public final FocusRequester background;
    public final FocusRequester outline;
    public final Function0 onDismiss;
    public final Function1 onClick;

    /**
     * The trailing int is dropped; the two floats are stored as given with no range check.
     */
    public SubtitleRenderer(PostPlayRecommendation postPlayRecommendation, String str, boolean z, float f, float f2, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, Function0 function0, Function1 function1, int i) {
        this.cues = postPlayRecommendation;
        this.text = str;
        this.isVisible = z;
        this.fontSize = f;
        this.lineSpacing = f2;
        this.color = focusRequester;
        this.background = focusRequester2;
        this.outline = focusRequester3;
        this.onDismiss = function0;
        this.onClick = function1;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags are the fixed updateChangedFlags(1) value; the second argument is unboxed, so a
        // non-Number throws, but its value is not forwarded.
        IndexMapper.renderSubtitles(this.cues, this.text, this.isVisible, this.fontSize, this.lineSpacing, this.color, this.background, this.outline, this.onDismiss, this.onClick, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
