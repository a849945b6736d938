/*
 * Converts a TMDB profile image between JSON and TmdbProfileImage, whose five properties are all
 * nullable with defaults. fromJson matches keys against the options list, decodes each value with
 * a String, Int or Double adapter, and records every key it sees by clearing a bit in a mask. If
 * all five bits are cleared it uses the plain constructor. Otherwise it reflectively calls the
 * defaults constructor with that mask, caching the lookup. toJson writes the five keys in options
 * order.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbProfileImageJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbProfileImage>() {
  /**
   * The positions here (file_path 0 through vote_count 4) are the branch numbers in fromJson and
   * the mask bit each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "file_path",
      "width",
      "height",
      "vote_average",
      "vote_count",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "filePath")

  /**
   * Reused for width, height and vote_count, which are all nullable Ints.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "width")

  /**
   * vote_average is the only fractional field, so it alone needs a Double adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "voteAverage")

  /**
   * Holds the defaults constructor after the first lookup, so images missing any key skip repeated
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<TmdbProfileImage>? = null

  /**
   * 38 is "GeneratedJsonAdapter(" (21) plus "TmdbProfileImage" (16) plus ')' (1).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TmdbProfileImage").append(')') }

  override fun fromJson(reader: JsonReader): TmdbProfileImage {
    var filePath: String? = null
    var width: Int? = null
    var height: Int? = null
    var voteAverage: Double? = null
    var voteCount: Int? = null
    // -1 sets all bits, and each of the five keys clears one of bits 0–4.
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
          filePath = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          voteAverage = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        // vote_count is the fifth key, so it clears bit 4 (0x10).
        4 -> {
          voteCount = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0–4 are clear. Example: {"file_path":"/a.jpg","width":300} leaves bits
    // 2–4 set, giving 0xffffffe3, so height, voteAverage and voteCount fall back to their defaults
    // through the reflective branch.
    return if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TmdbProfileImage(
          filePath = filePath,
          width = width,
          height = height,
          voteAverage = voteAverage,
          voteCount = voteCount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TmdbProfileImage> =
          this.constructorRef ?: TmdbProfileImage::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Double::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The five property values come first, then the mask that selects the defaults, then null
      // for the constructor's marker parameter.
      localConstructor.newInstance(
          filePath,
          width,
          height,
          voteAverage,
          voteCount,
          mask,
          null
      )
    }
  }

  /**
   * A null root value throws here instead of being written, so it must be wrapped with nullSafe()
   * to allow nulls.
   */
  override fun toJson(writer: JsonWriter, value_: TmdbProfileImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("file_path")
    nullableStringAdapter.toJson(writer, value_.filePath)

    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)

    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)

    writer.name("vote_average")
    nullableDoubleAdapter.toJson(writer, value_.voteAverage)

    writer.name("vote_count")
    nullableIntAdapter.toJson(writer, value_.voteCount)

    writer.endObject()
  }
}
