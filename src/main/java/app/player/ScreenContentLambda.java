package app.player;

import app.tv.ui.MultiLambda;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds two callbacks that are kept across invokes, then passes them to subtitleStyleList
 * together with the captured settings, list state and options.
 */
public final class ScreenContentLambda implements Function2 {
    public final e1.l1_2 $brightness;
    public final int $config;
    public final e1.l1_2 $duration;
    public final e1.l1_2 $hasError;
    public final e1.l1_2 $isLoading;
    public final e1.l1_2 $isSelected;
    public final e1.l1_2 $isVisible;
    public final List $items;
    public final String $name;
    public final Function1 $onSelect;
    public final Map $options;
    public final e1.l1_2 $position;
    public final e1.l1_2 $progress;
    public final e1.l1_2 $speed;
    public final e0.d0_2 $store;
    public final e1.l1_2 $title;
    public final SubtitleStyleSettings $viewModel;
    public final e1.l1_2 $volume;

    public ScreenContentLambda(SubtitleStyleSettings viewModel, int config, e0.d0_2 store,
                               e1.l1_2 title, List items, String name, e1.l1_2 isVisible,
                               e1.l1_2 isLoading, e1.l1_2 isSelected, e1.l1_2 hasError,
                               e1.l1_2 progress, e1.l1_2 duration, Map options,
                               e1.l1_2 volume, e1.l1_2 brightness, e1.l1_2 speed, e1.l1_2 position,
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
        e1.p_2 c = (e1.p_2) composer;
        int changedFlags = ((Number) changed).intValue();
        e1.n0_2 composerImpl = (e1.n0_2) c;
        // U gets the low bit of `changed` and whether the two low bits differ from 2. For example,
        // changed 2 gives false as the second argument. When U returns false, only X runs.
        if (composerImpl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
            e1.l1_2 title = this.$title;
            // Non-short-circuit `|` makes f run for all nine inputs even after one returns true.
            // Using `||` would skip the remaining calls.
            boolean invalid = composerImpl.f(title);
            List items2 = this.$items;
            invalid = invalid | composerImpl.f(items2);
            String end = this.$name;
            invalid = invalid | composerImpl.f(end);
            e1.l1_2 isVisible = this.$isVisible;
            invalid = invalid | composerImpl.f(isVisible);
            e1.l1_2 isLoading = this.$isLoading;
            invalid = invalid | composerImpl.f(isLoading);
            e1.l1_2 isSelected = this.$isSelected;
            invalid = invalid | composerImpl.f(isSelected);
            e1.l1_2 hasError2 = this.$hasError;
            invalid = invalid | composerImpl.f(hasError2);
            e1.l1_2 progress2 = this.$progress;
            invalid = invalid | composerImpl.f(progress2);
            e1.l1_2 duration2 = this.$duration;
            invalid = invalid | composerImpl.f(duration2);
            Object restored = composerImpl.R();
            e1.f_2 empty = e1.o_2.a;
            // A new SubtitleFocusRestorer is built and handed to o0 only when an input reported a
            // change or R returned the e1.o_2.a sentinel. Otherwise the object from R is reused.
            if (invalid || restored == empty) {
                // The constructor takes `name` first, which differs from the order in which the
                // inputs were checked above.
                SubtitleFocusRestorer restoreSubtitleFocus = new SubtitleFocusRestorer(
                        end, title, items2, isVisible, isLoading, isSelected, hasError2, progress2, duration2);
                composerImpl.o0(restoreSubtitleFocus);
                restored = restoreSubtitleFocus;
            }
            Function0 onRestore = (Function0) restored;
            // This second key set rechecks hasError and adds volume, brightness, speed and
            // position. hasError is the only input shared with the first set.
            boolean boolL = composerImpl.f(hasError2);
            e1.l1_2 volume = this.$volume;
            boolean result = boolL | composerImpl.f(volume);
            e1.l1_2 brightness = this.$brightness;
            boolean result2 = result | composerImpl.f(brightness);
            e1.l1_2 speed = this.$speed;
            boolean result3 = result2 | composerImpl.f(speed);
            e1.l1_2 position = this.$position;
            boolean result4 = result3 | composerImpl.f(position);
            Object result5 = composerImpl.R();
            if (result4 || result5 == empty) {
                // `position` is declared e1.l1_2 but cast to e1.k3_2 here, so the value supplied
                // must also be an e1.k3_2.
                result5 = new MultiLambda(hasError2, (Object) volume, (Object) brightness, (Object) speed, (e1.k3_2) position, 12);
                composerImpl.o0(result5);
            }
            Function1 onSelect2 = (Function1) result5;
            // The memoized Function1 comes before the caller's own onSelect, and the final
            // argument is always 0.
            LanguageSelection.subtitleStyleList(this.$viewModel, this.$config, this.$store,
                    onRestore, this.$options,
                    onSelect2, this.$onSelect,
                    c, 0);
        } else {
            composerImpl.X();
        }
        return Unit.INSTANCE;
    }
}
