/*
 * Holds the arguments of a SidebarContent call and replays them on invoke with a fixed changed
 * mask plus the low bit.
 */
package app.di;

import androidx.compose.runtime.MutableState;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link SidebarKt#SidebarContent} with the captured arguments. */
public final class ProfileEditorContent implements Function2 {
  /**
   * Passed first to SidebarContent, the slot ProfileContentLambda fills with the activity's
   * back-handled state.
   */
  public final MutableState contentState;
  public final androidx.navigation.NavController theme;
  public final String title;
  public final Set keys;
  public final List items;
  public final String subtitle;
  public final boolean isEnabled;
  public final String nameText;
  public final String colorHex;
  public final String avatarUrl;
  /**
   * Sits at the 11th position, where ProfileContentLambda passes hasItems. avatarUrl takes the
   * description slot, and onSave, onPick and onCancel take the tap, favourites and click
   * callbacks.
   */
  public final boolean isSaving;
  public final Function0 onSave;
  public final Function1 onPick;
  public final Function0 onCancel;

  public ProfileEditorContent(
      MutableState contentState,
      androidx.navigation.NavController theme,
      String title,
      Set keys,
      List items,
      String subtitle,
      boolean isEnabled,
      String nameText,
      String colorHex,
      String avatarUrl,
      boolean isSaving,
      Function0 onSave,
      Function1 onPick,
      Function0 onCancel,
      int flags) {
    this.contentState = contentState;
    this.theme = theme;
    this.title = title;
    this.keys = keys;
    this.items = items;
    this.subtitle = subtitle;
    this.isEnabled = isEnabled;
    this.nameText = nameText;
    this.colorHex = colorHex;
    this.avatarUrl = avatarUrl;
    this.isSaving = isSaving;
    this.onSave = onSave;
    this.onPick = onPick;
    this.onCancel = onCancel;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    ((Integer) changedArg).getClass();
    // 100663297 is 100663296 | 1, the mask ProfileContentLambda passes to SidebarContent with the
    // force bit added. Neither the caller's flags nor changedArg enter it.
    int changedFlags = app.state.ComposerKt.updateChangedFlags(100663297);
    SidebarKt.SidebarContent(contentState, theme, title, keys, items, subtitle, isEnabled, nameText, colorHex, avatarUrl, isSaving, onSave, onPick, onCancel, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
