/*
 * Supplies small composable slots for the collection editor, each picked by kind and shaped by the
 * single selected flag. Every branch first asks the composer whether it must run, using the dirty
 * changed value. If not, it skips to the end of its group so the earlier output stays. Branches
 * that choose between two subtrees open replace groups with different keys, so the runtime can
 * tell the two shapes apart when selected flips.
 */
package app.catalog;


import androidx.compose.ui.Modifier;
import app.dispatch.PaddingModifiers;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.graphics.Color;
import app.player.HostFormatter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme2.AppIcons;
import app.theme2.ThemeColors;
import app.theme2.ThemeSpacing;
import app.theme2.ThemeTokens;
import app.ui2.ContentPanel;
import app.ui2.PainterUtils;
import app.util3.MiscHelpers;
import graphics.ImageVector;
import ints.MaterialIcons;
import keyscroll.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.theme.AnimatedIconBox;
import ui.theme.Text;

/**
 * Composable content slots for collection editor controls: move up/down icons,
 * the add/save source label, the fetch label, the favourite icon, the "All"
 * chip and an optional indicator, each depending on one boolean flag.
 */
public final class EditorActionContent implements Function2 {
    public final int kind;
    /**
     * Decides each slot's variant: the tint, the label, the favourite text and colour, the chip
     * colour and weight, or whether the indicator appears.
     */
    public final boolean selected;

    public EditorActionContent(boolean selected, int kind) {

        this.kind = kind;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) composer;
                int $dirty = ((Number) changed).intValue();
                // shouldExecute gets true unless the low two bits equal 2, plus bit 0 of the
                // flags. For example, a dirty value of 2 lets the composer skip, while 0 or 3
                // makes the body run.
                if (((ComposerImpl) $composer).shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    ImageVector moveUp = AppIcons.arrowUp();
                    String contentDescription = StringResources.stringResource(com.teltavan.tv.R.string.cd_move_up, $composer);
                    long tint;
                    // Selected gives the primary text colour and unselected the secondary one,
                    // both read from LocalColors here; the group is closed after either path so
                    // the composer stays balanced.
                    if (!this.selected) {
                        ((ComposerImpl) $composer).startReplaceGroup(1681803276);
                        tint = ((ThemeColors) ((ComposerImpl) $composer).consume(ThemeTokens.LocalColors)).textSecondary;
                    } else {
                        ((ComposerImpl) $composer).startReplaceGroup(1681804619);
                        tint = ((ThemeColors) ((ComposerImpl) $composer).consume(ThemeTokens.LocalColors)).textPrimary;
                    }
                    ((ComposerImpl) $composer).endReplaceGroup(false);
                    AnimatedIconBox.show(moveUp, contentDescription, null, tint, $composer, 0, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer2 = (Composer) composer;
                int $dirty2 = ((Number) changed).intValue();
                // Same structure as the move-up slot, with a down arrow and its own replace group
                // keys.
                if (((ComposerImpl) $composer2).shouldExecute(($dirty2 & 3) != 2, $dirty2 & 1)) {
                    ImageVector moveDown = MaterialIcons.arrowDown();
                    String contentDescription2 = StringResources.stringResource(com.teltavan.tv.R.string.cd_move_down, $composer2);
                    long tint2;
                    if (!this.selected) {
                        ((ComposerImpl) $composer2).startReplaceGroup(-961461675);
                        tint2 = ((ThemeColors) ((ComposerImpl) $composer2).consume(ThemeTokens.LocalColors)).textSecondary;
                    } else {
                        ((ComposerImpl) $composer2).startReplaceGroup(-961460332);
                        tint2 = ((ThemeColors) ((ComposerImpl) $composer2).consume(ThemeTokens.LocalColors)).textPrimary;
                    }
                    ((ComposerImpl) $composer2).endReplaceGroup(false);
                    AnimatedIconBox.show(moveDown, contentDescription2, null, tint2, $composer2, 0, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer3 = (Composer) composer;
                int $dirty3 = ((Number) changed).intValue();
                if (((ComposerImpl) $composer3).shouldExecute(($dirty3 & 3) != 2, $dirty3 & 1)) {
                    // The add icon comes first with no content description, followed by a spacer
                    // and then the label.
                    AnimatedIconBox.show(MaterialIcons.add(), null, null, 0L, $composer3, 48, 12);
                    float gap = ThemeSpacing.Default.iconSpacing;
                    // The gap is the default spacing set's iconSpacing, fed into the spacer's
                    // modifier.
                    PaddingModifiers.spacer($composer3, androidx.compose.foundation.layout.b_2.r(Modifier.Companion, gap));
                    // Selected shows the save-source label and unselected shows the add-source
                    // label.
                    Text.render(StringResources.stringResource(this.selected ? com.teltavan.tv.R.string.collections_editor_save_source : com.teltavan.tv.R.string.collections_editor_add_source, $composer3), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer3, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer4 = (Composer) composer;
                int $dirty4 = ((Number) changed).intValue();
                if (((ComposerImpl) $composer4).shouldExecute(($dirty4 & 3) != 2, $dirty4 & 1)) {
                    // k and r are chosen together: the fetching text with one key when selected,
                    // otherwise the fetch URL text with the other key. Both are passed to
                    // formatWithOptions along with the composer.
                    int k = this.selected ? 121764435 : 121766068;
                    int r = this.selected ? com.teltavan.tv.R.string.collections_fetching : com.teltavan.tv.R.string.collections_fetch_url;
                    Text.render(MiscHelpers.formatWithOptions((ComposerImpl) $composer4, k, r, $composer4, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer4, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer $composer5 = (Composer) composer;
                int $dirty5 = ((Number) changed).intValue();
                
                if (((ComposerImpl) $composer5).shouldExecute(($dirty5 & 3) != 2, $dirty5 & 1)) {
                    ImageVector favVec = MaterialIcons.favorite();
                    // When selected, the description reads as a removal, otherwise as an addition,
                    // and the tint switches between two fixed colour values.
                    String favContentDescription = this.selected ? "Remove from Favorites" : "Add to Favorites";
                    long favTint = this.selected ? b2.g0_2.e(4294286859L) : b2.g0_2.c(1157627903);
                    // The size value 20 is passed to the modifier call as a float.
                    PainterUtils.drawVectorImage(favVec, favContentDescription, androidx.compose.foundation.layout.b_2.n(Modifier.Companion, (float) 20), favTint, $composer5, 384, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer2 = (Composer) composer;
                int $dirty6 = ((Number) changed).intValue();
                
                if (((ComposerImpl) composer2).shouldExecute(($dirty6 & 3) != 2, $dirty6 & 1)) {
                    // Selected chips use Color.Highlight for the text and others a fixed colour
                    // value; the weight below follows the same flag.
                    long text = this.selected ? Color.Highlight : b2.g0_2.e(2868903935L);
                    long fontSize = TextUnitKt.getSp(11);
                    j3.t_2 weight = this.selected ? j3.t_2.k : j3.t_2.h;

                    // The label is the literal "All", padded by 10 and 4 and set at 11 sp.
                    ContentPanel.show("All", PaddingModifiers.padding(Modifier.Companion, 10, 4), text, fontSize, weight, 0L, 0L, 0, false, 0, 0, null, composer2, 24630, 0, 262056);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer6 = (Composer) composer;
                int $dirty7 = ((Number) changed).intValue();
                
                if (((ComposerImpl) $composer6).shouldExecute(($dirty7 & 3) != 2, $dirty7 & 1)) {
                    if (this.selected) {
                        ((ComposerImpl) $composer6).startReplaceGroup(1521743714);
                        // Drawn only when selected. The unselected path opens and closes an empty
                        // group with its own key, so both states keep a group at this position.
                        HostFormatter.render(null, $composer6, 0);
                        ((ComposerImpl) $composer6).endReplaceGroup(false);
                    } else {
                        ((ComposerImpl) $composer6).startReplaceGroup(1521792725);
                        ((ComposerImpl) $composer6).endReplaceGroup(false);
                    }
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
