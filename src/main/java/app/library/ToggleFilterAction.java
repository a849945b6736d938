/*
 * Adapts a two-argument toggle callback into a one-argument Boolean callback by fixing the first
 * argument according to variant.
 */
package app.library;

import com.teltavan.tv.data.local.ProviderType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleFilterAction implements Function1 {
    public final int variant;
    public final Function2 onToggle;

    public ToggleFilterAction(int variant, Function2 onToggle) {
        this.variant = variant;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean; null or any other type fails before onToggle is called.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Variants 0 to 7 pass fixed string keys and 8 to 10 pass ProviderType constants. Any
        // other value, including a negative one, falls to the default and sends OUTRO. For
        // example, variant 4 with true calls onToggle with "genre" and true.
        switch (this.variant) {
            case 0:
                this.onToggle.invoke("list", Boolean.valueOf(booleanValue));
                break;
            case 1:
                this.onToggle.invoke("watched", Boolean.valueOf(booleanValue));
                break;
            case 2:
                this.onToggle.invoke("type", Boolean.valueOf(booleanValue));
                break;
            case 3:
                this.onToggle.invoke("sort", Boolean.valueOf(booleanValue));
                break;
            case 4:
                this.onToggle.invoke("genre", Boolean.valueOf(booleanValue));
                break;
            case 5:
                this.onToggle.invoke("year", Boolean.valueOf(booleanValue));
                break;
            case 6:
                this.onToggle.invoke("cloud_provider", Boolean.valueOf(booleanValue));
                break;
            case 7:
                this.onToggle.invoke("cloud_type", Boolean.valueOf(booleanValue));
                break;
            case 8:
                this.onToggle.invoke(ProviderType.RECAP, Boolean.valueOf(booleanValue));
                break;
            case 9:
                this.onToggle.invoke(ProviderType.INTRO, Boolean.valueOf(booleanValue));
                break;
            default:
                this.onToggle.invoke(ProviderType.OUTRO, Boolean.valueOf(booleanValue));
                break;
        }
        // Whatever onToggle returns is dropped, and Unit is always returned.
        return Unit.INSTANCE;
    }
}
