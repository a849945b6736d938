/*
 * Returns the shared IoDispatcher instance as its ValueSerializer, identical on each call.
 */
package app.search;

public final class JValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return IoDispatcher.INSTANCE;
    }
}
