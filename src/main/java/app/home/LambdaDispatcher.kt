/*
 * Packs thirty single-argument behaviours into one Function1. The primary constructor stores a
 * captured value and a kind. Each invoke casts captured and the argument to the types that kind
 * expects, then runs that kind's body. Kinds 0 to 28 have explicit branches, and any other kind
 * falls into the last branch. A kind paired with wrongly typed values fails with
 * ClassCastException at its first cast.
 */
package app.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import browse.BrowseViewModel
import browse.TextEntered

import catalog.CatalogController

import com.teltavan.tv.core.server.BellebexFormatterSettings
import com.teltavan.tv.data.local.PreferenceOption
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.MetaPreview

import detail.ContentTypes
import detail.DetailUiState
import detail.EmbeddedView
import detail.UriPickerHandler

import java.time.Instant
import java.util.concurrent.CompletableFuture

import kotlin.enums.EnumEntries
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

import media.EpisodeRef
import media.PersistSettingsBlock

import metadata.DisplayText

import okhttp3.Cookie

import okio.ForwardingFileSystem
import okio.Path

import sections.NavSection
import sections.NavSections

import app.settings.BellebexSettingsUiState
import settings.BellebexSettingsViewModel
import settings.TorrentSettingsController
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Single-argument lambda group: `kind` selects which body runs on the
 * `captured` value.
 */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Produces a kind-16 dispatcher whose captured value is the parent. That branch forwards each
     * accepted node's r field to the parent's invoke.
     */
    constructor(parent: LambdaDispatcher?, marker: DataNodeMarker?) : this(parent, 16)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val target = captured
        return when (kind) {
            0 -> {
                val instant = target as Instant
                val candidate = p1 as Instant
                // Strictly after, so an argument equal to the captured instant gives false.
                candidate.isAfter(instant)
            }
            1 -> {
                val reference = target as l9.l_2
                (p1 as l9.l_2).a.a() == reference.a.a()
            }
            2 -> TypeReference.a(target as TypeReference, p1 as KTypeProjection)
            3 -> FutureKt.a(target as CompletableFuture<*>, p1 as Throwable?)
            4 -> {
                val source = target as j9.a_2
                val value = p1 as String
                j9.b_2.a
                j9.b_2.c(value, source.e, source.f)
            }
            5 -> {
                val holder = target as s8.i_2
                val coordinates = p1 as LayoutCoordinates
                val parent = coordinates.Q()
                // With no parent coordinates, holder.b keeps its previous value.
                if (parent != null) {
                    val size = GeometryUtils.toSize(parent.g())
                    holder.b.value = a2.e_2(size)
                }
                Unit
            }
            6 -> {
                val handler = target as UriPickerHandler
                val uri = p1 as Uri?
                handler(uri?.toString())
                Unit
            }
            7 -> {
                val view = target as EmbeddedView?
                p1 as Context
                // The Context is only cast. The result is the captured view, which may be null.
                view
            }
            8 -> {
                val watched = target as Pair<*, *>
                val candidate = p1 as MetaPreview
                val watchedMovieIds = watched.first as Set<*>
                val watchedSeriesIds = watched.second as Set<*>
                val type = ContentTypes.parse(candidate.apiType, candidate.type)
                // Any type other than movie or series makes invoke return false at once.
                val ids = when (type) {
                    ContentType.MOVIE -> watchedMovieIds
                    ContentType.SERIES -> watchedSeriesIds
                    else -> return false
                }
                // The candidate's id is checked first, then its imdbId. For example, a series
                // whose id is missing from the set but whose imdbId is present still gives true.
                if (ids.contains(candidate.id)) {
                    true
                } else {
                    val imdbId = candidate.imdbId
                    imdbId != null && ids.contains(imdbId)
                }
            }
            9 -> {
                val preview = target as MetaPreview?
                val candidate = p1 as MetaPreview
                // This compares references, so an equal but distinct preview gives false.
                candidate === preview
            }
            10 -> {
                val ratings = target as MDBListRatings?
                DetailUiState.copyWith(p1 as DetailUiState, ratings, false, null, null, 7864319)
            }
            11 -> {
                val info = target as DisplayText?
                val state = p1 as DetailUiState
                // A null info clears both texts to null in the copied state.
                val primary = info?.primary
                val secondary = info?.secondary
                DetailUiState.copyWith(state, null, false, primary, secondary, 2097151)
            }
            12 -> ForwardingFileSystem.e(target as ForwardingFileSystem, p1 as Path)
            13 -> {
                val drawable = target as Drawable
                val scope = p1 as d2.d_2
                val canvas = scope.m0().h()
                // The packed size holds two float bit patterns: the upper 32 bits set the right
                // edge and the lower 32 bits set the bottom. Each is truncated, so 99.9 becomes
                // 99.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.d() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.d() and 0xffffffffL).toInt()).toInt(),
                )
                drawable.draw(b2.d_2.a(canvas))
                Unit
            }
            14 -> {
                val node = target as q0.c_2
                val scope = p1 as m0.a_2
                node.t.invoke(scope, u2.o_2.e(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            15 -> {
                val scope = target as m0.a_2
                (p1 as (m0.a_2) -> Any?).invoke(scope)
                Unit
            }
            16 -> {
                val outer = target as LambdaDispatcher
                val node = p1 as u2.k2_2
                if (node !is q0.a_2) {
                    // Any other node type throws, so a key attached to the wrong node fails loudly
                    // instead of being skipped.
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                outer.invoke(node.r)
                // Once the node passes the check, the result is always true, whatever the parent
                // returns.
                true
            }
            17 -> {
                val seasonDto = target as TraktSeasonDto
                val episodeDto = p1 as TraktEpisodeDto
                // The episode's own season wins over the season DTO's number. If both are null, or
                // the episode number is null, no EpisodeRef is produced.
                val season = episodeDto.season ?: seasonDto.number ?: return null
                val number = episodeDto.number
                if (number != null) {
                    EpisodeRef(season, number, episodeDto.title, null)
                } else {
                    null
                }
            }
            18 -> {
                val focusManager = target as FocusManager
                p1 as k0.v0_2
                focusManager.i(6, true)
                Unit
            }
            19 -> {
                val state = target as r0.c_2
                p1 as e1.f0_2?
                d.f_2(state, 8)
            }
            20 -> {
                val section = target as NavSection?
                val properties = p1 as z1.q_2
                properties.d(section != NavSections.hidden)
                Unit
            }
            21 -> {
                val serializer = target as rd.e_2
                val builder = p1 as td.a_2
                // Adds the "type" element first, then "value". For a base class whose simpleName
                // is Media, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Media>".
                td.a_2.b(builder, "type", sd.a_2.serializer(String.Companion).descriptor, 12)
                td.a_2.b(
                    builder,
                    "value",
                    DescriptorUtils.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                        td.l_2.l,
                        arrayOf<td.h_2>(),
                    ),
                    12,
                )
                val annotations = serializer.b
                builder.b = annotations
                Unit
            }
            22 -> {
                val viewModel = target as BellebexSettingsViewModel
                val settings = p1 as BellebexFormatterSettings
                val uiState = viewModel.uiState
                // Compare-and-set loop: each attempt re-reads the current state and builds a copy
                // carrying the new settings. It retries until no concurrent update has replaced
                // the value between the read and the set.
                do {
                    val current = uiState.value
                    val state = current as BellebexSettingsUiState
                    val enabled = settings.enabled
                    val preferredResolverProviderId = settings.preferredResolverProviderId
                    val realBellebexApiKey = settings.realBellebexApiKey
                    val allBellebexApiKey = settings.allBellebexApiKey
                    val bellebexLinkApiKey = settings.bellebexLinkApiKey
                    val torboxApiKey = settings.torboxApiKey
                    val premiumizeApiKey = settings.premiumizeApiKey
                    val nameTemplate = settings.nameTemplate
                    val descriptionTemplate = settings.descriptionTemplate
                } while (!uiState.compareAndSet(
                        current,
                        BellebexSettingsUiState.copyWith(
                            state, enabled, false, torboxApiKey, premiumizeApiKey, realBellebexApiKey,
                            allBellebexApiKey, bellebexLinkApiKey, preferredResolverProviderId, 0, 0, null, null, null,
                            null, null, settings.streamPreferences, nameTemplate, descriptionTemplate, false, null,
                            null, null, 3964674,
                        ),
                    )
                )
                // Persistence is launched only after the UI state holds the new settings, so the
                // screen updates without waiting for the save.
                androidx.lifecycle.n0_2.i(viewModel).launch(
                    block = PersistSettingsBlock(6, viewModel, settings, null) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            // The argument indexes the enum entries directly; an index outside their range throws.
            23 -> ((target as EnumEntries<*>)[p1 as Int] as PreferenceOption).label
            24 -> {
                val controller = target as TorrentSettingsController
                val hide = p1 as Boolean
                controller.preferences.setHideTorrentStats(hide)
                Unit
            }
            25 -> {
                (target as t0.w_2).a(p1 as k3.g_2)
                Unit
            }
            26 -> {
                val viewModel = target as BrowseViewModel
                val text = p1 as String
                viewModel.onEvent(TextEntered(text))
                Unit
            }
            27 -> {
                val cookie = target as Cookie
                val candidate = p1 as Cookie
                // Cookies match by name alone, whatever their domain, path or value.
                candidate.name == cookie.name
            }
            28 -> {
                val controller = target as CatalogController
                val preview = p1 as MetaPreview
                // The second argument to openItem is null here.
                controller.navigator.openItem(preview, null)
                Unit
            }
            else -> {
                val manager = target as io.sentry.android.core.b1_2
                val event = p1 as o2.w_2
                val position = event.c
                val state = manager.d as v0.z0
                var handled = true
                // The event is consumed only when all three checks pass: k() is true, the text
                // under n() is non-empty and d?.d() is non-null. Otherwise handled becomes false
                // and event.a() is not called.
                if (state.k() && state.n().a.e.length != 0 && state.d?.d() != null) {
                    manager.i(state.n(), position, false, v0.x_2.d)
                } else {
                    handled = false
                }
                if (handled) {
                    event.a()
                }
                Unit
            }
        }
    }
}
