/*
 * Stores the arguments of one LegacySidebarItem call and replays them when invoked with a
 * Composer, passing changed flags built from a constant rather than from the value it receives.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt#LegacySidebarItem} with the captured arguments. */
public final class ActionRowContent implements Function2 {
  public final String label;
  public final Integer count;
  /**
   * Holds an ImageVector despite its name, and passes it third to LegacySidebarItem.
   */
  public final androidx.compose.ui.graphics.vector.ImageVector textState;
  public final boolean isEnabled;
  public final boolean isSelected;
  public final androidx.compose.ui.Modifier modifier;
  public final Function0 onClick;

  public ActionRowContent(
      String label,
      Integer count,
      androidx.compose.ui.graphics.vector.ImageVector textState,
      boolean isEnabled,
      boolean isSelected,
      androidx.compose.ui.Modifier modifier,
      Function0 onClick,
      int flags) {
    this.label = label;
    this.count = count;
    this.textState = textState;
    this.isEnabled = isEnabled;
    this.isSelected = isSelected;
    this.modifier = modifier;
    this.onClick = onClick;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).getClass();
    // Only the low bit is set. DrawerContent and ProfileContentLambda pass this same bit to
    // shouldExecute as their force flag. changedArg is cast and then dropped.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(1);
    SidebarKt.LegacySidebarItem(label, count, textState, isEnabled, isSelected, modifier, onClick, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
