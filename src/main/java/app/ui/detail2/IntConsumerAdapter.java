/*
 * Writes an incoming value into a MutableIntState, converting it according to the variant chosen
 * at construction.
 */
package app.ui.detail2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntConsumerAdapter implements Function1 {
    public final int variant;
    public final androidx.compose.runtime.MutableIntState state;

    public IntConsumerAdapter(int variant, androidx.compose.runtime.MutableIntState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Masking with 4294967295L keeps bits 0 to 31 of field a. For example,
            // 0x0000000500000007 stores 7.
            case 0:
                // low 32 bits of the packed value
                this.state.i((int) (((r3.m_2) obj).a & 4294967295L));
                return Unit.INSTANCE;
            // Any other variant expects a boxed Integer and stores it as is. An object of another
            // type fails with ClassCastException.
            default:
                this.state.i(((Integer) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
