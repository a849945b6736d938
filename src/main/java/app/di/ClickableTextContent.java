/*
 * Keeps the values of a ProfileHeader call, including its caller's flags, and on invoke repeats
 * that call with those flags carried forward.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt2#ProfileHeader} with the captured arguments. */
public final class ClickableTextContent implements Function2 {
  public final String text;
  public final String tag;
  public final String subtitle;
  public final boolean isEnabled;
  public final float weight;
  public final Function1 onClick;
  public final androidx.compose.ui.Modifier modifier;
  public final Function0 onLongClick;
  /**
   * Changed bits from the original call. invoke reuses them instead of the changedArg it receives.
   */
  public final int flags;

  public ClickableTextContent(
      String text,
      String tag,
      String subtitle,
      boolean isEnabled,
      float weight,
      Function1 onClick,
      androidx.compose.ui.Modifier modifier,
      Function0 onLongClick,
      int flags) {
    this.text = text;
    this.tag = tag;
    this.subtitle = subtitle;
    this.isEnabled = isEnabled;
    this.weight = weight;
    this.onClick = onClick;
    this.modifier = modifier;
    this.onLongClick = onLongClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).getClass();
    // OR-ing in 1 keeps the stored bits and adds the low bit that the composables here read as
    // their force flag. For example, flags 6 becomes 7 before updateChangedFlags runs.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(flags | 1);
    SidebarKt2.ProfileHeader(text, tag, subtitle, isEnabled, weight, onClick, modifier, onLongClick, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
