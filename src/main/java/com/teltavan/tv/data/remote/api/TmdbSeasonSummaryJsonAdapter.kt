/*
 * Reads and writes TmdbSeasonSummary as a JSON object with seven snake_case keys. Two child
 * adapters handle every value: the nullable Int one serves id, season_number and episode_count,
 * and the nullable String one serves the other four. fromJson clears one bit of mask0 per key it
 * meets. The final mask decides whether the primary constructor can be called or whether the
 * default-argument constructor cached in constructorRef must fill in absent properties. toJson
 * writes all seven keys in the order of options.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbSeasonSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbSeasonSummary>() {

    /**
     * Each name's position here is the index selectName returns and the bit fromJson clears, so
     * reordering this list means renumbering the when branches and their masks.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "overview", "poster_path", "season_number", "episode_count", "air_date")

    /**
     * Also reused for seasonNumber and episodeCount, even though it is requested under the name
     * "id".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<TmdbSeasonSummary>? = null

    /**
     * 39 is the exact result length: 21 prefix characters, 17 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TmdbSeasonSummary").append(')')
    }

    override fun fromJson(reader: JsonReader): TmdbSeasonSummary {
        var id: Int? = null
        var name: String? = null
        var overview: String? = null
        var posterPath: String? = null
        var seasonNumber: Int? = null
        var episodeCount: Int? = null
        var airDate: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    overview = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    posterPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    episodeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    airDate = nullableStringAdapter.fromJson(reader)
                    // Key i clears bit i, so 0xffffffbf is the inverse of 1 shl 6 for the seventh
                    // key.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -128, with the low seven bits cleared, meaning every key was present. If
        // only air_date is missing, mask0 ends at 0xffffffc0 (-64), and the reflective constructor
        // sees bit 6 set, so airDate gets its default null.
        if (mask0 == 0xffffff80.toInt()) {
            return TmdbSeasonSummary(
                id = id,
                name = name,
                overview = overview,
                posterPath = posterPath,
                seasonNumber = seasonNumber,
                episodeCount = episodeCount,
                airDate = airDate,
            )
        } else {
            val localConstructor = constructorRef
                ?: TmdbSeasonSummary::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mask0 tells this constructor which arguments to ignore in favour of their defaults,
            // and the marker parameter takes null.
            return localConstructor.newInstance(
                id,
                name,
                overview,
                posterPath,
                seasonNumber,
                episodeCount,
                airDate,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; an explicit JSON null read earlier
     * clears its bit, so it round-trips as null, the same as the default.
     */
    override fun toJson(writer: JsonWriter, value_: TmdbSeasonSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("overview")
        nullableStringAdapter.toJson(writer, value_.overview)
        writer.name("poster_path")
        nullableStringAdapter.toJson(writer, value_.posterPath)
        writer.name("season_number")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episode_count")
        nullableIntAdapter.toJson(writer, value_.episodeCount)
        writer.name("air_date")
        nullableStringAdapter.toJson(writer, value_.airDate)
        writer.endObject()
    }
}
