/*
 * Returns the shared GValueSerializer instance, the same object on every call.
 */
package app.search;

public final class GValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return GValueSerializer.INSTANCE;
    }
}
