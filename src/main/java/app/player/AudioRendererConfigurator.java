/*
 * Takes the audio renderer once it exists, records it on the player view model and sets its
 * passthrough, output channels and downmix normalization from values captured at construction.
 * Because the flags and settings are fixed per instance, a settings change needs a new instance of
 * this callback. After that it re-applies tracking from the current UI state and then the load
 * control, in that order, even when the renderer is null.
 */
package app.player;

import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;

import com.teltavan.tv.data.local.AudioOutputSettings;
import com.teltavan.tv.data.local.PlayerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioRendererConfigurator implements Function1 {
    public final PlayerViewModel2 owner;
    public final boolean useCustomChannels;
    public final AudioOutputSettings settings;
    public final PlayerSettings prefs;
    public final boolean forcePassthrough;

    public AudioRendererConfigurator(PlayerViewModel2 playerViewModel, boolean z, AudioOutputSettings audioOutputSettings, PlayerSettings settings, boolean z2) {
        this.owner = playerViewModel;
        this.useCustomChannels = z;
        this.settings = audioOutputSettings;
        this.prefs = settings;
        this.forcePassthrough = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        FfmpegAudioRenderer ffmpegAudioRenderer = (FfmpegAudioRenderer) obj;
        PlayerViewModel2 playerViewModel = this.owner;
        // Stored before the null check, so a null argument also clears the owner's reference.
        playerViewModel.ffmpegRenderer = ffmpegAudioRenderer;
        if (ffmpegAudioRenderer != null) {
             // Normalization is on exactly when downmix is off in preferences; e.g. downmixEnabled
             // true gives false. Only the custom-channel branch uses this value.
             boolean z = !this.prefs.downmixEnabled;
            ffmpegAudioRenderer.setForceOpticalPassthrough(this.forcePassthrough);
            if (this.useCustomChannels) {
                AudioOutputSettings f = this.settings;
                ffmpegAudioRenderer.setAudioOutputChannels(f.outputChannelMap, f.outputChannelCount);
                ffmpegAudioRenderer.setDownmixNormalizationEnabled(z);
            } else {
                // Without custom channels the mapping is cleared with null and a count of 0, and
                // normalization is forced off whatever the preferences say.
                ffmpegAudioRenderer.setAudioOutputChannels(null, 0);
                ffmpegAudioRenderer.setDownmixNormalizationEnabled(false);
            }
        }
        // Reads the state flow's value when this callback runs, not a value captured at
        // construction.
        PlayerViewModelActions.setTrackingEnabled(playerViewModel, ((PlayerUiState) playerViewModel.playerStateFlow.getValue()).trackingEnabled);
        PlayerViewModelActions.setLoadControl(playerViewModel);
        return Unit.INSTANCE;
    }
}
