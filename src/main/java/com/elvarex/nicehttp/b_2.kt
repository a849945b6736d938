/*
 * Turns one value into another for many unrelated call sites, with one integer selector choosing
 * the conversion. An instance is built with a fixed selector and then handed to anything that
 * takes an (Any?) -> Any? function. Each call casts its argument to the type its branch expects
 * and returns a mapped string, number or field, or Unit after a side effect. An argument of the
 * wrong type for the chosen branch fails with a ClassCastException, and any selector outside 0 to
 * 28 falls to the last branch.
 */
package com.elvarex.nicehttp

import app.util.log.StringBuilderHelper

import com.elvarex.cloudstream3.MainAPI
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.model.AnimeCharacter
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionLoader
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.core.server.AddonConfigServer
import com.teltavan.tv.core.server.StreamBadgeConfigServer
import com.teltavan.tv.data.remote.dto.RealBellebexTorrentFileDto
import com.teltavan.tv.data.remote.dto.TorboxTorrentFileDto

import app.state.CatalogState
import app.state.Holder

import bellebex.Pair2
import bellebex.Tuple

import app.anime.ui.AnimeCatalogRow

import app.home.ContentKeys

import app.sync4.ScreenEvent

import com.fasterxml.jackson.annotation.a_2

import java.util.Locale

import json.JsonConfig

/** One function object per mapping lambda; [c] selects which lambda runs. */
class b_2(@JvmField val c: Int) : (Any?) -> Any? {

    /**
     * The state argument is never stored; this constructor only fixes the selector at 13.
     */
    constructor(state: CatalogState) : this(13)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (c) {
        0 -> b(o as Map.Entry<String, String>)
        1 -> AnimeArabicService.Companion.mapQuery(o as String)
        2 -> ExternalExtensionLoader.describeApi(o as MainAPI)
        3 -> ExternalExtensionRunner.mapLine(o as String)
        4 -> {
            o as ScreenEvent
            ContentKeys.create()
        }
        5 -> {
            val s = o as String
            a_2.B(s, "it", s)
        }
        // Only the empty string gives false, so a string of spaces still counts as present.
        6 -> (o as String).length > 0
        7 -> AddonConfigServer.mapValue(o)
        8 -> AddonConfigServer.mapText(o as String)
        9 -> StreamBadgeConfigServer.configureJson(o as JsonConfig)
        10 -> {
            o as Boolean
            Unit
        }
        11 -> {
            o as Long
            Unit
        }
        12 -> {
            o as Long
            Unit
        }
        13 -> {
            o as Holder
            throw NullPointerException()
        }
        14 -> (o as Pair2).first
        15 -> (o as Pair2).second
        16 -> (o as Tuple).first
        17 -> (o as Tuple).second
        18 -> {
            val token = o as String
            // Locale.ROOT keeps case mapping the same on every device, so "hELLO" always becomes
            // "hello" and then "Hello".
            token.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
        }
        19 -> {
            var s = o as String
            // Blank input, the empty string included, comes back unchanged without any a_2 call.
            if (!s.isBlank()) {
                val locale = Locale.US
                s = a_2.n(locale, "US", s, locale, "toLowerCase(...)")
                // This guard keeps s[0] from throwing when the lowercased string is empty.
                if (s.length > 0) {
                    val builder = StringBuilder()
                    val first = s[0]
                    // Only a lowercase first character is title-cased; a digit or an uppercase
                    // letter is kept as it is.
                    val head = if (Character.isLowerCase(first)) first.titlecase(locale) else first.toString()
                    s = a_2.e(1, head, s, "substring(...)", builder)
                }
            }
            s
        }
        20 -> {
            val f = o as RealBellebexTorrentFileDto
            // A null or blank path falls back to displayName().
            f.path?.takeIf(String::isNotBlank) ?: f.displayName()
        }
        // A missing size counts as 0.
        21 -> (o as RealBellebexTorrentFileDto).bytes ?: 0L
        22 -> {
            val f = o as TorboxTorrentFileDto
            // Tries shortName, then name, then displayName(), treating a blank value like a
            // missing one.
            f.shortName?.takeIf(String::isNotBlank)
                ?: f.name?.takeIf(String::isNotBlank)
                ?: f.displayName()
        }
        23 -> (o as TorboxTorrentFileDto).size ?: 0L
        24 -> {
            val json = o as JsonConfig
            json.ignoreUnknownKeys = true
            json.isLenient = false
            Unit
        }
        // Each kind gets its own prefix, so episode 3 and character 3 get different keys, as long
        // as concat joins its two parts.
        25 -> StringBuilderHelper.concat("ep_", (o as AnimeEpisode).number)
        26 -> StringBuilderHelper.concat("char_", (o as AnimeCharacter).id)
        27 -> StringBuilderHelper.concat("rec_", (o as AnimeMedia).id)
        28 -> StringBuilderHelper.concat("rel_", (o as AnimeRelation).id)
        else -> (o as AnimeCatalogRow).title
    }
}
