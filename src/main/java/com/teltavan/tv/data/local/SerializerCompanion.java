/*
 * Returns the shared LegacyStreamBadgeRulesSerializer singleton rather than creating a serializer
 * on each call.
 */
package com.teltavan.tv.data.local;

import serialization.Serializer;

public final class SerializerCompanion {

    public final Serializer serializer() {
        return LegacyStreamBadgeRulesSerializer.INSTANCE;
    }
}
