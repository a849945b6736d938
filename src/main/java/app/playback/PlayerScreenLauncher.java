/*
 * Holds the arguments of one StreamListKt.showStreamSection call so the composer can run that call
 * again. Each invoke passes every stored field back in the same order, together with the composer
 * it is given. The constructor takes isVisible first and theme near the end, unlike the field
 * order, and drops its trailing changed parameter. Between runs, only the composer and a flag
 * value built from the constant 1 go in fresh.
 */
package app.playback;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.search.AdPlacement;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerScreenLauncher implements Function2 {
   public final Modifier theme;
   public final String title;
   public final List streams;
   public final List sources;
   public final List addons;
   public final String subtitle;
   public final boolean isLoading;
   public final boolean isFavorite;
   public final AdPlacement listState;
   public final boolean isSelected;
   public final Function1 onSelect;
   public final Function0 onDismiss;
   public final Function1 onAction;
   public final int selectedIndex;
   public final boolean isEnabled;
   public final Function0 onRetry;
   public final Function0 onBack;
   public final boolean isVisible;

   /**
    * Arguments are stored as plain references with no null checks, so the lists stay shared with
    * the caller and later changes to them appear on the next invoke.
    */
   public PlayerScreenLauncher(boolean isVisible, String title, List streams, List sources, List addons, String subtitle, boolean isLoading, boolean isFavorite, AdPlacement listState, boolean isSelected, Function1 onSelect, Function0 onDismiss, Function1 onAction, int selectedIndex, boolean isEnabled, Function0 onRetry, Function0 onBack, Modifier theme, int changed) {
      this.isVisible = isVisible;
      this.title = title;
      this.streams = streams;
      this.sources = sources;
      this.addons = addons;
      this.subtitle = subtitle;
      this.isLoading = isLoading;
      this.isFavorite = isFavorite;
      this.listState = listState;
      this.isSelected = isSelected;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.onAction = onAction;
      this.selectedIndex = selectedIndex;
      this.isEnabled = isEnabled;
      this.onRetry = onRetry;
      this.onBack = onBack;
      this.theme = theme;
   }

   /**
    * The incoming change mask is unboxed and discarded. The flags sent come from
    * updateChangedFlags(1) instead, and the result is always Unit.INSTANCE.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int flags = ComposerKt.updateChangedFlags(1);
      StreamListKt.showStreamSection(this.isVisible, this.title, this.streams, this.sources, this.addons, this.subtitle, this.isLoading, this.isFavorite, this.listState, this.isSelected, this.onSelect, this.onDismiss, this.onAction, this.selectedIndex, this.isEnabled, this.onRetry, this.onBack, this.theme, composer, flags);
      return Unit.INSTANCE;
   }
}
