/*
 * Keeps every argument of one settings-screen call so the screen can be drawn again. The
 * constructor stores six display booleans, two strings, the audio output settings, an index, a
 * safe-mode value, a decoder type, twelve callbacks and two flag words. invoke forwards them in
 * the same order to SettingsAction.settingsScreen with the composer it receives. All fields are
 * final, so each redraw replays exactly the values captured at construction.
 */
package app.settings;

import com.teltavan.tv.data.local.AudioDecoderType;
import com.teltavan.tv.data.local.AudioOutputSettings;
import com.teltavan.tv.data.local.AutoSafeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable2 implements Function2 {
   /**
    * The six booleans are passed first, in declaration order, and must keep that order to line up
    * with the parameters of settingsScreen.
    */
   public final boolean showHeader;
   public final boolean showFooter;
   public final boolean showSubtitle;
   public final boolean showBadge;
   public final boolean showIcon;
   public final boolean showDivider;
   public final String title;
   public final String subtitle;
   public final AudioOutputSettings settings;
   public final int index;
   public final AutoSafeMode state;
   public final AudioDecoderType item;
   /**
    * Callbacks that take an argument come before the no-argument ones; onSelect, onToggle and
    * onNameChange receive an Integer, onFocus a Boolean and onAction an AudioDecoderType.
    */
   public final Function1<? super Integer, Unit> onSelect;
   public final Function1<? super Integer, Unit> onToggle;
   public final Function0<Unit> onRemove;
   public final Function1<? super Boolean, Unit> onFocus;
   public final Function1<? super AudioDecoderType, Unit> onAction;
   public final Function1<? super Integer, Unit> onNameChange;
   public final Function0<Unit> onClick;
   public final Function0<Unit> onDismiss;
   public final Function0<Unit> onConfirm;
   public final Function0<Unit> onBack;
   public final Function0<Unit> onRetry;
   public final Function0<Unit> onClose;
   /**
    * Flag words replayed on each call; each is run through updateChangedFlags before it is passed
    * on.
    */
   public final int changedFlags;
   public final int changedFlags2;

   public SettingsScreenComposable2(final boolean showHeader, final boolean showFooter, final boolean showSubtitle, final boolean showBadge, final boolean showIcon, final boolean showDivider, final String title, final String subtitle, final AudioOutputSettings settings, final int index, final AutoSafeMode state, final AudioDecoderType item, final Function1<? super Integer, Unit> onSelect, final Function1<? super Integer, Unit> onToggle, final Function0<Unit> onRemove, final Function1<? super Boolean, Unit> onFocus, final Function1<? super AudioDecoderType, Unit> onAction, final Function1<? super Integer, Unit> onNameChange, final Function0<Unit> onClick, final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, final Function0<Unit> onBack, final Function0<Unit> onRetry, final Function0<Unit> onClose, final int changed, final int changedFlags, final int changedFlags2) {
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.showSubtitle = showSubtitle;
      this.showBadge = showBadge;
      this.showIcon = showIcon;
      this.showDivider = showDivider;
      this.title = title;
      this.subtitle = subtitle;
      this.settings = settings;
      this.index = index;
      this.state = state;
      this.item = item;
      this.onSelect = onSelect;
      this.onToggle = onToggle;
      this.onRemove = onRemove;
      this.onFocus = onFocus;
      this.onAction = onAction;
      this.onNameChange = onNameChange;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onBack = onBack;
      this.onRetry = onRetry;
      this.onClose = onClose;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   /**
    * The composer must be an androidx.compose.runtime.Composer. The second argument must be a non-null Integer because it is
    * cast and unboxed, yet its value is ignored.
    */
   public Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // Twenty-four stored values come first, then the composer, then three ints: a fixed 1 and
      // the two stored flag words, each run through updateChangedFlags. Unlike the content row, no
      // bit is forced on in the stored flags.
      SettingsAction.settingsScreen(this.showHeader, this.showFooter, this.showSubtitle, this.showBadge, this.showIcon, this.showDivider, this.title, this.subtitle, this.settings, this.index, this.state, this.item, this.onSelect, this.onToggle, this.onRemove, this.onFocus, this.onAction, this.onNameChange, this.onClick, this.onDismiss, this.onConfirm, this.onBack, this.onRetry, this.onClose, (androidx.compose.runtime.Composer)composer, app.state.ComposerKt.updateChangedFlags(1), app.state.ComposerKt.updateChangedFlags(this.changedFlags), app.state.ComposerKt.updateChangedFlags(this.changedFlags2));
      // Unit.INSTANCE is returned to satisfy the Object result that Function2 requires.
      return Unit.INSTANCE;
   }
}
