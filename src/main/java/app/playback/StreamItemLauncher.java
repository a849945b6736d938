/*
 * Captures the arguments of one StreamListKt.showStreamCard call so the composer can repeat it.
 * invoke passes the stored stream, flags, list state, callbacks and focus requester back in
 * constructor order, with the composer it is given. The trailing changed constructor parameter is
 * not stored.
 */
package app.playback;

import com.teltavan.tv.domain.model.Stream;

import androidx.compose.ui.focus.FocusRequester;
import app.search.AdPlacement;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StreamItemLauncher implements Function2 {
   public final Function0 onDismiss;
   public final Stream stream;
   public final boolean isSelected;
   public final boolean isEnabled;
   public final AdPlacement listState;
   public final boolean isFavorite;
   public final Function0 onClick;
   public final FocusRequester badgeState;
   public final Function1 onLongClick;

   public StreamItemLauncher(Stream stream, boolean isSelected, boolean isEnabled, AdPlacement listState, boolean isFavorite, Function0 onClick, FocusRequester badgeState, Function1 onLongClick, Function0 onDismiss, int changed) {
      this.stream = stream;
      this.isSelected = isSelected;
      this.isEnabled = isEnabled;
      this.listState = listState;
      this.isFavorite = isFavorite;
      this.onClick = onClick;
      this.badgeState = badgeState;
      this.onLongClick = onLongClick;
      this.onDismiss = onDismiss;
   }

   /**
    * The incoming mask is ignored and flags come from updateChangedFlags(1). Since every field is
    * final, the same values go out on every run.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int flags = ComposerKt.updateChangedFlags(1);
      StreamListKt.showStreamCard(this.stream, this.isSelected, this.isEnabled, this.listState, this.isFavorite, this.onClick, this.badgeState, this.onLongClick, this.onDismiss, composer, flags);
      return Unit.INSTANCE;
   }
}
