/*
 * Replays one of two poster dialogs with captured arguments. switchId 0 calls
 * HomeScreenComposables.HomePosterDialog, and any other value calls
 * PosterDialogs.PosterActionsDialog. Both receive the same title, seven flags and four callbacks;
 * only the change flags differ, built from 100663297 for the first and from 1 for the second.
 */
package app.home;

import app.library3.PosterDialogs;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentToggleLambda implements Function2 {
      public final boolean visible;
      public final boolean selected;
      public final boolean pinned;
      public final boolean highlighted;
      public final boolean dimmed;
      public final String title;
      public final boolean enabled;
      public final boolean checked;
      public final Function0 onPlay;
      public final Function0 onRemove;
      public final Function0 onToggle;
      public final Function0 onDismiss;
      /**
       * Set once in the constructor; 0 selects HomePosterDialog and anything else
       * PosterActionsDialog.
       */
      public final int switchId;

      /**
       * The booleans run visible, enabled, checked, selected, pinned, highlighted, dimmed, both
       * here and in both calls, which differs from the field declaration order; keep this order
       * when adding or moving a flag.
       */
      public ContentToggleLambda(String title, boolean visible, boolean enabled, boolean checked, boolean selected, boolean pinned, boolean highlighted, boolean dimmed, Function0 onPlay, Function0 onRemove, Function0 onToggle, Function0 onDismiss, int $changed, int switchId) {
            this.switchId = switchId;
            this.title = title;
            this.visible = visible;
            this.enabled = enabled;
            this.checked = checked;
            this.selected = selected;
            this.pinned = pinned;
            this.highlighted = highlighted;
            this.dimmed = dimmed;
            this.onPlay = onPlay;
            this.onRemove = onRemove;
            this.onToggle = onToggle;
            this.onDismiss = onDismiss;
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            switch (this.switchId) {
                  case 0: {
                        Composer $composer = (Composer)p1;
                        ((Number)p2).intValue();
                        int $changed = ComposerKt.updateChangedFlags(100663297);
                        // Both dialogs get the same twelve values in the same order, so their
                        // parameter lists must stay aligned.
                        HomeScreenComposables.HomePosterDialog(this.title, this.visible, this.enabled, this.checked, this.selected, this.pinned, this.highlighted, this.dimmed, this.onPlay, this.onRemove, this.onToggle, this.onDismiss, $composer, $changed);
                        return Unit.INSTANCE;
                  }
                  default: {
                        Composer $composer = (Composer)p1;
                        ((Number)p2).intValue();
                        int $changed = ComposerKt.updateChangedFlags(1);
                        PosterDialogs.PosterActionsDialog(this.title, this.visible, this.enabled, this.checked, this.selected, this.pinned, this.highlighted, this.dimmed, this.onPlay, this.onRemove, this.onToggle, this.onDismiss, $composer, $changed);
                        return Unit.INSTANCE;
                  }
            }
      }
}
