/*
 * Captures the arguments of one CardContent.drawText call and replays them as a composable lambda
 * that takes a Composer and change bits.
 */
package app.home;

import app.state.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
  public final String text;
  public final TextStyle textStyle;
  public final long color;
  public final float fontSize;
  public final float lineHeight;
  public final boolean singleLine;

  /**
   * The flags argument is accepted but not stored.
   */
  public LabelContent(String text, TextStyle textStyle, long color, float fontSize, float lineHeight, boolean singleLine, int flags) {
    this.text = text;
    this.textStyle = textStyle;
    this.color = color;
    this.fontSize = fontSize;
    this.lineHeight = lineHeight;
    this.singleLine = singleLine;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // The incoming change bits are unboxed and then ignored; drawText always gets
    // updateChangedFlags(3073), whatever the caller passed.
    CardContent.drawText(this.text, this.textStyle, this.color, this.fontSize, this.lineHeight, this.singleLine, composer, ComposerKt.updateChangedFlags(3073));
    return Unit.INSTANCE;
  }
}
