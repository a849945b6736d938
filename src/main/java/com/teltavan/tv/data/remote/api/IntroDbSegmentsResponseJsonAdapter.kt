/*
 * Converts IntroDbSegmentsResponse to and from JSON with Moshi. fromJson matches each key against
 * a fixed options table, reads values through shared nullable adapters and records in a bitmask
 * which keys appeared; toJson writes the six fields back under the same keys. When a key is
 * missing, reading falls back to the data class's default-argument constructor, which is looked up
 * by reflection once and cached in constructorRef.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntroDbSegmentsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IntroDbSegmentsResponse>() {
    /**
     * Key order fixes the indexes selectName returns, 0 for imdb_id through 5 for outro, which the
     * when branches and mask bits in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imdb_id", "season", "episode",
            "intro", "recap", "outro")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imdbId")

    /**
     * Boxed Integer type, so a null or missing season or episode stays null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "season")

    /**
     * One adapter serves intro, recap and outro alike.
     */
    private val nullableIntroDbSegmentAdapter: JsonAdapter<IntroDbSegment?> =
            moshi.adapter(IntroDbSegment::class.java, emptySet(), "intro")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first lookups
     * may each resolve it, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<IntroDbSegmentsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IntroDbSegmentsResponse)"

    override fun fromJson(reader: JsonReader): IntroDbSegmentsResponse {
        var imdbId: String? = null
        var season: Int? = null
        var episode: Int? = null
        var intro: IntroDbSegment? = null
        var recap: IntroDbSegment? = null
        var outro: IntroDbSegment? = null
        // All bits start set, and each key read clears its own bit, from bit 0 for imdb_id to bit
        // 5 for outro, so a bit still set marks a parameter to default. An explicit JSON null also
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imdbId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    season = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    episode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    intro = nullableIntroDbSegmentAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    recap = nullableIntroDbSegmentAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    outro = nullableIntroDbSegmentAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 5 of -1 gives 0xffffffc0, which means every key appeared and the
        // plain constructor is enough. With only imdb_id and intro present, mask0 is 0xfffffff6
        // and the else branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            // Every parameter was present in the JSON
            return IntroDbSegmentsResponse(
                imdbId = imdbId,
                season = season,
                episode = episode,
                intro = intro,
                recap = recap,
                outro = outro
            )
        } else {
            // Takes the six fields, an int mask and a default-constructor marker; each set mask
            // bit makes Kotlin use that parameter's default, which is null for all six here.
            val localConstructor: Constructor<IntroDbSegmentsResponse> = this.constructorRef ?:
                    IntroDbSegmentsResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    IntroDbSegment::class.java, IntroDbSegment::class.java,
                    IntroDbSegment::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                imdbId,
                season,
                episode,
                intro,
                recap,
                outro,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IntroDbSegmentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six names are always written; a JsonWriter without serializeNulls drops any name
        // whose value is null.
        writer.beginObject()
        writer.name("imdb_id")
        nullableStringAdapter.toJson(writer, value_.imdbId)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value_.season)
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value_.episode)
        writer.name("intro")
        nullableIntroDbSegmentAdapter.toJson(writer, value_.intro)
        writer.name("recap")
        nullableIntroDbSegmentAdapter.toJson(writer, value_.recap)
        writer.name("outro")
        nullableIntroDbSegmentAdapter.toJson(writer, value_.outro)
        writer.endObject()
    }
}
