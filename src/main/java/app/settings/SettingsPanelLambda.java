/*
 * Captures all arguments of one SubtitleSettings.subtitleSettingsPanel call and replays them when
 * invoked with a Composer: five booleans, the PlayerSettings, five Function1 and five Function0
 * callbacks, then two flag masks. Unlike FocusRowContentLambda, both masks go through
 * ComposerKt.updateChangedFlags, the changed mask after bit 1 is set. invoke always returns
 * Unit.INSTANCE.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import com.teltavan.tv.data.local.PlayerSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsPanelLambda implements Function2 {
    public final /* synthetic */ boolean $enabledA;
    public final /* synthetic */ boolean $enabledB;
    public final /* synthetic */ boolean $enabledC;
    public final /* synthetic */ boolean $enabledD;
    public final /* synthetic */ boolean $enabledE;
    public final /* synthetic */ PlayerSettings $playerSettings;
    public final /* synthetic */ Function1 $tmp0;
    public final /* synthetic */ Function1 $tmp1;
    public final /* synthetic */ Function1 $tmp2;
    public final /* synthetic */ Function1 $tmp3;
    public final /* synthetic */ Function1 $tmp4;
    public final /* synthetic */ Function0<Unit> $tmp5;
    public final /* synthetic */ Function0<Unit> $tmp6;
    public final /* synthetic */ Function0<Unit> $tmp7;
    public final /* synthetic */ Function0<Unit> $tmp8;
    public final /* synthetic */ Function0<Unit> $tmp9;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;

    /**
     * The last two ints become $$changed and $$default in that order; the five booleans are stored
     * without this., which assigns the same fields.
     */
    public SettingsPanelLambda(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, PlayerSettings playerSettings, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, int i2, int i3) {
        $enabledA = z;
        $enabledB = z2;
        $enabledC = z3;
        $enabledD = z4;
        $enabledE = z5;
        this.$playerSettings = playerSettings;
        this.$tmp0 = function1;
        this.$tmp1 = function12;
        this.$tmp2 = function13;
        this.$tmp3 = function14;
        this.$tmp4 = function15;
        this.$tmp5 = function0;
        this.$tmp6 = function02;
        this.$tmp7 = function03;
        this.$tmp8 = function04;
        this.$tmp9 = function05;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p1).intValue();
        // Arguments go out in constructor order, so reordering fields or constructor parameters
        // changes which callback the panel gets; a stored $$changed of 0 reaches
        // updateChangedFlags as 1.
        SubtitleSettings.subtitleSettingsPanel(this.$enabledA, this.$enabledB, this.$enabledC, this.$enabledD, this.$enabledE, this.$playerSettings, this.$tmp0, this.$tmp1, this.$tmp2, this.$tmp3, this.$tmp4, this.$tmp5, this.$tmp6, this.$tmp7, this.$tmp8, this.$tmp9, (Composer) p0, ComposerKt.updateChangedFlags(this.$$changed | 1), ComposerKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
