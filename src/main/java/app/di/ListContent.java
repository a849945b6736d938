/*
 * Holds the arguments of a SidebarGroup call and, on invoke, calls it again with the stored flags
 * plus the low force bit.
 */
package app.di;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt#SidebarGroup} with the captured arguments. */
public final class ListContent implements Function2 {
  public final List items;
  public final String title;
  public final Map values;
  public final boolean isEnabled;
  public final int flags;

  public ListContent(
      List items, String title, Map values, boolean isEnabled, int flags) {
    this.items = items;
    this.title = title;
    this.values = values;
    this.isEnabled = isEnabled;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).intValue();
    // flags | 1 keeps the caller's bits and sets bit 1, the bit DrawerContent reads as forceFlag.
    // changedArg is only unboxed.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(flags | 1);
    SidebarKt.SidebarGroup(items, title, values, isEnabled, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
