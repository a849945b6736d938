/*
 * Wraps a target object and an integer mode into a no-argument function whose invoke casts the
 * target to the type that mode expects and runs one action on it. The actions range from launching
 * view-model coroutines and wrapping values in Compose-style state to decoding a GIF into an
 * animated drawable, closing resources and delegating to helper calls. Branches that only cause
 * side effects return Unit. A target of the wrong type for its mode fails the cast, and any mode
 * outside 0 to 28 takes the serializer-descriptor branch.
 */
package app.actions

import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.Movie

import androidx.lifecycle.viewModelScope

import animation.AnimationCallbacks

import app.state.ComposerKt
import app.state.StateHandle

import bitmaps.BitmapUtils

import cards.PreviewCard
import cards.ProviderSet

import app.catalog.CatalogViewModel
import catalog.LoadingState

import com.google.accompanist.drawablepainter.DrawablePainter
import com.elvarex.cloudstream3.extractors.helper.GogoHelper
import com.teltavan.tv.domain.model.TraktCommentReview

import common.DescriptorBuilder
import common.Helpers
import common.Holder

import data.DataProvider

import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.PolymorphicKinds

import drawables.PainterCallback

import effects.Effects

import extras.Extras

import feed.FeedViewModel
import feed.ViewModelTask

import focus.FocusController

import geometry.PackedSize

import gif.GifDecodeRequest
import gif.GifDrawable
import gif.GifKeys
import gif.PixelOpacity

import images.DecodeResult

import io.ktor.http.cio.CIOHeaders
import io.ktor.util.cio.FileChannelsKt

import java.io.File

import jobs.RefreshTask

import keys.KeyHandlers

import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nodes.NodeElement
import nodes.NodeUtils

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import painting.SizeAwareHolder

import panel.PanelUiState
import panel.PanelViewModel

import providers.LazyHolder

import remote.RemoteActions

import request.OptionKeys

import resources.Defaults
import resources.Resource

import selection.SelectionItem

import serial.TypeSerializer

import app.callbacks.ServerConnectionUiState

import sources.Sources

import sync.SyncViewModel

import tasks.BackgroundTask

import units.Dimension

/**
 * The target is untyped and nullable because each mode casts it itself; mode 17 is the only branch
 * whose cast accepts a null target.
 */
class TaskRunner(val target: Any?, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                KeyHandlers.handle(target as AddonCatalogKey)
                return Unit
            }

            1 -> {
                val e = target as ProviderSet
                // The Dimension comes from Helpers.lerp over PreviewCard's start and end values,
                // driven by the provider set's current fraction().
                return Dimension(Helpers.lerp(PreviewCard.startValue, PreviewCard.endValue, e.fraction()))
            }

            2 -> {
                val discoveryUrl = (target as ServerConnectionUiState).activeServer.discoveryUrl
                // A null URL gives an empty string. "x/.well-known/teltavan" becomes "x", and a
                // URL without that suffix is kept as it is.
                val s: String? = discoveryUrl?.removeSuffix("/.well-known/teltavan")
                return ComposerKt.mutableStateOf(s ?: "")
            }

            3 -> return GogoHelper.a(target as String)
            4 -> {
                val e = target as FeedViewModel
                // The launch returns at once without waiting; the task runs in viewModelScope, so
                // it is cancelled when the view model is cleared.
                e.viewModelScope.launch(block = BackgroundTask(e, null, 18) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            5 -> {
                val e = target as GifDecodeRequest
                val source = e.source
                val options = e.options
                // use closes the prepared source after decoding, whether decoding succeeds or
                // throws.
                val movie: Movie? = Sources.prepare(source, true).use { Movie.decodeStream(it.source().inputStream()) }
                // A null Movie, or one with a zero or negative side such as width 0, counts as a
                // failed decode.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0)
                    throw IllegalStateException("Failed to decode GIF.")
                val drawable = GifDrawable(
                    movie, when {
                        // Opaque frames get RGB_565 only when allowRgb565 is set; otherwise a
                        // hardware config is swapped for ARGB_8888, and any other requested config
                        // is passed through from the options.
                        movie.isOpaque && Extras.get(options, OptionKeys.allowRgb565) -> Bitmap.Config.RGB_565
                        BitmapUtils.isHardware(OptionKeys.bitmapConfigOf(options)) -> Bitmap.Config.ARGB_8888
                        else -> Extras.get(options, OptionKeys.bitmapConfig)
                    },
                    options.scale
                )
                // A repeat count of -2 leaves the drawable's own value untouched; -1 and above are
                // stored as given, while -5 throws.
                if (Extras.get(options, GifKeys.repeatCount) != -2) {
                    val repeatCount: Int = Extras.get(options, GifKeys.repeatCount)
                    if (repeatCount >= -1) drawable.repeatCount = repeatCount else throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
                }
                val onStart = Extras.get(options, GifKeys.onStart)
                val onEnd = Extras.get(options, GifKeys.onEnd)
                // One callback object is registered only when at least one of onStart and onEnd is
                // set, and the other may still be null.
                if (onStart != null || onEnd != null) drawable.callbacks.add(AnimationCallbacks(onStart, onEnd))
                // no transformation type is available here, so any value that is set fails the cast
                if (Extras.get(options, GifKeys.transformation) != null) throw ClassCastException()
                // The drawable is reset to no transformation with unchanged pixel opacity, then
                // invalidated so it redraws with these settings.
                drawable.animatedTransformation = null
                drawable.pixelOpacity = PixelOpacity.UNCHANGED
                drawable.hasTransformation = false
                drawable.invalidateSelf()
                return DecodeResult(Extras.wrap(drawable), false)
            }

            6 -> {
                val e = target as CatalogViewModel
                // Loading is published before the task starts, so observers see it before anything
                // the task writes.
                e.uiState.value = LoadingState
                e.viewModelScope.launch(block = ViewModelTask(3, e, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            7 -> {
                val e = target as PanelViewModel
                // Re-selects the entry already marked selected in the current panel state; the
                // cast fails if uiState holds another type.
                e.select((e.uiState.value as PanelUiState).selected)
                return Unit
            }

            // The state starts true only for reviews without spoiler content.
            8 -> return ComposerKt.mutableStateOf(!(target as TraktCommentReview).hasSpoilerContent)
            9 -> return ComposerKt.mutableStateOf(target as SelectionItem)
            10 -> return CIOHeaders.c(target as CIOHeaders)
            11 -> return FileChannelsKt.b(target as File)
            12 -> return (target as Holder).content
            13 -> {
                Effects.update(1, target as StateHandle)
                return Unit
            }

            14 -> return AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            15 -> {
                val e = target as SyncViewModel
                e.viewModelScope.launch(block = RefreshTask(e, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            16 -> return (target as LazyHolder).provider.get()
            17 -> {
                // True when there is no job or it is no longer active: a completed or cancelled
                // job gives true, a running one false.
                val e = target as Job?
                return !(e != null && e.isActive)
            }
            18 -> return Http2Connection.D(target as Http2Connection)
            19 -> return RealWebSocket.b(target as RealWebSocket)
            20 -> return RealWebSocket.a(target as WebSocketWriter)
            21 -> return RealWebSocket.c(target as Ref.ObjectRef<*>)
            22 -> return (target as DataProvider).data()
            23 -> {
                (target as Resource).close()
                return Unit
            }

            24 -> return RemoteActions.resolve(target as RemoteAction)
            25 -> {
                // Yields null when the size is unset or empty; otherwise asks the cache for the
                // entry matching the packed size.
                val e = target as SizeAwareHolder; val sizeState = e.sizeState
                // 9205357640488583168 marks a size that is not set
                return if ((sizeState.value as PackedSize).packedValue == 9205357640488583168L || PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)) null else e.cache.forSize(
                    (sizeState.value as PackedSize).packedValue
                )
            }

            // Detached nodes get Defaults.empty instead of being resolved.
            26 -> return if ((target as NodeElement).attached) NodeUtils.resolve(target) else Defaults.empty
            27 -> return PainterCallback(target as DrawablePainter)
            28 -> {
                (target as FocusController).clear(true)
                return Unit
            }

            else -> {
                // Every unmatched mode lands here: it builds an open polymorphic descriptor with
                // no type parameters and pairs it with the serializer's base class.
                val e = target as TypeSerializer
                val descriptor = Helpers.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, arrayOf<Descriptor>(), DescriptorBuilder(e, 21))
                return ContextualDescriptor(descriptor, e.baseClass)
            }
        }
    }
}
