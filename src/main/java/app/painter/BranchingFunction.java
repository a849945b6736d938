package app.painter;

import coil3.compose.AsyncImagePainter$State$Error;
import coil3.compose.AsyncImagePainter$State$Loading;
import coil3.compose.AsyncImagePainter$State$Success;

import imaging.EmptyImageState;
import imaging.ImageState;

import io.ktor.client.HttpClientConfig;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BranchingFunction implements Function1 {
    public final int kind;
    public final Function1 first;
    public final Function1 second;

    public BranchingFunction(Function1 first, Function1 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // For kinds 0, 2 and the default, first and second are applied to the same argument. Kind
        // 1 hands them on unchanged.
        switch (kind) {
            case 0:
                {
                    ImageState state = (ImageState) obj;
                    // Loading and EmptyImageState are ignored. Success goes to first and Error
                    // goes to second, and each callback may be null. Any other state type throws.
                    if (!(state instanceof AsyncImagePainter$State$Loading)) {
                        if (state instanceof AsyncImagePainter$State$Success) {
                            Function1 function1 = this.first;
                            if (function1 != null) {
                                function1.invoke(state);
                            }
                        } else if (state instanceof AsyncImagePainter$State$Error) {
                            Function1 function12 = this.second;
                            if (function12 != null) {
                                function12.invoke(state);
                            }
                        } else if (!(state instanceof EmptyImageState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                return HttpClientConfig.c(this.first, this.second, obj);
            case 2:
                // Both callbacks must be non-null here. first runs before second, and if first
                // throws, second never runs.
                this.first.invoke(obj);
                this.second.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.first.invoke(obj);
                this.second.invoke(obj);
                return Unit.INSTANCE;
        }
    }

}
