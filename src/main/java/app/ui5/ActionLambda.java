/*
 * Adapts a two-argument Compose callback into a call of one of two composables that share the same
 * four captured values. Case 0 draws Items.ActionButton and every other caseIndex draws
 * IndexMapper.ActionCell. The composer arrives as the first argument; the second must be an
 * Integer, which is unboxed and then ignored.
 */
package app.ui5;

import app.player.IndexMapper;

import iptv.IptvStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int caseIndex;
    public final IptvStream $iptvStream;
    public final boolean $isDark;
    public final z1.x_2 $exoFocusRequester;
    public final Function0 $onClick;

    public ActionLambda(IptvStream iptvStream, boolean isDark, z1.x_2 exoFocusRequester, Function0 onClick, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$iptvStream = iptvStream;
        this.$isDark = isDark;
        this.$exoFocusRequester = exoFocusRequester;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // Both branches pass the fixed value 1 through updateChangedFlags. A null or non-Integer
        // second argument throws at the unboxing, before anything is drawn.
        switch (this.caseIndex) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) obj).intValue();
                Items.ActionButton(this.$iptvStream, this.$isDark, this.$exoFocusRequester, this.$onClick, $composer, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                ((Integer) obj).intValue();
                IndexMapper.ActionCell(this.$iptvStream, this.$isDark, this.$exoFocusRequester, this.$onClick, $composer2, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
