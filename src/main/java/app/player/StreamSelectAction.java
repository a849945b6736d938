/*
 * Binds one Stream to a selection callback: invoking it passes that Stream to onSelected and
 * returns Unit. Every kind, including any value other than 0 and 1, makes the same call, so kind
 * does not change the behaviour.
 */
package app.player;

import com.teltavan.tv.domain.model.Stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StreamSelectAction implements Function0 {
    public final int kind;
    public final Function1 onSelected;
    public final Stream stream;

    public StreamSelectAction(Function1 function1, Stream stream, int i) {
        this.kind = i;
        this.onSelected = function1;
        this.stream = stream;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelected.invoke(this.stream);
                return Unit.INSTANCE;
            case 1:
                this.onSelected.invoke(this.stream);
                return Unit.INSTANCE;
            default:
                this.onSelected.invoke(this.stream);
                return Unit.INSTANCE;
        }
    }

}
