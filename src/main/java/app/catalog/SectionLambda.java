/*
 * Redraws the catalog home content from a captured UI state, a three-argument content function and
 * a retry callback, passing them with the Composer to CatalogRowUtils.HomeContent each time invoke
 * is called.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class SectionLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Set from the last constructor argument; it only chooses a branch in invoke.
     */
    public final int kind;
    public final CatalogUiState $it;
    public final Function3 $content;
    public final Function0 $onRetry;

    public SectionLambda(CatalogUiState catalogUiState, Function3 function3, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$it = catalogUiState;
        this.$content = function3;
        this.$onRetry = function0;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        int kind = this.kind;
        num.intValue();
        // All three branches make the same call, so kind does not change the output; the mask
        // passed is updateChangedFlags(1) in every case, whatever num holds.
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.HomeContent(this.$it, this.$content, this.$onRetry, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.HomeContent(this.$it, this.$content, this.$onRetry, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.HomeContent(this.$it, this.$content, this.$onRetry, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
