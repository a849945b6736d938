/*
 * Defers one of three item composables. Each constructor fixes its own kind: kind 0 draws
 * NoopCommand.ToggleItem, kind 1 draws IndexMapper.ChannelItem, and kind 2 draws
 * SettingsScreens.AppIconItem. The untyped icon, modifier and onClick fields hold different types
 * for each kind, and invoke casts them back using that same kind. Every branch ignores the
 * incoming changed value and passes updateChangedFlags(1).
 */
package app.ui2;

import app.channels.HardcodedChannel;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;
import app.player.IndexMapper;
import app.settings.SettingsScreens;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import com.teltavan.tv.domain.model.AppIconOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
   public final int kind;
   public final Object icon;
   public final boolean selected;
   public final boolean enabled;
   public final Object modifier;
   public final Object onClick;

   /**
    * Sets kind 2. The trailing int, here and in the other two constructors, is not kept.
    */
   public IconLambda(AppIconOption icon, boolean selected, boolean enabled, Function0 onClick, Modifier modifier, int ignored) {
      this.kind = 2;
      this.icon = icon;
      this.selected = selected;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   /**
    * For kind 0, icon holds the toggle callback and onClick holds the ColorPalette, whatever their
    * names say.
    */
   public IconLambda(boolean selected, Function1 icon, Modifier modifier, boolean enabled, ColorPalette onClick, int ignored) {
      this.kind = 0;
      this.selected = selected;
      this.icon = icon;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   /**
    * For kind 1, modifier holds a FocusRequester rather than a Modifier.
    */
   public IconLambda(HardcodedChannel icon, boolean selected, boolean enabled, FocusRequester modifier, Function0 onClick, int ignored) {
      this.kind = 1;
      this.icon = icon;
      this.selected = selected;
      this.enabled = enabled;
      this.modifier = modifier;
      this.onClick = onClick;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int changed;
      Unit result;
      switch(this.kind) {
      case 0:
         Function1 onToggle = (Function1)this.icon;
         Modifier toggleModifier = (Modifier)this.modifier;
         ColorPalette palette = (ColorPalette)this.onClick;
         Composer toggleComposer = (Composer)composerArg;
         changed = ComposerKt.updateChangedFlags(1);
         NoopCommand.ToggleItem(this.selected, onToggle, toggleModifier, this.enabled, palette, toggleComposer, changed);
         result = Unit.INSTANCE;
         break;
      case 1:
         HardcodedChannel channel = (HardcodedChannel)this.icon;
         FocusRequester focusRequester = (FocusRequester)this.modifier;
         Function0 onChannelClick = (Function0)this.onClick;
         Composer channelComposer = (Composer)composerArg;
         changed = ComposerKt.updateChangedFlags(1);
         IndexMapper.ChannelItem(channel, this.selected, this.enabled, focusRequester, onChannelClick, channelComposer, changed);
         result = Unit.INSTANCE;
         break;
      // Only kind 2 reaches this branch, since kind is final and the three constructors set it to
      // 0, 1 or 2 alone.
      default:
         AppIconOption option = (AppIconOption)this.icon;
         Function0 onIconClick = (Function0)this.onClick;
         Modifier iconModifier = (Modifier)this.modifier;
         Composer iconComposer = (Composer)composerArg;
         changed = ComposerKt.updateChangedFlags(1);
         SettingsScreens.AppIconItem(option, this.selected, this.enabled, onIconClick, iconModifier, iconComposer, changed);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
