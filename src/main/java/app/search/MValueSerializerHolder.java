/*
 * Returns the shared MValueSerializer instance, the same object on every call.
 */
package app.search;

public final class MValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return MValueSerializer.INSTANCE;
    }
}
