/*
 * Stores the thirteen inputs of a continue-watching card. When invoked with a Composer, it passes
 * them to ModernCardRenderer.drawContinueWatchingRow in constructor order, together with change
 * flags built from the constant 1. This lets the card be drawn again with exactly the values it
 * was created with. Moving a value in the call would send, for example, cardHeight where cardWidth
 * is expected.
 */
package app.home;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingCardLambda implements Function2 {
      public final ContinueWatchingItem item;
      public final FocusRequester focusRequester;
      public final boolean selected;
      /**
       * cardWidth and cardHeight are plain floats passed through unchanged; no unit conversion
       * happens here.
       */
      public final float cardWidth;
      public final float cardHeight;
      public final boolean showProgress;
      public final boolean showLabel;
      public final ContinueWatchingCardStyle style;
      public final float cornerRadius;
      public final Function0 onClick;
      /**
       * onLongClick and onFocus take one argument while onClick takes none; what each one receives
       * is decided by the renderer.
       */
      public final Function1 onLongClick;
      public final Function1 onFocus;
      public final Modifier modifier;

      public ContinueWatchingCardLambda(ContinueWatchingItem item, FocusRequester focusRequester, boolean selected, float cardWidth, float cardHeight, boolean showProgress, boolean showLabel, ContinueWatchingCardStyle style, float cornerRadius, Function0 onClick, Function1 onLongClick, Function1 onFocus, Modifier modifier, int mask) {
            this.item = item;
            this.focusRequester = focusRequester;
            this.selected = selected;
            this.cardWidth = cardWidth;
            this.cardHeight = cardHeight;
            this.showProgress = showProgress;
            this.showLabel = showLabel;
            this.style = style;
            this.cornerRadius = cornerRadius;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
            this.onFocus = onFocus;
            this.modifier = modifier;
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            Composer $composer = (Composer)p1;
            ((Number)p2).intValue();
            int $changed = ComposerKt.updateChangedFlags(1);
            ModernCardRenderer.drawContinueWatchingRow(this.item, this.focusRequester, this.selected, this.cardWidth, this.cardHeight, this.showProgress, this.showLabel, this.style, this.cornerRadius, this.onClick, this.onLongClick, this.onFocus, this.modifier, $composer, $changed);
            return Unit.INSTANCE;
      }
}
