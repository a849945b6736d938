/*
 * Converts SyncOverviewResponse to and from a serialized form through six map-valued slots,
 * indexed 0–5 in the order addons, plugins, library_items, watch_progress, watched_items and
 * profiles. descriptor, childSerializers, deserialize and serialize all use the same slot index,
 * so the order must stay the same in all four. Decoding records the slots that arrived in a
 * bitmask passed to the response constructor. Encoding writes a slot when encoder.A(descriptor) is
 * true or the slot is not an empty map.
 */
package app.callbacks

/**
 * Serializer for [SyncOverviewResponse] entity.
 */
@Suppress("UNCHECKED_CAST")
public object SyncOverviewResponseSerializer : vd.g0_2<SyncOverviewResponse> {
    /**
     * The 6 is the slot count, and each j call registers one name with true; the order of
     * registration sets each slot's index.
     */
    override val descriptor: td.h_2 = vd.n1_2("com.teltavan.tv.ui.screens.account.AccountViewModel.SyncOverviewResponse", this, 6).also {
        it.j("addons", true)
        it.j("plugins", true)
        it.j("library_items", true)
        it.j("watch_progress", true)
        it.j("watched_items", true)
        it.j("profiles", true)
    }

    /**
     * Each entry reads .value from SyncOverviewResponse.childSerializers in slot order.
     */
    override fun childSerializers(): Array<rd.b_2<*>> {
        val serializers = SyncOverviewResponse.childSerializers
        return arrayOf(
            serializers[0].value as rd.b_2<*>,
            serializers[1].value as rd.b_2<*>,
            serializers[2].value as rd.b_2<*>,
            serializers[3].value as rd.b_2<*>,
            serializers[4].value as rd.b_2<*>,
            serializers[5].value as rd.b_2<*>,
        )
    }

    override fun deserialize(decoder: ud.e_2): SyncOverviewResponse {
        val decoder = decoder.b(descriptor)
        val serializers = SyncOverviewResponse.childSerializers
        // Bit n is set when slot n is decoded; if only addons and profiles arrive, the result is 1
        // or 32 = 33, and every slot that was not decoded stays null.
        var bitMask0 = 0

        var addons: Map<*, *>? = null
        var plugins: Map<*, *>? = null
        var libraryItems: Map<*, *>? = null
        var watchProgress: Map<*, *>? = null
        var watchedItems: Map<*, *>? = null
        var profiles: Map<*, *>? = null

        // The loop ends when decoder.f returns -1. An index outside 0–5 throws rd.r_2 with that
        // index, and a repeated index passes the earlier value back into decoder.g.
        while (true) {
            val index = decoder.f(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    addons = decoder.g(descriptor, 0, serializers[0].value as rd.b_2<Any?>, addons) as Map<*, *>?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    plugins = decoder.g(descriptor, 1, serializers[1].value as rd.b_2<Any?>, plugins) as Map<*, *>?
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    libraryItems = decoder.g(descriptor, 2, serializers[2].value as rd.b_2<Any?>, libraryItems) as Map<*, *>?
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    watchProgress = decoder.g(descriptor, 3, serializers[3].value as rd.b_2<Any?>, watchProgress) as Map<*, *>?
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    watchedItems = decoder.g(descriptor, 4, serializers[4].value as rd.b_2<Any?>, watchedItems) as Map<*, *>?
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    profiles = decoder.g(descriptor, 5, serializers[5].value as rd.b_2<Any?>, profiles) as Map<*, *>?
                    bitMask0 = bitMask0 or 32
                }
                else -> throw rd.r_2(index)
            }
        }

        // This is reached only when the loop ends normally, not when rd.r_2 is thrown.
        decoder.a(descriptor)
        return SyncOverviewResponse(bitMask0, addons, plugins, libraryItems, watchProgress, watchedItems, profiles)
    }

    override fun serialize(encoder: ud.f_2, value: SyncOverviewResponse) {
        val encoder = encoder.b(descriptor)
        val serializers = SyncOverviewResponse.childSerializers

        // A slot that equals an empty map is skipped unless encoder.A(descriptor) is true; null
        // does not equal emptyMap, so addons = {} is left out while addons = null is written.
        if (encoder.A(descriptor) || value.addons != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 0, serializers[0].value as rd.b_2<Any?>, value.addons)
        }
        if (encoder.A(descriptor) || value.plugins != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 1, serializers[1].value as rd.b_2<Any?>, value.plugins)
        }
        if (encoder.A(descriptor) || value.libraryItems != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 2, serializers[2].value as rd.b_2<Any?>, value.libraryItems)
        }
        if (encoder.A(descriptor) || value.watchProgress != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 3, serializers[3].value as rd.b_2<Any?>, value.watchProgress)
        }
        if (encoder.A(descriptor) || value.watchedItems != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 4, serializers[4].value as rd.b_2<Any?>, value.watchedItems)
        }
        if (encoder.A(descriptor) || value.profiles != emptyMap<Any?, Any?>()) {
            encoder.d(descriptor, 5, serializers[5].value as rd.b_2<Any?>, value.profiles)
        }

        // This runs after all six slot checks, so every d call falls between b and a.
        encoder.a(descriptor)
    }
}
