/*
 * Bundles three unrelated no-argument callbacks, and the constructor used fixes which one invoke
 * runs. Variant 0 decides whether a hero trailer may play, variant 1 assembles a
 * ModernHeroSceneState from three triple- and boolean-valued states, and variant 2 consumes a
 * pending stream request and launches it. The Object-typed fields change meaning per variant and
 * are cast back inside each case. flagState is read in variants 0 and 1 and cleared in variant 2.
 */
package app.home;

import android.content.Context;

import app.streams.StreamsViewModel;
import app.playback.StreamListKt;
import app.playback.StreamPlaybackInfo;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class TrailerStateLambda implements Function0 {
    public final int variant;
    public final State primaryState;
    public final boolean enabled;
    /**
     * In variant 0 and variant 1 this holds a State. In variant 2 it holds the CoroutineScope used
     * for the launch.
     */
    public final Object secondary;
    /**
     * A State in variants 0 and 1, and the StreamsViewModel in variant 2.
     */
    public final Object tertiary;
    public final MutableState flagState;
    /**
     * The playback target in variant 0, a boolean State in variant 1, and the Android Context in
     * variant 2.
     */
    public final Object payload;

    public TrailerStateLambda(State state, boolean enabled, State state2, MutableState mutableState, FocusedPosterTrailerPlaybackTarget focusedPosterTrailerPlaybackTarget, State state3) {
        this.variant = 0;
        this.primaryState = state;
        this.enabled = enabled;
        this.secondary = state2;
        this.flagState = mutableState;
        this.payload = focusedPosterTrailerPlaybackTarget;
        this.tertiary = state3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.flagState;
        switch (i) {
            case 0: {
                State state = (State) this.secondary;
                FocusedPosterTrailerPlaybackTarget focusedPosterTrailerPlaybackTarget = (FocusedPosterTrailerPlaybackTarget) this.payload;
                State labelState = (State) this.tertiary;
                CharSequence trailerLabel;
                // True only when the primary state is true, enabled is set, the secondary and flag
                // states are both false, the target is HERO_MEDIA, and the first element of the
                // tertiary pair is non-null and not blank. A label of "  " therefore yields false.
                // Checks run left to right and stop at the first false one.
                return Boolean.valueOf(((Boolean) this.primaryState.getValue()).booleanValue() && this.enabled && !((Boolean) state.getValue()).booleanValue() && !((Boolean) mutableState.getValue()).booleanValue() && focusedPosterTrailerPlaybackTarget == FocusedPosterTrailerPlaybackTarget.HERO_MEDIA && (trailerLabel = (CharSequence) ((Pair) labelState.getValue()).getFirst()) != null && !StringsKt.isBlank(trailerLabel));
            }
            case 1: {
                State state2 = (State) this.secondary;
                State state3 = (State) this.tertiary;
                boolean enabled = this.enabled;
                State state4 = (State) this.payload;
                // The primary triple is (backdrop url, hero preview, series flag). The secondary
                // triple is (video url, audio url, playback key).
                Triple triple = (Triple) this.primaryState.getValue();
                String backdropUrl = (String) triple.component1();
                HeroPreview heroPreview = (HeroPreview) triple.component2();
                boolean isSeriesContent = ((Boolean) triple.component3()).booleanValue();
                Triple triple2 = (Triple) state2.getValue();
                String videoUrl = (String) triple2.component1();
                String audioUrl = (String) triple2.component2();
                String playbackKey = (String) triple2.component3();
                // Series content drops the hero preview, so the scene gets a null preview while
                // the series flag stays true.
                if (isSeriesContent) {
                    heroPreview = null;
                }
                return new ModernHeroSceneState(backdropUrl, heroPreview, isSeriesContent, ((Boolean) state3.getValue()).booleanValue(), ((Boolean) mutableState.getValue()).booleanValue(), videoUrl, audioUrl, playbackKey, ((Boolean) state4.getValue()).booleanValue(), enabled);
            }
            default: {
                MutableState playbackInfoState = (MutableState) this.primaryState;
                // The flag is cleared first, whether or not a stream is launched below.
                mutableState.setValue(Boolean.FALSE);
                StreamPlaybackInfo streamPlaybackInfo = (StreamPlaybackInfo) playbackInfoState.getValue();
                // A launch happens only when playback info exists and has either a URL or torrent
                // data. Info with a null URL that is not a torrent is dropped without a launch.
                if (streamPlaybackInfo != null && (streamPlaybackInfo.getUrl() != null || streamPlaybackInfo.isTorrent())) {
                    StreamListKt.launchStream((CoroutineScope) this.secondary, (StreamsViewModel) this.tertiary, this.enabled, (Context) this.payload, streamPlaybackInfo);
                }
                // The pending info is cleared in every case, so each request is handled at most
                // once.
                playbackInfoState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 1 constructor: the four states map in order to primary, secondary, tertiary and
     * payload.
     */
    public TrailerStateLambda(State state, State state2, State state3, State state4, boolean enabled, MutableState mutableState) {
        this.variant = 1;
        this.primaryState = state;
        this.secondary = state2;
        this.tertiary = state3;
        this.payload = state4;
        this.enabled = enabled;
        this.flagState = mutableState;
    }

    /**
     * Variant 2 constructor: the first state becomes flagState and the second becomes the pending
     * playback info read by invoke.
     */
    public TrailerStateLambda(MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, StreamsViewModel detailViewModel, boolean enabled, Context context) {
        this.variant = 2;
        this.flagState = mutableState;
        this.primaryState = mutableState2;
        this.secondary = coroutineScope;
        this.tertiary = detailViewModel;
        this.enabled = enabled;
        this.payload = context;
    }
}
