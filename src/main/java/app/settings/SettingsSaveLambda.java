package app.settings;

import app.lambda.ColorKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SettingsSaveLambda implements Function1 {
    public final /* synthetic */ int $f$0;
    public final /* synthetic */ Function0<Unit> $onPicked;
    public final /* synthetic */ Function1<? super Color, Unit> $tmp0;

    public SettingsSaveLambda(Function1<? super Color, Unit> function1, Function0<Unit> function0, int i) {
        this.$f$0 = i;
        this.$tmp0 = function1;
        this.$onPicked = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // The packed value is read from p0 and wrapped in a new Color before it is forwarded. A
        // null p0 fails here.
        long j = ((Color) p0).value;
        // Every $f$0 behaves the same way: $tmp0 receives the colour first, and $onPicked runs
        // only after that call returns.
        switch (this.$f$0) {
            case 0:
                this.$tmp0.invoke(ColorKt.box(j));
                this.$onPicked.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$tmp0.invoke(ColorKt.box(j));
                this.$onPicked.invoke();
                return Unit.INSTANCE;
            default:
                this.$tmp0.invoke(ColorKt.box(j));
                this.$onPicked.invoke();
                return Unit.INSTANCE;
        }
    }
}
