/*
 * Draws one colour option of an indexed list. For the given index it reads field a of the b2.z in
 * colors and builds a key by joining b2.g0_2.D of that colour and hex with a colon. Unless
 * highlighted is set, it replaces the colour with b2.z.c(color, 0.35f). The option is selected
 * when D(color) equals argb. The key looks up the row's z1.x_2 in map. A ColorClickAction built
 * from the colour and onHover is remembered in the composer, and everything goes to
 * LanguageSelection.TrackItemRow.
 */
package app.player;

import java.util.List;
import java.util.Map;

import app.util.log.StringBuilderHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TrackItemContent implements Function4 {
    public final List colors;
    public final String hex;
    public final boolean highlighted;
    public final int argb;
    public final List selected;
    public final Function0 onClick;
    public final Map map;
    public final Function1 onSelect;
    public final Function1 onHover;

    public TrackItemContent(List colors, String hex, boolean highlighted, int argb, List selected, Function0 onClick, Map map, Function1 onSelect, Function1 onHover) {
        this.colors = colors;
        this.hex = hex;
        this.highlighted = highlighted;
        this.argb = argb;
        this.selected = selected;
        this.onClick = onClick;
        this.map = map;
        this.onSelect = onSelect;
        this.onHover = onHover;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        e0.c_2 measureBounds = (e0.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // If the caller left the scope bits (mask 6) and index bits (mask 48) at zero, they are
        // filled with 4 or 2 and with 32 or 16, meaning changed or unchanged.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // The body runs unless dirty has bits 2, 16 and 128 set and bit 1 clear; otherwise the
        // group is skipped.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            long color = ((b2.z) this.colors.get(index)).a;
            composerImpl.startReplaceGroup(-1706001253);
            // The same key is used to look up map, so an entry is found only if its key is
            // D(color) and hex joined by ':' in this way; a missing entry leaves requester null.
            String key = StringBuilderHelper.joinWith(b2.g0_2.D(color), this.hex, ":");
            long displayColor = this.highlighted ? color : b2.z.c(color, 0.35f);
            boolean isSelected = b2.g0_2.D(color) == this.argb;
            Object first = CollectionsKt.firstOrNull(this.selected);
            // onClick reaches the row only for the colour equal to field a of the first element of
            // selected. It is null when selected is empty, when its first element is not a b2.z,
            // or when the colours differ.
            Function0 function0 = (!(first instanceof b2.z) || color != ((b2.z) first).a) ? null : this.onClick;
            z1.x_2 requester = (z1.x_2) this.map.get(key);
            Function1 onHover = this.onHover;
            boolean invalid = composerImpl.changed(onHover) | composerImpl.changed(color);
            Object remembered = composerImpl.rememberedValue();
            // A new action is built when onHover or color differs, or when the stored value equals
            // app.state.ComposerCompanion.Empty; otherwise the stored one is reused.
            if (invalid || remembered == app.state.ComposerCompanion.Empty) {
                remembered = new ColorClickAction(color, onHover);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 onColorClick = (Function0) remembered;
            // onSelect is passed to TrackItemRow as given, while onHover reaches it only inside
            // the remembered ColorClickAction.
            LanguageSelection.TrackItemRow(displayColor, isSelected, this.highlighted, function0, requester, key, this.onSelect, onColorClick, composer, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
