/*
 * Converts TMDB person-search response objects between JSON and TmdbPersonSearchResponse, mapping
 * the snake_case keys to the four nullable properties. fromJson reads each known key through one
 * of two delegate adapters and clears a bit in a mask for every key it sees. When all four keys
 * were seen, it calls the normal constructor. Otherwise it passes the mask to Kotlin's defaults
 * constructor so the missing properties take their declared defaults. toJson writes the four keys
 * back in a fixed order.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbPersonSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbPersonSearchResponse>() {
  /**
   * The index selectName returns is the position in this list, so the when branches in fromJson (0
   * = page … 3 = total_results) depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "page",
      "results",
      "total_pages",
      "total_results",
  )

  /**
   * One adapter serves page, total_pages and total_results, because all three are nullable Ints.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "page")

  private val nullableListOfTmdbPersonSearchResultAdapter:
      JsonAdapter<List<TmdbPersonSearchResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TmdbPersonSearchResult::class.java),
      emptySet(), "results")

  /**
   * Caches the reflective constructor lookup, so later objects that lack some keys do not repeat
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<TmdbPersonSearchResponse>? = null

  /**
   * The capacity 46 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 24 for the
   * type name and 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TmdbPersonSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): TmdbPersonSearchResponse {
    var page: Int? = null
    var results: List<TmdbPersonSearchResult>? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    // Starts with every bit set; bit n is cleared when the key at options index n is read, even if
    // its value is JSON null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          page = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          results = nullableListOfTmdbPersonSearchResultAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          totalPages = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          totalResults = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"page":1,"results":[]} clears bits 0 and 1 only, so mask is 0xfffffffc, not
    // 0xfffffff0. The reflective branch runs, and set bits 2 and 3 make totalPages and
    // totalResults take their defaults.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TmdbPersonSearchResponse(
          page = page,
          results = results,
          totalPages = totalPages,
          totalResults = totalResults
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TmdbPersonSearchResponse> =
          this.constructorRef ?: TmdbPersonSearchResponse::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          List::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The argument order is the four properties, then the mask, then null for the marker
      // parameter, matching the parameter types looked up above.
      localConstructor.newInstance(
          page,
          results,
          totalPages,
          totalResults,
          mask,
          null
      )
    }
  }

  /**
   * Writes all four keys on every call, null or not; reading them back clears every mask bit and
   * takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: TmdbPersonSearchResponse?) {
    // A null root value is rejected here, not written as JSON null; callers that need nulls must
    // use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)

    writer.name("results")
    nullableListOfTmdbPersonSearchResultAdapter.toJson(writer, value_.results)

    writer.name("total_pages")
    nullableIntAdapter.toJson(writer, value_.totalPages)

    writer.name("total_results")
    nullableIntAdapter.toJson(writer, value_.totalResults)

    writer.endObject()
  }
}
