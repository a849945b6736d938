/*
 * Captures every input of the hero section so it can be replayed later as a composable lambda
 * taking a composer and change flags. The constructor only stores the values. invoke passes all 25
 * of them, in order, to MediaDetailsKt.HeroSection along with the composer. No state is shared
 * beyond the captured references.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MDBListRatings;
import com.teltavan.tv.domain.model.Meta;
import com.teltavan.tv.domain.model.NextToWatch;
import com.teltavan.tv.domain.model.Video;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DetailScreenContent implements Function2 {
   public final Meta meta;
   public final Video video;
   public final NextToWatch nextToWatch;
   public final Function0 onPlay;
   public final Function0 onTrailer;
   public final boolean isFavorite;
   public final Function0 onFavorite;
   public final Function0 onShare;
   public final boolean isWatched;
   public final boolean isLoading;
   public final Function0 onBack;
   public final boolean hasError;
   public final Function0 onRetry;
   public final boolean isTrailerReady;
   public final MDBListRatings ratings;
   public final boolean showRatings;
   public final Float rating;
   public final boolean showCast;
   public final boolean showSimilar;
   /**
    * Despite its name this is a FocusRequester, and it is passed in the slot HeroSection takes at
    * this position.
    */
   public final FocusRequester scrollState;
   public final int tabIndex;
   public final Function0 onTab;
   public final Function0 onEpisode;
   public final Function0 onSeason;
   public final Function3 content;

   /**
    * The $changed argument is accepted but not stored, so invoke cannot use it.
    */
   public DetailScreenContent(Meta meta, Video video, NextToWatch nextToWatch, Function0 onPlay, Function0 onTrailer, boolean isFavorite, Function0 onFavorite, Function0 onShare, boolean isWatched, boolean isLoading, Function0 onBack, boolean hasError, Function0 onRetry, boolean isTrailerReady, MDBListRatings ratings, boolean showRatings, Float rating, boolean showCast, boolean showSimilar, FocusRequester scrollState, int tabIndex, Function0 onTab, Function0 onEpisode, Function0 onSeason, Function3 content, int $changed) {
      this.meta = meta;
      this.video = video;
      this.nextToWatch = nextToWatch;
      this.onPlay = onPlay;
      this.onTrailer = onTrailer;
      this.isFavorite = isFavorite;
      this.onFavorite = onFavorite;
      this.onShare = onShare;
      this.isWatched = isWatched;
      this.isLoading = isLoading;
      this.onBack = onBack;
      this.hasError = hasError;
      this.onRetry = onRetry;
      this.isTrailerReady = isTrailerReady;
      this.ratings = ratings;
      this.showRatings = showRatings;
      this.rating = rating;
      this.showCast = showCast;
      this.showSimilar = showSimilar;
      this.scrollState = scrollState;
      this.tabIndex = tabIndex;
      this.onTab = onTab;
      this.onEpisode = onEpisode;
      this.onSeason = onSeason;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(1);
      // Arguments are matched by position only. Nine are Function0 and seven are boolean, so
      // swapping two of the same type still compiles but wires the wrong callback or flag into the
      // hero section.
      MediaDetailsKt.HeroSection(this.meta, this.video, this.nextToWatch, this.onPlay, this.onTrailer, this.isFavorite, this.onFavorite, this.onShare, this.isWatched, this.isLoading, this.onBack, this.hasError, this.onRetry, this.isTrailerReady, this.ratings, this.showRatings, this.rating, this.showCast, this.showSimilar, this.scrollState, this.tabIndex, this.onTab, this.onEpisode, this.onSeason, this.content, $composer, $dirty1);
      return Unit.INSTANCE;
   }
}
