/*
 * Maps a single value to a key, label or test result, with the mode fixed at construction
 * selecting the branch and so the type each branch casts its input to. Modes 0, 3 and 4 build
 * string keys from ids, and modes 7 to 10 are boolean tests on strings and TMDB video results. The
 * others return a field, the input itself, Unit or the c0_2.a result; an input of the wrong type
 * throws ClassCastException.
 */
package app.discover

import com.teltavan.tv.data.remote.api.TmdbVideoResult
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.BellebexStreamAudioChannel
import com.teltavan.tv.domain.model.BellebexStreamAudioTag
import com.teltavan.tv.domain.model.BellebexStreamEncode
import com.teltavan.tv.domain.model.BellebexStreamQuality
import com.teltavan.tv.domain.model.BellebexStreamResolution
import com.teltavan.tv.domain.model.BellebexStreamVisualTag
import com.teltavan.tv.domain.model.MetaPreview
import t.c0_2
import tmdb.CompanyCandidate
import u1.q_2

class MappingFunction(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (mode) {
            0 -> {
                val c = it as CompanyCandidate
                // For id 42 and name Studio this yields 42_Studio.
                return "${c.id}_${c.name}"
            }
            1 -> {
                // Modes 1 and 2 only require a non-null Long, since the cast throws otherwise, and
                // then return Unit.
                it as Long
                return Unit
            }
            2 -> {
                it as Long
                return Unit
            }
            3 -> {
                val (a, d) = it as Pair<*, *>
                val ad = a as Addon
                val catDesc = d as CatalogDescriptor
                // Joins the addon base URL, catalog apiType and catalog id with colons, so the
                // same catalog id under two addons gives two distinct keys.
                return "${ad.baseUrl}:${catDesc.apiType}:${catDesc.id}"
            }
            4 -> {
                val m = it as MetaPreview
                return "${m.apiType}:${m.id}"
            }
            5 -> return c0_2.a(it as q_2, null, null, 3)
            6 -> return it as String
            7 -> return (it as String).isNotBlank()
            // A null site counts as empty and fails; the comparison ignores case, so youtube also
            // passes.
            8 -> { val r = it as TmdbVideoResult; return (r.site ?: "").equals("YouTube", ignoreCase = true) }
            9 -> return !(it as TmdbVideoResult).key.isNullOrBlank()
            // The type is trimmed and lowercased first, so " Trailer " becomes trailer and passes,
            // while a null type stays null and fails.
            10 -> { val r = it as TmdbVideoResult; val t = r.type?.trim()?.lowercase(); return t == "trailer" || t == "teaser" }
            11 -> return (it as TmdbVideoResult).key
            // Modes 12 to 28 return the label of their enum type. Any mode above 28 falls to the
            // BellebexStreamEncode case.
            12 -> return (it as BellebexStreamResolution).label
            13 -> return (it as BellebexStreamResolution).label
            14 -> return (it as BellebexStreamResolution).label
            15 -> return (it as BellebexStreamQuality).label
            16 -> return (it as BellebexStreamQuality).label
            17 -> return (it as BellebexStreamQuality).label
            18 -> return (it as BellebexStreamVisualTag).label
            19 -> return (it as BellebexStreamVisualTag).label
            20 -> return (it as BellebexStreamVisualTag).label
            21 -> return (it as BellebexStreamAudioTag).label
            22 -> return (it as BellebexStreamAudioTag).label
            23 -> return (it as BellebexStreamAudioTag).label
            24 -> return (it as BellebexStreamAudioChannel).label
            25 -> return (it as BellebexStreamAudioChannel).label
            26 -> return (it as BellebexStreamAudioChannel).label
            27 -> return (it as BellebexStreamEncode).label
            28 -> return (it as BellebexStreamEncode).label
            else -> return (it as BellebexStreamEncode).label
        }
    }
}
