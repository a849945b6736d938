/*
 * Reads and writes ProfileJson as a JSON object with Moshi. fromJson walks the object's names and
 * matches each against a fixed option table. It decodes each value through one of four field
 * adapters and records in a bitmask which defaulted fields appeared. When all six defaulted fields
 * appear, it calls the primary constructor. Otherwise it looks up, caches and calls the defaults
 * constructor through reflection, passing that mask. toJson writes all nine fields in declaration
 * order.
 */
package com.teltavan.tv.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileJson>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatarColorHex",
      "usesPrimaryAddons", "usesPrimaryPlugins", "avatarId", "avatarUrl", "profileBackgroundId",
      "profileBackgroundUrl")

  /**
   * Delegate adapters are fetched once here and shared by every property of the matching type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "usesPrimaryAddons")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarId")

  @Volatile
  private var constructorRef: Constructor<ProfileJson>? = null

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(ProfileJson).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProfileJson").append(')') }

  /**
   * Required fields id, name and avatarColorHex throw unexpectedNull on an explicit JSON null and
   * missingProperty when they are absent.
   */
  override fun fromJson(reader: JsonReader): ProfileJson {
    // Nullable locals let the reader tell an absent field apart from one that was read.
    var id: Int? = null
    var name: String? = null
    var avatarColorHex: String? = null
    // Booleans start at their declared default of false, but the mask, not this value, decides
    // whether the default is used.
    var usesPrimaryAddons: Boolean? = false
    var usesPrimaryPlugins: Boolean? = false
    var avatarId: String? = null
    var avatarUrl: String? = null
    var profileBackgroundId: String? = null
    var profileBackgroundUrl: String? = null
    // Each set bit marks a parameter that keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> avatarColorHex = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("avatarColorHex", "avatarColorHex", reader)
        3 -> {
          usesPrimaryAddons = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usesPrimaryAddons", "usesPrimaryAddons", reader)
          // Bits 3 to 8 match parameter positions 3 to 8, and clearing one marks that parameter as
          // supplied.
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          usesPrimaryPlugins = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usesPrimaryPlugins", "usesPrimaryPlugins", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // An explicit JSON null is accepted here and still clears the bit, so it counts as
          // supplied.
          avatarId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          profileBackgroundId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          profileBackgroundUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -505 is -1 with bits 0x8 through 0x100 (sum 504) cleared. For example, omitting avatarUrl
    // leaves 0x40 set, which gives -441, so control falls through to the defaults constructor.
    if (mask0 == -505) {
      // Every defaulted parameter was present, so the primary constructor is used.
      return ProfileJson(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          avatarColorHex = avatarColorHex ?: throw Util.missingProperty("avatarColorHex",
              "avatarColorHex", reader),
          usesPrimaryAddons = usesPrimaryAddons ?: false,
          usesPrimaryPlugins = usesPrimaryPlugins ?: false,
          avatarId = avatarId,
          avatarUrl = avatarUrl,
          profileBackgroundId = profileBackgroundId,
          profileBackgroundUrl = profileBackgroundUrl,
      )
    }
    // Otherwise the synthetic defaults constructor applies the missing defaults.
    val localConstructor: Constructor<ProfileJson> = this.constructorRef ?:
        ProfileJson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing mask tells the constructor which parameters to replace with their defaults, and
    // the final null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        avatarColorHex ?: throw Util.missingProperty("avatarColorHex", "avatarColorHex", reader),
        usesPrimaryAddons,
        usesPrimaryPlugins,
        avatarId,
        avatarUrl,
        profileBackgroundId,
        profileBackgroundUrl,
        mask0,
        null,
    )
  }

  /**
   * Writes every field, including the nullable ones, in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatarColorHex")
    stringAdapter.toJson(writer, value_.avatarColorHex)
    writer.name("usesPrimaryAddons")
    booleanAdapter.toJson(writer, value_.usesPrimaryAddons)
    writer.name("usesPrimaryPlugins")
    booleanAdapter.toJson(writer, value_.usesPrimaryPlugins)
    writer.name("avatarId")
    nullableStringAdapter.toJson(writer, value_.avatarId)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("profileBackgroundId")
    nullableStringAdapter.toJson(writer, value_.profileBackgroundId)
    writer.name("profileBackgroundUrl")
    nullableStringAdapter.toJson(writer, value_.profileBackgroundUrl)
    writer.endObject()
  }
}
