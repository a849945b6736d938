/*
 * Converts IxrivoHistoryItemDto to and from an encoded form with eight elements. deserialize reads
 * element indices until -1, decodes each element into a local, sets that element's bit in a mask,
 * and then passes the mask to the DTO constructor. serialize writes each property only when
 * beginStructure.A(descriptor) is true or the value differs from null, an empty list or false.
 * childSerializers lists one serializer per element in descriptor order and takes the two list
 * serializers from the DTO's companion.
 */
package app.ixrivo

// Serializer for [IxrivoHistoryItemDto].
object IxrivoHistoryItemDtoSerializer : vd.g0_2<IxrivoHistoryItemDto> {
    override val descriptor: td.h_2 =
        vd.n1_2("com.teltavan.tv.data.ixrivo.IxrivoHistoryItemDto", this, 8).apply {
            j("title", true)
            j("year", true)
            j("ids", true)
            j("watched_at", true)
            j("status", true)
            j("episodes", true)
            j("seasons", true)
            j("use_tvdb_anime_seasons", true)
        }

    override fun childSerializers(): Array<rd.b_2<*>> {
        val childSerializers = IxrivoHistoryItemDto.childSerializers
        // Entries 0 to 4 are wrapped by sd.a_2.c, while the two lists and the Boolean at index 7
        // are used as they are.
        return arrayOf<rd.b_2<*>>(
            sd.a_2.c(vd.b2_2.a),
            sd.a_2.c(vd.p0_2.a),
            sd.a_2.c(wd.e0_2.a),
            sd.a_2.c(vd.b2_2.a),
            sd.a_2.c(vd.b2_2.a),
            childSerializers[5].value as rd.b_2<*>,
            childSerializers[6].value as rd.b_2<*>,
            vd.h_2.a,
        )
    }

    override fun deserialize(decoder: ud.e_2): IxrivoHistoryItemDto {
        val descriptor: td.h_2 = this.descriptor
        val beginStructure: ud.c_2 = decoder.b(descriptor) // begin
        val childSerializers = IxrivoHistoryItemDto.childSerializers
        var index: Int
        var title: String? = null
        var year: Int? = null
        var ids: wd.b0_2? = null
        var watchedAt: String? = null
        var status: String? = null
        var episodes: List<*>? = null
        var seasons: List<*>? = null
        var useTvdbAnimeSeasons: Boolean = false
        // Holds one bit per element index, e.g. input carrying only title and watched_at ends with
        // 0x09; absent elements keep the null or false set above.
        var bitMask0: Int = 0
        var running: Boolean = true
        while (running) {
            // Elements can arrive in any order; -1 ends the loop, and an index outside 0 to 7
            // throws rd.r_2 carrying that index.
            index = beginStructure.f(descriptor)
            when (index) {
                -1 -> running = false

                0 -> {
                    title = beginStructure.w(descriptor, 0, vd.b2_2.a,
                        title as String?) as String?
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    year = beginStructure.w(descriptor, 1, vd.p0_2.a, year as Int?) as Int?
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    ids = beginStructure.w(descriptor, 2, wd.e0_2.a,
                        ids as wd.b0_2?) as wd.b0_2?
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    watchedAt = beginStructure.w(descriptor, 3, vd.b2_2.a,
                        watchedAt as String?) as String?
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    status = beginStructure.w(descriptor, 4, vd.b2_2.a,
                        status as String?) as String?
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    // The two lists are read through g with the companion's serializers, unlike
                    // the scalar elements, which use w.
                    episodes = beginStructure.g(descriptor, 5,
                        childSerializers[5].value as rd.b_2<List<*>?>, episodes as List<*>?) as List<*>?
                    bitMask0 = bitMask0 or 0x00000020
                }

                6 -> {
                    seasons = beginStructure.g(descriptor, 6,
                        childSerializers[6].value as rd.b_2<List<*>?>, seasons as List<*>?) as List<*>?
                    bitMask0 = bitMask0 or 0x00000040
                }

                7 -> {
                    // Index 7 is read as a plain Boolean with no serializer.
                    useTvdbAnimeSeasons = beginStructure.l(descriptor, 7)
                    bitMask0 = bitMask0 or 0x00000080
                }

                else -> throw rd.r_2(index)
            }
        }
        // Closes the structure only after the loop, so it is not reached if a decode step throws.
        beginStructure.a(descriptor) // end

        return IxrivoHistoryItemDto(bitMask0, title, year, ids, watchedAt, status, episodes,
            seasons, useTvdbAnimeSeasons)
    }

    override fun serialize(encoder: ud.f_2, `value`: IxrivoHistoryItemDto) {
        val descriptor: td.h_2 = this.descriptor
        val beginStructure: ud.d_2 = encoder.b(descriptor) // begin
        val childSerializers = IxrivoHistoryItemDto.childSerializers

        // Null properties are omitted unless beginStructure.A(descriptor) is true.
        if (beginStructure.A(descriptor) || `value`.title != null) {
            beginStructure.m(descriptor, 0, vd.b2_2.a, `value`.title)
        }
        if (beginStructure.A(descriptor) || `value`.year != null) {
            beginStructure.m(descriptor, 1, vd.p0_2.a, `value`.year)
        }
        if (beginStructure.A(descriptor) || `value`.ids != null) {
            beginStructure.m(descriptor, 2, wd.e0_2.a, `value`.ids)
        }
        if (beginStructure.A(descriptor) || `value`.watchedAt != null) {
            beginStructure.m(descriptor, 3, vd.b2_2.a, `value`.watchedAt)
        }
        if (beginStructure.A(descriptor) || `value`.status != null) {
            beginStructure.m(descriptor, 4, vd.b2_2.a, `value`.status)
        }
        // Only a list equal to emptyList is skipped; a null list is not equal to it, so a null
        // list is written.
        if (beginStructure.A(descriptor) || `value`.episodes != emptyList<Any>()) {
            beginStructure.d(descriptor, 5, childSerializers[5].value as rd.b_2<List<*>?>, `value`.episodes)
        }
        if (beginStructure.A(descriptor) || `value`.seasons != emptyList<Any>()) {
            beginStructure.d(descriptor, 6, childSerializers[6].value as rd.b_2<List<*>?>, `value`.seasons)
        }
        // A false flag is skipped under the same rule, so the flag is written only when it is true
        // or when A returns true.
        if (beginStructure.A(descriptor) || `value`.useTvdbAnimeSeasons) {
            beginStructure.f(descriptor, 7, `value`.useTvdbAnimeSeasons)
        }
        beginStructure.a(descriptor) // end
    }

}
