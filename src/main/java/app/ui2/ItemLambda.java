/*
 * Holds the arguments of one AppUiUtils.SurfaceWithColors call and passes them on, in constructor
 * order, when invoked with a composer. The incoming changed value is not read. The stored flags,
 * with bit 0 set and run through ComposerKt.updateChangedFlags, take its place, and index goes
 * after them as the last argument.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Shape;
import app.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
   public final Modifier modifier;
   public final Shape colors;
   public final ProviderId spacing;
   public final LayoutSpacing insets;
   public final PaddingValues typography;
   public final ComposableLambda state;
   public final int flags;
   public final int index;

   public ItemLambda(Modifier modifier, Shape colors, ProviderId spacing, LayoutSpacing insets, PaddingValues typography, ComposableLambda state, int flags, int index) {
      this.modifier = modifier;
      this.colors = colors;
      this.spacing = spacing;
      this.insets = insets;
      this.typography = typography;
      this.state = state;
      this.flags = flags;
      this.index = index;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // For example, stored flags of 6 become 7 before updateChangedFlags sees them.
      int changed = ComposerKt.updateChangedFlags(this.flags | 1);
      AppUiUtils.SurfaceWithColors(this.modifier, this.colors, this.spacing, this.insets, this.typography, this.state, composer, changed, this.index);
      return Unit.INSTANCE;
   }
}
