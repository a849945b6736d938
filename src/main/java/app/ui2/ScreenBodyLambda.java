/*
 * Holds the fourteen arguments of one ContentPanel.AnnotatedStyledText call and passes them on, in
 * field order, when invoked with a composer. The incoming changed value is not read, and
 * updateChangedFlags(1) is passed in its place.
 */
package app.ui2;

import app.effect.ClickEffect;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.text.range.AnnotatedText;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class ScreenBodyLambda implements Function2 {
   public final AnnotatedText query;
   public final Modifier modifier;
   public final long width;
   public final long height;
   public final long fontSize;
   public final ClickEffect shape;
   public final long weight;
   public final int columns;
   public final boolean selected;
   public final int rows;
   public final int gap;
   public final Map extras;
   public final Function1 onClick;
   public final TextStyle theme;

   /**
    * The last constructor argument is not stored.
    */
   public ScreenBodyLambda(AnnotatedText query, Modifier modifier, long width, long height, long fontSize, ClickEffect shape, long weight, int columns, boolean selected, int rows, int gap, Map extras, Function1 onClick, TextStyle theme, int ignored) {
      this.query = query;
      this.modifier = modifier;
      this.width = width;
      this.height = height;
      this.fontSize = fontSize;
      this.shape = shape;
      this.weight = weight;
      this.columns = columns;
      this.selected = selected;
      this.rows = rows;
      this.gap = gap;
      this.extras = extras;
      this.onClick = onClick;
      this.theme = theme;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // No stored value affects this flags word, so every call passes the same one.
      int changed = ComposerKt.updateChangedFlags(1);
      ContentPanel.AnnotatedStyledText(this.query, this.modifier, this.width, this.height, this.fontSize, this.shape, this.weight, this.columns, this.selected, this.rows, this.gap, this.extras, this.onClick, this.theme, composer, changed);
      return Unit.INSTANCE;
   }
}
