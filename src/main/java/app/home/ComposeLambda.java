/*
 * Holds the arguments of an ArtworkBackgrounds.showArtworkBackground call and replays them. invoke
 * takes a Composer and an int and calls showArtworkBackground with the captured callbacks, enabled
 * flag and modifier. Both switch branches make the same call, so switchId does not change the
 * result.
 */
package app.home;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
      public final int switchId;
      public final Function0 onClick;
      public final boolean enabled;
      public final Function0 onLongClick;
      public final Function0 onCancel;
      public final Modifier modifier;
      /**
       * Private, unlike the other captured values; its only use is to build the change flags
       * handed on in invoke.
       */
      private final int mask;

      public ComposeLambda(Function0 onClick, boolean enabled, Function0 onLongClick, Function0 onCancel, Modifier modifier, int mask, int switchId) {
            this.switchId = switchId;
            this.onClick = onClick;
            this.enabled = enabled;
            this.onLongClick = onLongClick;
            this.onCancel = onCancel;
            this.modifier = modifier;
            this.mask = mask;
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            switch (this.switchId) {
                  case 0: {
                        Composer $composer = (Composer)p1;
                        ((Number)p2).intValue();
                        // The mask carried by p2 is unboxed but not used; every re-invocation
                        // passes the captured mask with the force bit set.
                        int $changed = ComposerKt.updateChangedFlags(this.mask | 1);
                        // Arguments go in constructor order, leaving out mask and switchId:
                        // onClick, enabled, onLongClick, onCancel and modifier, followed by the
                        // composer and flags.
                        ArtworkBackgrounds.showArtworkBackground(this.onClick, this.enabled, this.onLongClick, this.onCancel, this.modifier, $composer, $changed);
                        return Unit.INSTANCE;
                  }
                  default: {
                        Composer $composer = (Composer)p1;
                        ((Number)p2).intValue();
                        int $changed = ComposerKt.updateChangedFlags(this.mask | 1);
                        ArtworkBackgrounds.showArtworkBackground(this.onClick, this.enabled, this.onLongClick, this.onCancel, this.modifier, $composer, $changed);
                        return Unit.INSTANCE;
                  }
            }
      }
}
