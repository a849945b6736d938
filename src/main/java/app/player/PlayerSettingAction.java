/*
 * Sends one subtitle-style event through callback, chosen by kind and computed from the current
 * SubtitleStyleSettings. The kinds form pairs with the same effect: 0 and 10 shrink the size by
 * 10, 1 and every unlisted kind grow it by 10, 2 and 8 lower the vertical offset by 5, 3 and 9
 * raise it by 5, 4 and 7 flip bold, and 5 and 6 flip the outline.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.teltavan.tv.data.local.SubtitleStyleSettings;

public final class PlayerSettingAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final SubtitleStyleSettings settings;

    public PlayerSettingAction(Function1 function1, SubtitleStyleSettings subtitleStyleSettings, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.settings = subtitleStyleSettings;
    }

    @Override
    public final Object invoke() {
        // No clamping is done here. A size of 10 with kind 0 sends OnSetSubtitleSize(0), and an
        // offset of 0 with kind 2 sends OnSetSubtitleVerticalOffset(-5), so the receiver must
        // enforce any limits.
        switch (this.kind) {
            case 0:
                this.callback.invoke(new OnSetSubtitleSize(this.settings.getSize() - 10));
                return Unit.INSTANCE;
            case 1:
                // A size of 100 with kind 1 sends OnSetSubtitleSize(110), read from the settings
                // at the moment of invocation rather than at construction.
                this.callback.invoke(new OnSetSubtitleSize(this.settings.getSize() + 10));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(new OnSetSubtitleVerticalOffset(this.settings.getVerticalOffset() - 5));
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(new OnSetSubtitleVerticalOffset(this.settings.getVerticalOffset() + 5));
                return Unit.INSTANCE;
            case 4:
                // The toggles also read the flag at invocation: bold false sends
                // SetSubtitleBold(true), and running again against unchanged settings sends true
                // again.
                this.callback.invoke(new SetSubtitleBold(!this.settings.getBold()));
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(new OnSetSubtitleOutlineEnabled(!this.settings.getOutlineEnabled()));
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(new OnSetSubtitleOutlineEnabled(!this.settings.getOutlineEnabled()));
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(new SetSubtitleBold(!this.settings.getBold()));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(new OnSetSubtitleVerticalOffset(this.settings.getVerticalOffset() - 5));
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(new OnSetSubtitleVerticalOffset(this.settings.getVerticalOffset() + 5));
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(new OnSetSubtitleSize(this.settings.getSize() - 10));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new OnSetSubtitleSize(this.settings.getSize() + 10));
                return Unit.INSTANCE;
        }
    }
}
