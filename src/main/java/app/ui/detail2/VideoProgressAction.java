/*
 * Captures the inputs of the video details view and replays them as a lambda taking a composer and
 * flags. The constructor stores 15 values, and invoke passes them in the same order to
 * DetailScreensKt.VideoDetails with flags built from 1. The caller's changedArg and the
 * constructor's $changed are not used.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.Video;
import com.teltavan.tv.domain.model.WatchProgress;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoProgressAction implements Function2 {
   public final Video video;
   public final WatchProgress progress;
   /**
    * May be null, since it is a boxed Double.
    */
   public final Double duration;
   public final boolean hasResume;
   public final boolean isSeries;
   public final boolean isLoading;
   public final EpisodeCardMetrics playback;
   public final Function0 onPlay;
   public final Function0 onResume;
   public final FocusRequester primaryState;
   public final FocusRequester secondaryState;
   /**
    * The three focus requesters share one type, so only their position decides which slot each one
    * fills in VideoDetails.
    */
   public final FocusRequester tertiaryState;
   public final boolean isSelected;
   public final Function0 onClose;
   public final Function0 onDismiss;

   /**
    * The $changed argument is not stored.
    */
   public VideoProgressAction(Video video, WatchProgress progress, Double duration, boolean hasResume, boolean isSeries, boolean isLoading, EpisodeCardMetrics playback, Function0 onPlay, Function0 onResume, FocusRequester primaryState, FocusRequester secondaryState, FocusRequester tertiaryState, boolean isSelected, Function0 onClose, Function0 onDismiss, int $changed) {
      this.video = video;
      this.progress = progress;
      this.duration = duration;
      this.hasResume = hasResume;
      this.isSeries = isSeries;
      this.isLoading = isLoading;
      this.playback = playback;
      this.onPlay = onPlay;
      this.onResume = onResume;
      this.primaryState = primaryState;
      this.secondaryState = secondaryState;
      this.tertiaryState = tertiaryState;
      this.isSelected = isSelected;
      this.onClose = onClose;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
      // Function0 and boolean arguments are each passed by position. Reordering onPlay, onResume,
      // onClose and onDismiss, or the four booleans, still compiles but changes which handler or
      // flag each slot receives.
      DetailScreensKt.VideoDetails(this.video, this.progress, this.duration, this.hasResume, this.isSeries, this.isLoading, this.playback, this.onPlay, this.onResume, this.primaryState, this.secondaryState, this.tertiaryState, this.isSelected, this.onClose, this.onDismiss, $composer, $dirty);
      return Unit.INSTANCE;
   }
}
