/*
 * Holds one SidebarItem call's arguments and repeats that call on invoke, adding the low force bit
 * to the stored flags.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt2#SidebarItem} with the captured arguments. */
public final class TextFieldContent implements Function2 {
  public final String label;
  public final Integer counter;
  /**
   * An ImageVector despite the name, passed third to SidebarItem.
   */
  public final androidx.compose.ui.graphics.vector.ImageVector textState;
  public final boolean isEnabled;
  public final boolean isSingleLine;
  /**
   * minHeight and maxHeight are forwarded as given; nothing here checks that one is below the
   * other.
   */
  public final float minHeight;
  public final float maxHeight;
  public final Function1 onValueChange;
  public final androidx.compose.ui.Modifier modifier;
  public final Function0 onAction;
  public final int flags;

  public TextFieldContent(
      String label,
      Integer counter,
      androidx.compose.ui.graphics.vector.ImageVector textState,
      boolean isEnabled,
      boolean isSingleLine,
      float minHeight,
      float maxHeight,
      Function1 onValueChange,
      androidx.compose.ui.Modifier modifier,
      Function0 onAction,
      int flags) {
    this.label = label;
    this.counter = counter;
    this.textState = textState;
    this.isEnabled = isEnabled;
    this.isSingleLine = isSingleLine;
    this.minHeight = minHeight;
    this.maxHeight = maxHeight;
    this.onValueChange = onValueChange;
    this.modifier = modifier;
    this.onAction = onAction;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).getClass();
    // flags | 1 sets bit 1, which DrawerContent reads as forceFlag. For example, stored flags 0
    // give 1. changedArg is only cast and plays no part.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(flags | 1);
    // Values go out in constructor order, with composer and the new flags last.
    SidebarKt2.SidebarItem(label, counter, textState, isEnabled, isSingleLine, minHeight, maxHeight, onValueChange, modifier, onAction, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
