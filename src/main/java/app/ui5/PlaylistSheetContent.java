/*
 * Composable lambda that draws one channel sheet: invoke ignores the change flags it receives and
 * forwards the stored ChannelHit, its three flags and four callbacks to Items.renderChannelSheet.
 */
package app.ui5;

import iptv.ChannelHit;
import app.state.NodeUpdater;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistSheetContent implements Function2 {
    public final ChannelHit item;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onPlay;
    public final Function0 onRemove;

    public PlaylistSheetContent(ChannelHit item, boolean enabled, boolean selected, boolean expanded, Function0 onEdit, Function0 onDelete, Function0 onPlay, Function0 onRemove, int i) {
        this.item = item;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPlay = onPlay;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // The flags handed on are computed by NodeUpdater.keyHash(1) rather than taken from the
        // caller.
        Items.renderChannelSheet(this.item, this.enabled, this.selected, this.expanded, this.onEdit, this.onDelete, this.onPlay, this.onRemove, composer, NodeUpdater.keyHash(1));
        return Unit.INSTANCE;
    }
}
