/*
 * Converts one TMDB person-search result between JSON and TmdbPersonSearchResult. The required id
 * is read through a non-null Int adapter, and the three optional strings share one nullable String
 * adapter. fromJson tracks which optional keys appeared in a mask and fails if id is null or
 * absent. It then builds the object directly or through Kotlin's defaults constructor. toJson
 * emits all four keys in a fixed order.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TmdbPersonSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<TmdbPersonSearchResult>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "profile_path",
      "known_for_department",
  )

  /**
   * The Int adapter is non-nullable because id has no default and must be present.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by name, profile_path and known_for_department, which are all nullable Strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<TmdbPersonSearchResult>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TmdbPersonSearchResult").append(')') }

  override fun fromJson(reader: JsonReader): TmdbPersonSearchResult {
    var id: Int? = null
    var name: String? = null
    var profilePath: String? = null
    var knownForDepartment: String? = null
    // id has no default, so its bit 0 is never cleared; only bits 1–3 track the optional keys.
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
          id = intAdapter.fromJson(reader)
          // A JSON null for "id" fails at once, while a missing "id" is only detected after the
          // whole object has been read.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          profilePath = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          knownForDepartment = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // The target is 0xfffffff1 because bit 0 stays set. Example: {"id":5,"name":"A"} gives
    // 0xfffffffd, so the reflective branch runs and profilePath and knownForDepartment take their
    // defaults.
    return if (mask == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TmdbPersonSearchResult(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          profilePath = profilePath,
          knownForDepartment = knownForDepartment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TmdbPersonSearchResult> =
          this.constructorRef ?: TmdbPersonSearchResult::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The missing-id check repeats here because either branch can be reached without id having
      // been read.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          profilePath,
          knownForDepartment,
          mask,
          null
      )
    }
  }

  /**
   * Writes every key, including null optional strings, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: TmdbPersonSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("profile_path")
    nullableStringAdapter.toJson(writer, value_.profilePath)

    writer.name("known_for_department")
    nullableStringAdapter.toJson(writer, value_.knownForDepartment)

    writer.endObject()
  }
}
