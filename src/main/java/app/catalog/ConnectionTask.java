/*
 * Four no-argument actions share one holder, and the variant picks which one runs. One reports a
 * chosen index to a callback and then updates an int state. Two forward the captured connection,
 * int and argument to static helpers of Http2Connection and return their results. The last builds
 * an array of element descriptors. The index field is the shared int in every case: a position, a
 * value handed to the connection helpers, or an element count.
 */
package app.catalog;

import java.util.List;

import app.home.AppHelpers;

import app.retry.CodeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class ConnectionTask implements Function0 {

    public final int variant;

    public final Object target;

    public final int index;

    public final Object argument;

    public ConnectionTask(int index, int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Function1 callback = (Function1) this.target;
                androidx.compose.runtime.MutableIntState state = (androidx.compose.runtime.MutableIntState) this.argument;
                // The callback runs first; the state is updated only after it returns, and not at
                // all if it throws.
                callback.invoke(this.index);
                CodeHelpers.addToHolder(1, state);
                return Unit.INSTANCE;
            }
            case 1: {
                Http2Connection connection = (Http2Connection) this.target;
                List headers = (List) this.argument;
                // The helper's return value becomes this action's result unchanged.
                return Http2Connection.e(connection, this.index, headers);
            }
            case 2: {
                Http2Connection connection = (Http2Connection) this.target;
                ErrorCode errorCode = (ErrorCode) this.argument;
                return Http2Connection.j(connection, this.index, errorCode);
            }
            default: {
                String serialName = (String) this.target;
                vd.n1_2 descriptor = (vd.b0_2) this.argument;
                // count must not be negative, or the array allocation throws, and descriptor.e
                // must hold at least count names; with count 0 an empty array is returned.
                int count = this.index;
                // One descriptor per element, named "<serialName>.<elementName>"
                td.h_2[] descriptors = new td.h_2[count];
                for (int i = 0; i < count; i++) {
                    // For example, serialName "Item" and element name "id" give "Item.id".
                    descriptors[i] = AppHelpers.buildDescriptor(serialName + "." + descriptor.e[i], td.n_2.o, new td.h_2[0]);
                }
                return descriptors;
            }
        }
    }

    /**
     * Descriptor form: fixes variant to 3, which reaches the default branch.
     */
    public ConnectionTask(int index, String serialName, vd.b0_2 descriptor) {
        this.variant = 3;
        this.index = index;
        this.target = serialName;
        this.argument = descriptor;
    }
}
