/*
 * Converts TmdbSeasonResponse to and from JSON, mapping "season_number" and "episodes" onto its
 * two nullable properties. fromJson reads keys in any order, skips unknown ones and clears one
 * mask bit per recognised key. If both bits end up cleared it calls the constructor directly.
 * Otherwise it calls the default-argument constructor, looked up once and kept in constructorRef,
 * so that missing keys get their declared null defaults.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbSeasonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbSeasonResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("season_number", "episodes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")

    private val nullableListOfTmdbEpisodeAdapter: JsonAdapter<List<TmdbEpisode>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TmdbEpisode::class.java,
        ), emptySet(), "episodes")

    @Volatile
    private var constructorRef: Constructor<TmdbSeasonResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TmdbSeasonResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TmdbSeasonResponse {
        var seasonNumber: Int? = null
        var episodes: List<TmdbEpisode>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted name; a repeated
            // key is read again and its later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    episodes = nullableListOfTmdbEpisodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, with bits 0 and 1 cleared. A body holding only "episodes" gives -1 and
        // 0xfffffffd = -3, so it takes the reflective path with bit 0 set, and seasonNumber gets
        // its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return TmdbSeasonResponse(
                seasonNumber = seasonNumber,
                episodes = episodes,
            )
        } else {
            val localConstructor = constructorRef
                ?: TmdbSeasonResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                seasonNumber,
                episodes,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; whether a null property appears or is
     * dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TmdbSeasonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("season_number")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodes")
        nullableListOfTmdbEpisodeAdapter.toJson(writer, value_.episodes)
        writer.endObject()
    }
}
