/*
 * Returns the shared ZValueSerializer instance, the same object on every call.
 */
package app.search;

public final class ZValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return ZValueSerializer.INSTANCE;
    }
}
