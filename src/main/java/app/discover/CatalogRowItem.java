/*
 * Draws one poster card of a lazy catalog row for the index Compose passes in. It reads the item
 * from the stored list and takes a z1.x_2 instance for that index from a shared map. It picks the
 * card's flag from one of two id sets and remembers three callbacks. It then passes all of these
 * to CardComponents.PosterCard.
 */
package app.discover;

import app.catalog.FolderActions;
import app.ui.detail.IntegerCallback;
import app.cards.PreviewCallback;

import com.teltavan.tv.domain.model.MetaPreview;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import app.ui8.CardComponents;
import app.ui8.PosterCardStyle;

public final class CatalogRowItem implements Function4<f0.k, Integer, androidx.compose.runtime.Composer, Integer, Unit> {
    /**
     * Go by how the constructor and invoke use these fields: $catalogRow holds the index-to-z1.x_2
     * map, $onFocusChange the MetaPreview list read by index, and $onSelect the card style.
     */
    public final Map $catalogRow;
    public final boolean $dimens;
    public final z1.x_2 $firstItemFocus;
    public final int $focusIndex;
    public final Function1 $items;
    public final Function2 $itemStates;
    public final Function1 $onLongPress;
    public final List $onFocusChange;
    public final PosterCardStyle $onSelect;
    public final Set $seriesIds;
    public final Set $movieIds;

    @Override
    public Unit invoke(f0.k lazyItemScope, Integer num, androidx.compose.runtime.Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }

    public CatalogRowItem(List list, boolean z, int i, z1.x_2 focusRequester, z1.x_2 focusRequester2, PosterCardStyle posterCardStyle, Function2 function2, Function1 function1, Function1 function12, Map map, Set set, Set set2) {
        this.$onFocusChange = list;
        this.$dimens = z;
        this.$focusIndex = i;
        this.$firstItemFocus = focusRequester;
        this.$onSelect = posterCardStyle;
        this.$itemStates = function2;
        this.$items = function1;
        this.$onLongPress = function12;
        this.$catalogRow = map;
        this.$seriesIds = set;
        this.$movieIds = set2;
    }

    public final void invoke(f0.k items, int index, androidx.compose.runtime.Composer composer, int i) {
        int i2;
        // When the caller has not already settled the items argument (bits 6 clear), the composer
        // is asked: 4 means changed and 2 means unchanged. The index uses 32 and 16 the same way
        // within bits 48.
        if ((i & 6) == 0) {
            i2 = (((androidx.compose.runtime.ComposerImpl) composer).changed(items) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // z is false only when the masked flags equal 146; i = 0 with both arguments unchanged
        // gives 2 | 16 = 18, which is not 146, so z is true.
        boolean z = (i2 & 147) != 146;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute(z, i2 & 1)) {
            // Throws IndexOutOfBoundsException for an index past the list's end, so the row's item
            // count must match this list's size.
            MetaPreview metaPreview = (MetaPreview) this.$onFocusChange.get(index);
            // The four rememberedValue reads below must keep this order, since each read takes the
            // next remembered slot of this group.
            composerImpl.startReplaceGroup(-1865371227);
            int i3 = (i2 & 112) ^ 48;
            // The index counts as changed when its flag bits are 32, or when bit 64 is set and the
            // composer reports a change; with flag 16, i3 is 32 and the result is false.
            boolean zIndex = i3 > 32 && composerImpl.changed(index) || (i2 & 48) == 32;
            Object objR = composerImpl.rememberedValue();
            Object empty = app.state.ComposerCompanion.Empty;
            // The map outlives this remembered slot, so an index whose slot is recreated gets back
            // the instance it had before instead of a new one.
            if (zIndex || objR == empty) {
                // One focus requester per item index, kept in the shared map
                Integer key = index;
                Map map = this.$catalogRow;
                Object cached = map.get(key);
                if (cached == null) {
                    cached = new z1.x_2();
                    map.put(key, cached);
                }
                objR = (z1.x_2) cached;
                composerImpl.updateRememberedValue(objR);
            }
            z1.x_2 itemFocus = (z1.x_2) objR;
            // With $dimens set, the item at $focusIndex uses the shared $firstItemFocus instead of
            // its per-index instance, though the map entry is still created above.
            if (this.$dimens && index == this.$focusIndex) {
                itemFocus = this.$firstItemFocus;
            }
            // The match ignores case: an api type of series or TV checks $seriesIds, and anything
            // else, a null type included, checks $movieIds, each by item id.
            boolean zFly = (!StringsKt.equals(metaPreview.getApiType(), "series", true)
                    && !StringsKt.equals(metaPreview.getApiType(), "tv", true) ? this.$movieIds : this.$seriesIds).contains(metaPreview.getId());
            u1.q_2 movieRequester = app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier.Companion, 0.0f, 3, 0.0f, 0.0f, 13);
            PosterCardStyle style = this.$onSelect;
            u1.q_2 modifier = androidx.compose.foundation.layout.b_2.r(movieRequester, style.width);
            Function2 function2 = this.$itemStates;
            boolean zF = composerImpl.changed(function2);
            // Each callback is rebuilt only when its captured inputs change: this one on index,
            // $itemStates or the item, the preview one on $items or the item, and the long-press
            // one on index or $onLongPress.
            boolean zF2 = (i3 > 32 && composerImpl.changed(index) || (i2 & 48) == 32) | zF | composerImpl.changed(metaPreview);
            Object objR2 = composerImpl.rememberedValue();
            if (zF2 || objR2 == empty) {
                objR2 = new FolderActions(function2, index, metaPreview);
                composerImpl.updateRememberedValue(objR2);
            }
            Function0 function0 = (Function0) objR2;
            Function1 function1 = this.$items;
            boolean zF3 = composerImpl.changed(function1) | composerImpl.changed(metaPreview);
            Object objR3 = composerImpl.rememberedValue();
            if (zF3 || objR3 == empty) {
                objR3 = new PreviewCallback(function1, metaPreview, 6);
                composerImpl.updateRememberedValue(objR3);
            }
            Function0 function02 = (Function0) objR3;
            Function1 function12 = this.$onLongPress;
            boolean zF4 = composerImpl.changed(function12);
            boolean z4 = (i3 > 32 && composerImpl.changed(index) || (i2 & 48) == 32) | zF4;
            Object objR4 = composerImpl.rememberedValue();
            if (z4 || objR4 == empty) {
                objR4 = new IntegerCallback(index, 3, function12);
                composerImpl.updateRememberedValue(objR4);
            }
            CardComponents.PosterCard(metaPreview, function0, modifier, style, false, false, zFly, itemFocus, null, null, null, function02, (Function0) objR4, composer, 0, 0, 3696);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
    }
}
