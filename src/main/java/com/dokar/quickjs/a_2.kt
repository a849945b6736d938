/*
 * A single Function1 class serves many unrelated one-argument callbacks. The constructor binds a
 * captured value e and a case number c, and invoke switches on c, casts e and the argument to the
 * types that case expects, then runs that case. The cases cover matching predicates, JSON
 * parameter building for profiles and watched items, view-model updates, lazy-list setup and
 * forwarding to library helpers. An instance keeps one case for its whole life, so whoever creates
 * it must pair c with a matching e. A mismatch only shows up when invoke runs, as a
 * ClassCastException.
 */
package com.dokar.quickjs

import android.content.Context
import android.net.Uri

import androidx.lifecycle.viewModelScope

import app.anime.ui.AnimeCatalogRow
import app.anime.ui.AnimeSearchViewModel
import app.anime.ui.AnimeSlotLambda

import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.metaproviders.MyDramaListAPI
import com.teltavan.tv.core.anime.model.AnimeCharacter
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PluginRepository
import com.teltavan.tv.domain.model.UserProfile
import com.teltavan.tv.domain.model.WatchedItem

import androidx.compose.runtime.internal.ComposableLambda
import app.ui4.CatalogOrderUpdateBlock
import app.ui4.CatalogOrderViewModel

import app.ui.detail.CatalogFilter
import app.ui.detail.PersonDetailViewModel

import app.home.ContentKeys
import app.home.HomeUiState

import images.resolveImageUrl

import io.github.jan.supabase.auth.AndroidKt
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.BucketListFilter
import io.github.jan.supabase.storage.ImageTransformation
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.github.jan.supabase.storage.resumable.ResumableCacheEntry
import io.github.jan.supabase.storage.resumable.ResumableClientImpl
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.network.sockets.SocketBase
import io.ktor.util.cio.FileChannelsKt
import io.ktor.utils.io.ByteReadChannel
import io.ktor.websocket.PingPongKt

import `is`.xyz.mpv.Utils

import json.JsonNullValue
import json.RpcParamsBuilder

import jsonutil.putBoolean
import jsonutil.putNumber
import jsonutil.putString

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.launch

import app.profileselect.ContentBuilder

import app.library3.LibraryDetailViewModel

import app.ui3.ListIndexAccessor
import app.ui3.MultiCaseFunction1

import app.location.LocationHolder

import app.domain.event.PluginConfig

import app.util.log.StringBuilderHelper

/**
 * One-argument function that runs one of several callbacks, picked by [c],
 * against the bound value [e].
 */
class a_2(
    @JvmField val e: Any?,
    @JvmField val c: Int,
) : Function1<Any?, Any?> {

    /**
     * The casts to LinkedHashSet<String> and ArrayList<String> are unchecked at runtime, so wrong
     * element types would only fail later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any c outside 0..28, negatives included, falls through to the else branch.
        return when (c) {

            0 -> QuickJs.e(e as QuickJs, p1 as Throwable)

            1 -> MyDramaListAPI.a(e as MyDramaListAPI.ShowEpisode, p1 as Episode)

            // Predicate that is true when the argument repository has the same id as the bound
            // one.
            2 -> {
                val repo = p1 as PluginRepository
                repo.id == (e as PluginRepository).id
            }

            // Returns the Boolean from add. Because strings are lowercased first, "Foo" after
            // "foo" counts as a duplicate and yields false.
            3 -> (e as LinkedHashSet<String>)
                .add((p1 as String).lowercase())

            // Fire-and-forget: the update runs in the view model's coroutine scope, and invoke
            // returns Unit at once without waiting for it.
            4 -> {
                val vm = e as CatalogOrderViewModel
                val enabled = p1 as Boolean
                vm.viewModelScope.launch(block = CatalogOrderUpdateBlock(vm, enabled, null, 0))
                Unit
            }

            // Lazy row of the media's characters
            5 -> {
                // One lazy item is registered for each character. The same characters list is
                // captured by every helper, so index-based lookups all resolve against the same
                // list.
                val media = e as AnimeMedia
                val b = p1 as ContentBuilder
                val characters: List<AnimeCharacter> = media.characters
                val keyFactory = com.elvarex.nicehttp.b_2(26)
                val size = characters.size
                val t = MultiCaseFunction1(keyFactory, characters, 6)
                val p = ListIndexAccessor(characters, 5)
                val itemContent = AnimeSlotLambda(characters, 0)
                b.addItems(
                    size,
                    t,
                    p,
                    ComposableLambda(802480018, itemContent, true)
                )
                Unit
            }

            // Builds a string from the media id, the row title and "_" through
            // StringBuilderHelper.concat.
            6 -> {
                val row = e as AnimeCatalogRow
                val media = p1 as AnimeMedia
                val title = row.title
                StringBuilderHelper.concat(media.id, title, "_")
            }

            7 -> {
                val vm = e as AnimeSearchViewModel
                vm.onQueryChanged(p1 as String)
                Unit
            }

            // Stores the bound holder on the incoming config, replacing whatever holder it had
            // before.
            8 -> {
                val h = e as LocationHolder
                val d = p1 as PluginConfig
                d.locationHolder = h
                Unit
            }

            // UserProfile serialization builder
            9 -> {
                // Each profile field is written under its snake_case key. The avatar and
                // background URLs are passed through only when not null or blank.
                val u = e as UserProfile
                val builder = p1 as RpcParamsBuilder
                putNumber(builder, "profile_index", u.id)
                putString("name", u.name, builder)
                putString("avatar_color_hex", u.avatarColorHex, builder)
                putBoolean(builder, "uses_primary_addons", u.usesPrimaryAddons)
                putBoolean(builder, "uses_primary_plugins", u.usesPrimaryPlugins)
                // takeIf yields null unless avatarUrl is null or blank. For example, avatarUrl " "
                // keeps avatar_id, while a real URL makes avatar_id null.
                putString(
                    "avatar_id",
                    u.avatarId.takeIf { u.avatarUrl.isNullOrBlank() },
                    builder
                )
                // The mirror of the rule above: avatar_url is non-null only when it has visible
                // text, so avatar_id and avatar_url are never both non-null.
                putString(
                    "avatar_url",
                    u.avatarUrl.takeIf { !it.isNullOrBlank() },
                    builder
                )
                // Unlike the avatar, the background id is passed on whatever the background URL
                // holds.
                putString("profile_background_id", u.profileBackgroundId, builder)
                putString(
                    "profile_background_url",
                    u.profileBackgroundUrl.takeIf { !it.isNullOrBlank() },
                    builder
                )
                Unit
            }

            // WatchedItem serialization builder
            10 -> {
                val item = e as WatchedItem
                val builder = p1 as RpcParamsBuilder
                putString("content_id", item.contentId, builder)
                putString("content_type", item.contentType, builder)
                putString("title", item.title, builder)
                // A null season or episode is written as an explicit JSON null, so the key is
                // always present in the parameters.
                if (item.season != null) putNumber(builder, "season", item.season)
                else builder.put("season", JsonNullValue)
                if (item.episode != null) putNumber(builder, "episode", item.episode)
                else builder.put("episode", JsonNullValue)
                putNumber(builder, "watched_at", item.watchedAt)
                Unit
            }

            11 -> {
                val vm = e as PersonDetailViewModel
                val order = p1 as CatalogFilter
                vm.sortOrder.value = order
                Unit
            }

            12 -> {
                val vm = e as LibraryDetailViewModel
                val newMeta = p1 as MetaPreview
                vm.addItem(newMeta, null)
                Unit
            }

            // Comparing with == true turns a missing key (null) into false, so unknown items read
            // as unwatched.
            13 -> {
                val sub = e as HomeUiState
                val key = p1 as MetaPreview
                sub.watchedFlags[ContentKeys.key(key.id, key.apiType)] == true
            }

            // Returns whatever resolveImageUrl gives for the string, using the bound Context.
            14 -> {
                val ctx = e as Context
                val url = p1 as String
                resolveImageUrl(ctx, url)
            }

            // The cases from here on forward to static helpers, with the bound value and the
            // argument in the order each helper takes them. The helper's result is returned
            // unchanged.
            15 -> AndroidKt.c(e as Uri, p1 as String)
            16 -> BucketApiImpl.v(e as ImageTransformation, p1 as RpcParamsBuilder)
            17 -> BucketListFilter.a(e as BucketListFilter, p1 as RpcParamsBuilder)
            18 -> ResumableClientImpl.c(e as ResumableCacheEntry, p1 as UploadOptionBuilder)
            19 -> BodyProgressKt.b(e as ByteReadChannel, p1 as HttpResponse)
            20 -> HttpRequestRetryKt.b(e as HttpRequestBuilder, p1 as Throwable)
            21 -> DefaultClientSSESession.a(e as DefaultClientSSESession, p1 as Throwable)
            22 -> CodecsKt.d(e as StringBuilder, p1 as Byte)
            23 -> MimesKt.b(e as ContentType, p1 as String)
            24 -> CIOHeaders.a(e as CIOHeaders, p1 as Int)
            25 -> MultipartEvent.MultipartPart.a(e as MultipartEvent.MultipartPart, p1 as Throwable)
            26 -> SocketBase.e(e as SocketBase, p1 as Throwable)
            27 -> FileChannelsKt.a(e as Lazy<*>, p1 as Throwable)
            28 -> PingPongKt.a(e as CompletableJob, p1 as Throwable)

            else -> {
                // Default case: the bound value must be an ArrayList<String>, and the argument
                // string is passed first.
                val list = e as ArrayList<String>
                Utils.c(p1 as String, list)
            }
        }
    }
}
