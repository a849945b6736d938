/*
 * Composable callback that, when the composer lets it run, remembers two callbacks and then
 * renders LanguageSelection.subtitleStyleList with them. The first is a SubtitleFocusRestorer
 * keyed on nine captured values: title, items, name and six more MutableState fields. The second
 * is a MultiLambda keyed on hasError, volume, brightness, speed and position. The two
 * rememberedValue/updateRememberedValue pairs run in a fixed order, so each read meets the slot
 * written by its own update. viewModel, config, store, options and onSelect are passed straight
 * through without being remembered.
 */
package app.player;

import app.tv.ui.MultiLambda;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final androidx.compose.runtime.MutableState $brightness;
    /**
     * Plain int passed as the second argument of subtitleStyleList. It is not part of any remember
     * key.
     */
    public final int $config;
    public final androidx.compose.runtime.MutableState $duration;
    public final androidx.compose.runtime.MutableState $hasError;
    public final androidx.compose.runtime.MutableState $isLoading;
    public final androidx.compose.runtime.MutableState $isSelected;
    public final androidx.compose.runtime.MutableState $isVisible;
    public final List $items;
    public final String $name;
    /**
     * The caller's callback, passed to subtitleStyleList as is. It is neither wrapped nor used as
     * a key.
     */
    public final Function1 $onSelect;
    public final Map $options;
    public final androidx.compose.runtime.MutableState $position;
    public final androidx.compose.runtime.MutableState $progress;
    public final androidx.compose.runtime.MutableState $speed;
    public final e0.d0_2 $store;
    public final androidx.compose.runtime.MutableState $title;
    public final SubtitleStyleSettings $viewModel;
    public final androidx.compose.runtime.MutableState $volume;

    public ScreenContentLambda(SubtitleStyleSettings viewModel, int config, e0.d0_2 store,
                               androidx.compose.runtime.MutableState title, List items, String name, androidx.compose.runtime.MutableState isVisible,
                               androidx.compose.runtime.MutableState isLoading, androidx.compose.runtime.MutableState isSelected, androidx.compose.runtime.MutableState hasError,
                               androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState duration, Map options,
                               androidx.compose.runtime.MutableState volume, androidx.compose.runtime.MutableState brightness, androidx.compose.runtime.MutableState speed, androidx.compose.runtime.MutableState position,
                               Function1 onSelect) {

        this.$viewModel = viewModel;
        this.$config = config;
        this.$store = store;
        this.$title = title;
        this.$items = items;
        this.$name = name;
        this.$isVisible = isVisible;
        this.$isLoading = isLoading;
        this.$isSelected = isSelected;
        this.$hasError = hasError;
        this.$progress = progress;
        this.$duration = duration;
        this.$options = options;
        this.$volume = volume;
        this.$brightness = brightness;
        this.$speed = speed;
        this.$position = position;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) c;
        // For example, changedFlags 2 gives (2 & 3) == 2, so shouldExecute receives false and the
        // body may be skipped. With changedFlags 0 the first argument is true and the body runs.
        if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            androidx.compose.runtime.MutableState title = this.$title;
            // Keys are combined with the non-short-circuit | so that every changed() call runs on
            // every pass. Each call consumes composer state, and skipping one with || would
            // misalign the later comparisons.
            boolean invalid = composerImpl.changed(title);
            List items2 = this.$items;
            invalid = invalid | composerImpl.changed(items2);
            String end = this.$name;
            invalid = invalid | composerImpl.changed(end);
            androidx.compose.runtime.MutableState isVisible = this.$isVisible;
            invalid = invalid | composerImpl.changed(isVisible);
            androidx.compose.runtime.MutableState isLoading = this.$isLoading;
            invalid = invalid | composerImpl.changed(isLoading);
            androidx.compose.runtime.MutableState isSelected = this.$isSelected;
            invalid = invalid | composerImpl.changed(isSelected);
            androidx.compose.runtime.MutableState hasError2 = this.$hasError;
            invalid = invalid | composerImpl.changed(hasError2);
            androidx.compose.runtime.MutableState progress2 = this.$progress;
            invalid = invalid | composerImpl.changed(progress2);
            androidx.compose.runtime.MutableState duration2 = this.$duration;
            invalid = invalid | composerImpl.changed(duration2);
            Object restored = composerImpl.rememberedValue();
            Object empty = app.state.ComposerCompanion.Empty;
            // A new SubtitleFocusRestorer is built and handed to updateRememberedValue only when an input reported a
            // change or R returned the app.state.ComposerCompanion.Empty sentinel. Otherwise the object from R is reused.
            if (invalid || restored == empty) {
                SubtitleFocusRestorer restoreSubtitleFocus = new SubtitleFocusRestorer(
                        end, title, items2, isVisible, isLoading, isSelected, hasError2, progress2, duration2);
                composerImpl.updateRememberedValue(restoreSubtitleFocus);
                restored = restoreSubtitleFocus;
            }
            // The remembered object must be a Function0, because subtitleStyleList takes it in the
            // restore slot.
            Function0 onRestore = (Function0) restored;
            // hasError is a key for both callbacks, so a change in it rebuilds both of them.
            boolean boolL = composerImpl.changed(hasError2);
            androidx.compose.runtime.MutableState volume = this.$volume;
            boolean result = boolL | composerImpl.changed(volume);
            androidx.compose.runtime.MutableState brightness = this.$brightness;
            boolean result2 = result | composerImpl.changed(brightness);
            androidx.compose.runtime.MutableState speed = this.$speed;
            boolean result3 = result2 | composerImpl.changed(speed);
            androidx.compose.runtime.MutableState position = this.$position;
            boolean result4 = result3 | composerImpl.changed(position);
            // This second read comes after the first pair has finished, so it sees the slot meant
            // for the MultiLambda.
            Object result5 = composerImpl.rememberedValue();
            if (result4 || result5 == empty) {
                // `position` is declared androidx.compose.runtime.MutableState but cast to androidx.compose.runtime.State here, so the value supplied
                // must also be an androidx.compose.runtime.State.
                result5 = new MultiLambda(hasError2, (Object) volume, (Object) brightness, (Object) speed, (androidx.compose.runtime.State) position, 12);
                composerImpl.updateRememberedValue(result5);
            }
            // A Function1 cast is required by the parameter position in subtitleStyleList.
            Function1 onSelect2 = (Function1) result5;
            // Changed flags of 0 are passed, so subtitleStyleList compares its own inputs rather
            // than relying on this caller.
            LanguageSelection.subtitleStyleList(this.$viewModel, this.$config, this.$store,
                    onRestore, this.$options,
                    onSelect2, this.$onSelect,
                    c, 0);
        } else {
            // The body is skipped, so both remembered callbacks and the rendered list stay as they
            // were from the previous run.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
