/*
 * Adapts a one-argument callback to the no-argument Function0 shape. When invoked, it passes the
 * stored settings item to the stored onClick and then returns Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallback implements Function0 {
    public final SettingsCategoryItem $item;
    public final Function1 $onClick;
    public final int $variant;

    public ClickCallback(Function1 onClick, SettingsCategoryItem item, int variant) {
        this.$variant = variant;
        this.$onClick = onClick;
        this.$item = item;
    }

    /**
     * An exception thrown by onClick propagates out of invoke, and Unit is returned only after
     * onClick has completed.
     */
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
        }
    }
}
