/*
 * Composable body that reads several player MutableStates, builds six callbacks over them and
 * passes everything to LanguageSelection.show. Each callback is cached in the composer's
 * remembered slots and rebuilt only when a value it depends on reports a change, so recompositions
 * with unchanged inputs reuse the same callback instances. The slots are read in a fixed sequence
 * on every run, which ties the order of the six blocks together.
 */
package app.player;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.profileselect.PlaybackController;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.callbacks.AuthStateResetAction;
import app.ui5.LoginResultHandler;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

public final class PlayerScreenContent implements Function2 {
    public final Map labels;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState seasonState;
    public final MutableState episodeState;
    public final MutableState selectedState;
    public final MutableState playingState;
    public final MutableState positionState;
    public final MutableState volumeState;
    /**
     * Filled from the second list argument of the constructor; the first list becomes streams.
     */
    public final List tracks;
    public final MutableState qualityState;
    public final MutableState speedState;
    public final MutableState subtitleTrackState;
    public final MutableState audioState;
    public final MutableState sourceState;
    public final List streams;
    public final SubtitleStyleSettings settings;
    public final Map options;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final String sourceUrl;
    public final Function1 onSeek;
    public final Function1 onSelect;
    public final PlaybackController navController;
    public final MutableState activeState;
    public final boolean compact;

    /**
     * Argument order differs from field order: the first list is streams, the boolean is compact,
     * and the sixteen MutableStates follow with activeState last. New arguments must therefore be
     * matched by position, not by field layout.
     */
    public PlayerScreenContent(List list, boolean z, PlaybackController playbackController, Map map, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, List list2, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, SubtitleStyleSettings subtitleStyleSettings, Map map2, MutableState mutableState14, MutableState mutableState15, String str, Function1 function1, Function1 function12, MutableState mutableState16) {
        this.streams = list;
        this.compact = z;
        this.navController = playbackController;
        this.labels = map;
        this.titleState = mutableState;
        this.subtitleState = mutableState2;
        this.seasonState = mutableState3;
        this.episodeState = mutableState4;
        this.selectedState = mutableState5;
        this.playingState = mutableState6;
        this.positionState = mutableState7;
        this.volumeState = mutableState8;
        this.tracks = list2;
        this.qualityState = mutableState9;
        this.speedState = mutableState10;
        this.subtitleTrackState = mutableState11;
        this.audioState = mutableState12;
        this.sourceState = mutableState13;
        this.settings = subtitleStyleSettings;
        this.options = map2;
        this.errorState = mutableState14;
        this.loadingState = mutableState15;
        this.sourceUrl = str;
        this.onSeek = function1;
        this.onSelect = function12;
        this.activeState = mutableState16;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The first argument is true unless the low two bits of the mask equal 2. When
        // shouldExecute returns false, the else branch skips to the end of the group without
        // running the body.
        if (((ComposerImpl) composer).shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Reading these states during composition ties this body to them, so a later change to
            // the episode, title, subtitle or active index makes it run again.
            String str = (String) this.episodeState.getValue();
            String str2 = (String) this.titleState.getValue();
            String str3 = (String) this.subtitleState.getValue();
            int intValue2 = ((Number) this.activeState.getValue()).intValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The non-short-circuit | makes every changed call run even after one returns true.
            // Each call uses a composer slot, so || would shift the slots of later calls from one
            // composition to the next.
            boolean changed = composerImpl.changed(this.titleState) | composerImpl.changed(this.subtitleState);
            Object empty = ComposerCompanion.Empty;
            Object rememberedValue = composerImpl.rememberedValue();
            // Empty marks a slot that has never been written, as on the first composition, so the
            // callback is created then even though nothing reported a change.
            if (changed || rememberedValue == empty) {
                // Rebuilt when the title or subtitle state changes; passed to
                // LanguageSelection.show as a no-argument callback.
                rememberedValue = new AuthStateResetAction(this.titleState, this.subtitleState, 9);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            boolean changed2 = composerImpl.changed(this.seasonState) | composerImpl.changed(this.episodeState) | composerImpl.changed(this.selectedState) | composerImpl.changed(this.playingState) | composerImpl.changed(this.positionState) | composerImpl.changed(this.volumeState);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                // Keyed on the same six states it captures, so a changed state never leaves an
                // outdated handler in the slot.
                rememberedValue2 = new LoginResultHandler(this.seasonState, this.episodeState, this.selectedState, this.playingState, this.positionState, this.volumeState, 1);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            boolean changed3 = composerImpl.changed(this.tracks) | composerImpl.changed(this.qualityState) | composerImpl.changed(this.speedState) | composerImpl.changed(this.subtitleTrackState);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                // Keyed on tracks and on the quality, speed and subtitle-track states it captures;
                // the cached object is then used as a no-argument callback.
                rememberedValue3 = new FocusLanguageRailAction(this.subtitleTrackState, this.tracks, this.qualityState, this.speedState);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Function0 languageRailAction = (Function0) (KFunction) rememberedValue3;
            // Thirteen keys, one for each value passed to SubtitleStyleFocusAction. They include
            // the plain sourceUrl string, the settings and the options map, which the composer
            // compares directly rather than observing as state.
            boolean changed4 = composerImpl.changed(this.selectedState) | composerImpl.changed(this.seasonState) | composerImpl.changed(this.episodeState) | composerImpl.changed(this.streams) | composerImpl.changed(this.audioState) | composerImpl.changed(this.sourceState) | composerImpl.changed(this.settings) | composerImpl.changed(this.options) | composerImpl.changed(this.errorState) | composerImpl.changed(this.positionState) | composerImpl.changed(this.volumeState) | composerImpl.changed(this.loadingState) | composerImpl.changed(this.sourceUrl);
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new SubtitleStyleFocusAction(this.streams, this.sourceUrl, this.seasonState, this.episodeState, this.audioState, this.selectedState, this.sourceState, this.settings, this.options, this.errorState, this.positionState, this.volumeState, this.loadingState);
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            boolean changed5 = composerImpl.changed(this.audioState) | composerImpl.changed(this.seasonState) | composerImpl.changed(this.episodeState) | composerImpl.changed(this.selectedState) | composerImpl.changed(this.playingState) | composerImpl.changed(this.positionState) | composerImpl.changed(this.onSeek) | composerImpl.changed(this.sourceState);
            Object rememberedValue5 = composerImpl.rememberedValue();
            Object obj3 = rememberedValue5;
            if (changed5 || rememberedValue5 == empty) {
                // Kind 0 wraps onSeek. The next block builds kind 1 around onSelect with the same
                // seven states, and each is keyed on its own function, so replacing one callback
                // rebuilds only its handler.
                obj3 = new OptionSelectAction(this.onSeek, this.audioState, this.seasonState, this.episodeState, this.selectedState, this.playingState, this.positionState, this.sourceState, 0);
                composerImpl.updateRememberedValue(obj3);
            }
            boolean changed6 = composerImpl.changed(this.audioState) | composerImpl.changed(this.seasonState) | composerImpl.changed(this.episodeState) | composerImpl.changed(this.selectedState) | composerImpl.changed(this.playingState) | composerImpl.changed(this.positionState) | composerImpl.changed(this.onSelect) | composerImpl.changed(this.sourceState);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed6 || rememberedValue6 == empty) {
                rememberedValue6 = new OptionSelectAction(this.onSelect, this.audioState, this.seasonState, this.episodeState, this.selectedState, this.playingState, this.positionState, this.sourceState, 1);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            // The six callbacks follow the plain values in slot order; the final 0 is the changed
            // mask passed to LanguageSelection.show.
            LanguageSelection.show(str, this.streams, this.compact, this.navController, this.labels, str2, str3, intValue2, (Function0) rememberedValue, (Function1) rememberedValue2, languageRailAction, (Function0) (KFunction) rememberedValue4, (Function2) obj3, (Function2) rememberedValue6, composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
