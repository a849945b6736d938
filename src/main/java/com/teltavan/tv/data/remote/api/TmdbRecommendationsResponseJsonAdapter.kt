/*
 * Reads and writes TmdbRecommendationsResponse with Moshi, mapping the JSON key "results" onto its
 * results list. fromJson walks the object and hands the "results" value to a list adapter obtained
 * from the Moshi instance. It records in mask0 whether that key was seen, and the mask picks
 * between the plain constructor and the Kotlin default-argument constructor, which is found by
 * reflection and cached in constructorRef. toJson writes the same single key back.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbRecommendationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbRecommendationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableListOfTmdbRecommendationResultAdapter: JsonAdapter<List<TmdbRecommendationResult>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TmdbRecommendationResult::class.java,
            ), emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<TmdbRecommendationsResponse>? = null

    /**
     * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 of type name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TmdbRecommendationsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TmdbRecommendationsResponse {
        var results: List<TmdbRecommendationResult>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfTmdbRecommendationResultAdapter.fromJson(reader)
                    // Clearing bit 0 marks results as supplied even when the JSON value was null,
                    // so an explicit null is passed on rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared. A missing key leaves -1, which routes to the
        // default-argument constructor with bit 0 set, so Kotlin applies the declared default for
        // results.
        if (mask0 == -2) {
            return TmdbRecommendationsResponse(
                results = results,
            )
        } else {
            val localConstructor = constructorRef
                ?: TmdbRecommendationsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                results,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TmdbRecommendationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfTmdbRecommendationResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
