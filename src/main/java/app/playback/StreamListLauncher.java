/*
 * Captures the arguments of one StreamListKt.showStreamGroups call so it can be composed again.
 * Each invoke forwards every field, in constructor order, plus the composer it is given. Nothing
 * is recomputed between runs, so the lists and callbacks the caller passed stay the ones used. The
 * constructor's final changed parameter is discarded.
 */
package app.playback;

import java.util.List;

import app.search.AdPlacement;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StreamListLauncher implements Function2 {
   public final Function1 onSelect;
   public final int selectedIndex;
   public final boolean isEnabled;
   public final Function0 onRetry;
   public final int columns;
   public final List streams;
   public final List badges;
   public final String title;
   public final boolean isLoading;
   public final boolean isFavorite;
   public final AdPlacement listState;
   public final boolean isSelected;
   public final Function1 onAction;
   public final List sources;
   public final Function1 onDismiss;
   public final Function0 onBack;
   public final Function1 onClose;

   /**
    * Fields hold plain references to the caller's objects, so changes made to those lists after
    * construction show up on the next invoke.
    */
   public StreamListLauncher(List streams, Function1 onSelect, int selectedIndex, boolean isEnabled, Function0 onRetry, int columns, List badges, String title, boolean isLoading, boolean isFavorite, AdPlacement listState, boolean isSelected, Function1 onAction, List sources, Function1 onDismiss, Function0 onBack, Function1 onClose, int changed) {
      this.streams = streams;
      this.onSelect = onSelect;
      this.selectedIndex = selectedIndex;
      this.isEnabled = isEnabled;
      this.onRetry = onRetry;
      this.columns = columns;
      this.badges = badges;
      this.title = title;
      this.isLoading = isLoading;
      this.isFavorite = isFavorite;
      this.listState = listState;
      this.isSelected = isSelected;
      this.onAction = onAction;
      this.sources = sources;
      this.onDismiss = onDismiss;
      this.onBack = onBack;
      this.onClose = onClose;
   }

   /**
    * The change mask argument is unboxed only to be dropped. The flags sent come from
    * updateChangedFlags(1), so each rerun reports the same flag value whatever the caller passed.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int flags = ComposerKt.updateChangedFlags(1);
      StreamListKt.showStreamGroups(this.streams, this.onSelect, this.selectedIndex, this.isEnabled, this.onRetry, this.columns, this.badges, this.title, this.isLoading, this.isFavorite, this.listState, this.isSelected, this.onAction, this.sources, this.onDismiss, this.onBack, this.onClose, composer, flags);
      return Unit.INSTANCE;
   }
}
