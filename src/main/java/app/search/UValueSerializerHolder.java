/*
 * Returns one shared ValueSerializer singleton, the same object on every call.
 */
package app.search;

public final class UValueSerializerHolder {
    public final serial.ValueSerializer serializer() {
        return BellebexProviders.INSTANCE;
    }
}
