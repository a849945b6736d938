/*
 * Captures every argument of one SettingsAction.settingsRow call and replays it when invoked with
 * a Composer; there is no default mask, only the changed mask, which gets bit 1 set before
 * ComposerKt.updateChangedFlags. invoke returns Unit.INSTANCE.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsRowLambda implements Function2 {
    public final /* synthetic */ ImageVector $provider;
    public final /* synthetic */ String $title;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $tag;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ float $weight;
    public final /* synthetic */ Function0<Unit> $onClick;
    public final /* synthetic */ Function0<Unit> $onLongClick;
    public final /* synthetic */ Function0<Unit> $onAction;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$changed;

    /**
     * The three strings map in order to title, subtitle and tag, and the three Function0 values to
     * onClick, onLongClick and onAction.
     */
    public SettingsRowLambda(ImageVector imageVector, String str, String str2, String str3, boolean z, float f, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Modifier modifier2, int i) {
        this.$provider = imageVector;
        this.$title = str;
        this.$subtitle = str2;
        this.$tag = str3;
        this.$enabled = z;
        this.$weight = f;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onAction = function03;
        this.$modifier = modifier2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p1).intValue();
        // p0 must be a Composer; a stored $$changed of 4 is sent on as 5.
        SettingsAction.settingsRow(this.$provider, this.$title, this.$subtitle, this.$tag, this.$enabled, this.$weight, this.$onClick, this.$onLongClick, this.$onAction, this.$modifier, (Composer) p0, ComposerKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
