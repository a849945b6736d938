/*
 * Stores the arguments of a SidebarActionRow call, including two sets of changed bits, and replays
 * the call on invoke.
 */
package app.di;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt2#SidebarActionRow} with the captured arguments. */
public final class SettingsRowContent implements Function2 {
  public final List options;
  public final String key;
  public final boolean isChecked;
  public final float width;
  public final float height;
  public final float padding;
  public final boolean isEnabled;
  public final boolean isVisible;
  public final boolean isSelected;
  /**
   * Holds a HazeState despite its name, and passes it tenth to SidebarActionRow.
   */
  public final dev.chrisbanes.haze.HazeState icon;
  /**
   * A RoundedCornerShape, passed eleventh.
   */
  public final androidx.compose.foundation.shape.RoundedCornerShape style;
  public final Map values;
  public final Function1 onChange;
  public final Function1 onSelect;
  public final String label;
  public final String hint;
  public final String summary;
  public final boolean isDanger;
  public final Function0 onClick;
  /**
   * flagsA and flagsB go to SidebarActionRow as its first and second changed ints, in that order.
   */
  public final int flagsA;
  public final int flagsB;

  public SettingsRowContent(
      List options,
      String key,
      boolean isChecked,
      float width,
      float height,
      float padding,
      boolean isEnabled,
      boolean isVisible,
      boolean isSelected,
      dev.chrisbanes.haze.HazeState icon,
      androidx.compose.foundation.shape.RoundedCornerShape style,
      Map values,
      Function1 onChange,
      Function1 onSelect,
      String label,
      String hint,
      String summary,
      boolean isDanger,
      Function0 onClick,
      int flagsA,
      int flagsB) {
    this.options = options;
    this.key = key;
    this.isChecked = isChecked;
    this.width = width;
    this.height = height;
    this.padding = padding;
    this.isEnabled = isEnabled;
    this.isVisible = isVisible;
    this.isSelected = isSelected;
    this.icon = icon;
    this.style = style;
    this.values = values;
    this.onChange = onChange;
    this.onSelect = onSelect;
    this.label = label;
    this.hint = hint;
    this.summary = summary;
    this.isDanger = isDanger;
    this.onClick = onClick;
    this.flagsA = flagsA;
    this.flagsB = flagsB;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Only the first mask gets the low force bit. For example, flagsA 4 and flagsB 4 become 5 and
    // 4 before updateChangedFlags.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(flagsA | 1);
    // flagsB is forwarded without the extra bit, so swapping the two fields would move the force
    // bit to the other int.
    int changedFlags1 = app.state.ComposerKt.updateChangedFlags(flagsB);
    // Arguments go out in constructor order, with composer and both masks last. Reordering the
    // fields would shift values into the wrong parameters.
    SidebarKt2.SidebarActionRow(options, key, isChecked, width, height, padding, isEnabled, isVisible, isSelected, icon, style, values, onChange, onSelect, label, hint, summary, isDanger, onClick, composer, changedFlags, changedFlags1);
    return Unit.INSTANCE;
  }
}
