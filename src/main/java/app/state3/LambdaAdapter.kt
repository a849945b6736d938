/*
 * Bundles many unrelated one-argument callbacks into one function class; the kind field picks
 * which branch runs. Each branch casts the fixed target and the per-call value to the types it
 * needs. Some branches return Unit after a side effect. Others return a computed result: a clamped
 * scroll delta, a sort key, a predicate, a JSON string or a draw result. The branches share no
 * state with each other; only the target carries state, in the counter, carousel and cache
 * branches.
 */
package app.state3

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import androidx.media3.ui.PlayerView
import app.home.CatalogHelpers
import app.home.ProgressOverlayFunction
import app.imageloader.ImageRequestHandler
import app.library3.LibraryDetailViewModel
import app.playback.DetailViewModel
import app.player.OnPreviewSeekBy
import app.player.OutlineDrawBlock
import app.player.PlayerViewModel
import app.profile.lock.CollectionSourceViewModel
import app.ixrivo.IxrivoLibraryEntry
import app.ixrivo.IxrivoLibraryStatusDefinition
import tracking.TrackingProvider
import com.teltavan.tv.data.remote.dto.AuthDiagnosticReportRequestDto
import com.squareup.moshi.JsonAdapter
import app.state3.a2_2
import app.state3.d1_2
import app.state3.i1_2
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.flow.update
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

/**
 * Nothing checks kind against the runtime types before the casts, so a target or value of the
 * wrong type throws ClassCastException inside that branch. A kind outside 0..25 runs the final
 * branch.
 */
class LambdaAdapter(val target: Any?, val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as i1_2).b((value as a2.b_2).a, v0.x_2.d)
                Unit
            }
            // Clamps the delta so provider.h() stays within 0..min.h() and returns the part
            // actually applied. Example: position 90, limit 100, delta 25 gives consumed 10 and
            // position 100. A delta of -95 from 90 gives -90 and position 0.
            1 -> {
                val source = target as a2_2
                val delta = value as Float

                val provider = source.a
                val min = source.b

                var consumed = delta
                if (provider.h() + consumed > min.h()) {
                    consumed = min.h() - provider.h()
                } else if (provider.h() + consumed < 0f) {
                    consumed = -provider.h()
                }

                val newPosition = provider.h() + consumed
                provider.i(newPosition)
                consumed
            }
            // Calls n(value, entry.b) on each entry's a, in the order of the list c.
            2 -> {
                for (entry in (target as kd.p_2).c) {
                    entry.a.n(value, entry.b)
                }
                Unit
            }
            3 -> {
                (target as PlayerViewModel).onEvent(OnPreviewSeekBy(value as Long))
                Unit
            }
            4 -> {
                val requester = target as z1.x_2
                (value as z1.q_2).a(requester)
                Unit
            }
            // Casts the value to Context but does not use it, and returns the stored PlayerView.
            5 -> {
                value as Context
                target as PlayerView
            }
            // Sort key for map entries: the index of the entry's key in the stored list. Keys not
            // in the list get Int.MAX_VALUE, so they sort after every listed key. Example: with
            // keys [a, b], an entry with key c maps to MAX_VALUE.
            6 -> {
                val keys = target as List<*>
                val index = keys.indexOf((value as Map.Entry<*, *>).key)
                if (index < 0) Int.MAX_VALUE else index
            }
            7 -> DiskLruCache.e(target as DiskLruCache, value as IOException)
            8 -> {
                d2.d_2.t0(value as d2.d_2, target as b2.v_2, 0L, 0L, 0.0f, null, 126)
                Unit
            }
            // Post-increment makes keys unique even for equal blur keys. With element 3 and a of
            // "x", the result is "3:x" and the counter becomes 4.
            9 -> {
                val nextKeyRef = target as Ref.IntRef
                val blurKey = value as wb.a_2
                "${nextKeyRef.element++}:${blurKey.a}"
            }
            // Serializes the DTO with the adapter held in handler.secondary. That cast is
            // unchecked, so an adapter of another type fails only when toJson runs.
            10 -> {
                val handler = target as ImageRequestHandler
                val body = value as AuthDiagnosticReportRequestDto
                (handler.secondary as JsonAdapter<AuthDiagnosticReportRequestDto>).toJson(body)
            }
            // True only when the map holds exactly true for the provider. A missing key, a null
            // value or false all give false.
            11 -> {
                val enabledSourceGroups = target as Map<*, *>
                enabledSourceGroups[value as TrackingProvider] == true
            }
            12 -> {
                val viewModel = target as CollectionSourceViewModel
                // A null profile id returns null without touching the repository. Otherwise the
                // URL is looked up against the current avatars value.
                val profileId = value as String?
                if (profileId == null) {
                    null
                } else {
                    viewModel.avatarRepository.getAvatarImageUrl(profileId, viewModel.avatars.value)
                }
            }
            // A null f, or a null result from e, counts as true, so the value passes the filter.
            13 -> {
                val filtersUseCase = (target as r1.c_2).f
                filtersUseCase?.e(value) ?: true
            }
            14 -> {
                val definition = target as IxrivoLibraryStatusDefinition
                val entry = value as IxrivoLibraryEntry
                // An entry matches only when its status equals the definition's status.
                entry.getStatus() == definition.status
            }
            // Changes the value list in place, keeping only elements also in target. Returns the
            // Boolean from retainAll.
            15 -> {
                val values = target as Collection<*>
                val retain = value as MutableList<Any?>
                retain.retainAll(values)
            }
            16 -> {
                val state = target as s1.x_2
                // Everything runs while holding state.g. state.i and its b must be non-null, or !!
                // throws. The channel is created once, on first use, and registered through
                // job.f.m before job.b gets it; later calls reuse job.c.
                synchronized(state.g) {
                    val job = state.i!!
                    val jobState = job.b!!
                    val ticketsSize = job.d
                    var channel = job.c
                    if (channel == null) {
                        channel = r.i0_2()
                        job.c = channel
                        job.f.m(jobState, channel)
                    }
                    job.b(value, ticketsSize, jobState, channel)
                }
                Unit
            }
            17 -> {
                val viewModel = target as DetailViewModel
                val imdbId = value as String
                // Returns whatever ud.a_2.V yields for the repository and the given id.
                ud.a_2.V(viewModel.repository, imdbId)
            }
            18 -> {
                val function = target as Function2<Any?, Any?, Any?>
                val animationVectorConverter = u.d_2.k
                val transition = value as u.i_2
                // Passes the current value of transition.e, together with transition.f run through
                // the converter's b, to the stored two-argument function.
                function.invoke(transition.e.value, animationVectorConverter.b.invoke(transition.f))
                Unit
            }
            19 -> {
                val borderCache = target as vd.h1_2
                val cacheParams = value as td.a_2
                // Copies b from the border cache into the params object; no result beyond Unit.
                cacheParams.b = borderCache.b
                Unit
            }
            // Draws a border for node w.r_2 with width node.u, brush node.v and outline node.w.
            // Cached drawing objects live in node.t.
            20 -> {
                val node = target as w.r_2
                val drawScope = value as y1.d_2

                val strokeWidth = node.u
                val drawResult: q4.a_2
                // The border is drawn only when density times the width is not negative and
                // a2.e_2.c of the draw size is above zero. Otherwise the final else draws
                // u.y1_2(15).
                if (drawScope.getDensity() * strokeWidth >= 0.0f && a2.e_2.c(drawScope.c.d()) > 0.0f) {
                    // A hairline border is drawn one pixel wide
                    val roundedStroke = if (r3.f_2.c(node.u, 0.0f)) {
                        1.0f
                    } else {
                        ceil(drawScope.getDensity() * node.u)
                    }
                    // Pixel width is capped at ceil(half of a2.e_2.c of the size). Example:
                    // density 2 and width 3 give 6; if that value is 10, the cap is 5, so
                    // strokeWidthPx is 5.
                    val strokeWidthPx = min(roundedStroke, ceil(a2.e_2.c(drawScope.c.d()) / 2f))

                    val strokeOffset = strokeWidthPx / 2f

                    // Offsets and sizes are packed as two float bit patterns in one long
                    val topLeftOffset = (strokeOffset.toRawBits().toLong() shl 32) or
                        (strokeOffset.toRawBits().toLong() and 0xffffffffL)

                    // Width comes from the high 32 bits of the size and height from the low 32
                    // bits; each is reduced by the full stroke. Example: 100x40 with stroke 5
                    // gives 95x35.
                    val insetWidth = Float.fromBits((drawScope.c.d() shr 32).toInt()) - strokeWidthPx
                    val insetHeight = Float.fromBits((drawScope.c.d() and 0xffffffffL).toInt()) - strokeWidthPx
                    val topLeftSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)

                    val doubledStroke = strokeWidthPx * 2f
                    // When twice the stroke exceeds a2.e_2.c of the size, the branches below use
                    // the whole outline or size instead of the inset geometry.
                    val isStrokePlacementInside = doubledStroke > a2.e_2.c(drawScope.c.d())

                    // Branches on the outline's class. Any class other than the three handled ends
                    // in NoWhenBranchMatchedException.
                    drawResult = when (val strokeOutline = node.w.a(
                        drawScope.c.d(),
                        drawScope.c.getLayoutDirection(),
                        drawScope
                    )) {
                        is b2.m0_2 -> {
                            val border = node.v
                            val outlinePath = strokeOutline.f
                            if (isStrokePlacementInside) {
                                drawScope.b(OutlineDrawBlock(strokeOutline, border, 16))
                            } else {
                                val usePath: Int
                                val pathForBorder: b2.q_2?
                                if (border is b2.z0) {
                                    pathForBorder = b2.q_2(b2.z.c(border.a, 1.0f), 5)
                                    usePath = 1
                                } else {
                                    pathForBorder = null
                                    usePath = 0
                                }
                                val outlineRect = outlinePath.c()
                                val outlineTop = outlineRect.b
                                val outlineLeft = outlineRect.a

                                // node.t and its path are created once and reused across draws;
                                // e() is called on the cached path before it is rebuilt for this
                                // draw.
                                if (node.t == null) {
                                    node.t = w.o_2()
                                }
                                val sceneModel = node.t!!
                                var borderPath = sceneModel.d
                                if (borderPath == null) {
                                    borderPath = b2.o_2.a()
                                    sceneModel.d = borderPath
                                }
                                borderPath.e()

                                val left = outlineRect.a
                                val bottom = outlineRect.d
                                val right = outlineRect.c
                                val top = outlineRect.b
                                if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                    b2.o_2.b("Invalid rectangle, make sure no value is NaN")
                                }
                                if (borderPath.b == null) {
                                    borderPath.b = RectF()
                                }
                                borderPath.b!!.set(left, top, right, bottom)
                                // The path takes the outline bounds as a counter-clockwise
                                // rectangle, then is combined with the outline path by d(..., 0).
                                borderPath.a.addRect(borderPath.b!!, Path.Direction.CCW)
                                borderPath.d(borderPath, outlinePath, 0)

                                val newImage = Ref.ObjectRef<Any?>()
                                // Packs ceil(width) into the high 32 bits and ceil(height) into
                                // the low 32 bits. Example: bounds from 10.2 to 50.7 give width
                                // ceil(40.5) = 41.
                                val modelWidth = ceil(outlineRect.c - outlineLeft).toInt()
                                val modelSize = (ceil(outlineRect.d - outlineTop).toInt().toLong() and 0xffffffffL) or
                                    (modelWidth.toLong() shl 32)

                                val sceneCtx = node.t!!
                                var image = sceneCtx.a
                                var surface = sceneCtx.b
                                val imageConfig = if (image != null) {
                                    b2.i0_2(b2.i_2.d(image.a.config!!))
                                } else {
                                    null
                                }
                                val canUseIntoBitmap: Int
                                // canUseIntoBitmap is 0 when there is no image. It is 1 when the
                                // existing image's config a is 0 or equals usePath, and 0
                                // otherwise.
                                if (imageConfig == null || imageConfig.a != 0) {
                                    val currentConfig = if (image != null) {
                                        b2.i0_2(b2.i_2.d(image.a.config!!))
                                    } else {
                                        null
                                    }
                                    canUseIntoBitmap = if (currentConfig == null || usePath != currentConfig.a) 0 else 1
                                } else {
                                    canUseIntoBitmap = 1
                                }

                                // Recreate the cached bitmap when it is missing, too small or of another config
                                if (image == null || surface == null ||
                                    (modelSize shr 32).toInt() > image.a.width ||
                                    (modelSize and 0xffffffffL).toInt() > image.a.height ||
                                    canUseIntoBitmap == 0
                                ) {
                                    image = b2.g0_2.g(
                                        (modelSize shr 32).toInt(),
                                        (modelSize and 0xffffffffL).toInt(),
                                        usePath
                                    )
                                    sceneCtx.a = image
                                    surface = b2.g0_2.a(image)
                                    sceneCtx.b = surface
                                }

                                // The context cache is made once. Its state fields are swapped to
                                // this draw's scope, layout direction, surface and size, then put
                                // back after drawing.
                                var contextCache = sceneCtx.c
                                if (contextCache == null) {
                                    contextCache = d2.b_2()
                                    sceneCtx.c = contextCache
                                }
                                val ctx = contextCache.e
                                val newState = contextCache.c
                                val drawSize = CatalogHelpers.toDrawSize(modelSize)
                                val newLayoutDirection = drawScope.c.getLayoutDirection()
                                val oldLayoutDirection = newState.a
                                val oldDensity = newState.b
                                val oldCanvas = newState.c
                                val oldSize = newState.d
                                newState.a = drawScope
                                newState.b = newLayoutDirection
                                newState.c = surface
                                newState.d = drawSize
                                surface.n()
                                d2.d_2.s0(contextCache, b2.z.b, 0L, drawSize, 0.0f, null, 58)

                                // Translates by the negative outline origin so the outline lands
                                // at the bitmap's top left. The outer finally undoes the
                                // translation even if drawing throws.
                                val dx = -outlineLeft
                                val dy = -outlineTop
                                (ctx.b as b0.a_2).J(dx, dy)
                                try {
                                    // First pass: the outline is drawn with a stroke of twice the
                                    // pixel width.
                                    d2.d_2.m(
                                        contextCache,
                                        strokeOutline.f, border, 0.0f,
                                        d2.h_2(doubledStroke, 0.0f, 0, 0, null, 30), 52
                                    )
                                    // The scale is (w+1)/w and (h+1)/h around the pivot; for
                                    // example, 40 wide gives 41/40 = 1.025. ctx.h().n() and the
                                    // finally block's g() bracket the second pass, and j0 puts
                                    // back the value read by W().
                                    val scaleX = (Float.fromBits((contextCache.d() shr 32).toInt()) + 1f) /
                                        Float.fromBits((contextCache.d() shr 32).toInt())
                                    val scaleY = (Float.fromBits((contextCache.d() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((contextCache.d() and 0xffffffffL).toInt())
                                    val pivot = contextCache.u0()
                                    val oldCenter0 = ctx.W()
                                    ctx.h().n()
                                    try {
                                        (ctx.b as b0.a_2).F(scaleX, scaleY, pivot)
                                        d2.d_2.m(contextCache, borderPath, border, 0.0f, null, 28)
                                    } finally {
                                        ctx.h().g()
                                        ctx.j0(oldCenter0)
                                    }
                                } finally {
                                    (ctx.b as b0.a_2).J(-dx, -dy)
                                }

                                // After drawing, the surface's g() runs, the context fields are
                                // restored, and the bitmap is prepared. The bitmap is then drawn
                                // through f3.o_2 with the bounds and pathForBorder.
                                surface.g()
                                newState.a = oldLayoutDirection
                                newState.b = oldDensity
                                newState.c = oldCanvas
                                newState.d = oldSize
                                image.a.prepareToDraw()
                                newImage.element = image
                                drawScope.b(
                                    f3.o_2(
                                        outlineRect,
                                        newImage,
                                        modelSize,
                                        pathForBorder
                                    )
                                )
                            }
                        }

                        is b2.o0_2 -> {
                            val border = node.v
                            val drawImage = strokeOutline.f
                            // When a.a_2.Q holds for the outline, w.q_2 draws it with the offset,
                            // size and stroke computed above. Otherwise a path is built from the
                            // outline.
                            if (a.a_2.Q(drawImage)) {
                                val cornerRadius = drawImage.e
                                val stroke = d2.h_2(strokeWidthPx, 0.0f, 0, 0, null, 30)
                                drawScope.b(
                                    w.q_2(
                                        isStrokePlacementInside,
                                        border,
                                        cornerRadius,
                                        strokeOffset,
                                        strokeWidthPx,
                                        topLeftOffset,
                                        topLeftSize,
                                        stroke
                                    )
                                )
                            } else {
                                if (node.t == null) {
                                    node.t = w.o_2()
                                }
                                val model = node.t!!
                                var borderPath = model.d
                                if (borderPath == null) {
                                    borderPath = b2.o_2.a()
                                    model.d = borderPath
                                }
                                borderPath.e()
                                b2.l_2.b(borderPath, drawImage)
                                // Outside placement cuts an inner outline from the path:
                                // strokeWidthPx in from each edge, with each radius passed through
                                // w.l_2.u. Example: a right edge of 100 with stroke 5 gives
                                // insetRight 95.
                                if (!isStrokePlacementInside) {
                                    val insetPath = b2.o_2.a()
                                    val insetRight = drawImage.b() - strokeWidthPx
                                    val insetBottom = drawImage.a() - strokeWidthPx
                                    val radiusE = w.l_2.u(drawImage.e, strokeWidthPx)
                                    val radiusF = w.l_2.u(drawImage.f, strokeWidthPx)
                                    val radiusH = w.l_2.u(drawImage.h, strokeWidthPx)
                                    val radiusG = w.l_2.u(drawImage.g, strokeWidthPx)
                                    b2.l_2.b(
                                        insetPath,
                                        a2.d_2(
                                            strokeWidthPx, strokeWidthPx, insetRight, insetBottom,
                                            radiusE, radiusF, radiusG, radiusH
                                        )
                                    )
                                    borderPath.d(borderPath, insetPath, 0)
                                }
                                drawScope.b(OutlineDrawBlock(borderPath, border, 15))
                            }
                        }

                        else -> {
                            if (strokeOutline !is b2.n0_2) {
                                throw NoWhenBranchMatchedException()
                            }
                            val border = node.v
                            // Inside placement draws the full size from offset 0 with style
                            // d2.g_2.a. Otherwise the inset offset and size are drawn with a
                            // stroke of strokeWidthPx.
                            val topLeft = if (isStrokePlacementInside) 0L else topLeftOffset
                            val size = if (isStrokePlacementInside) drawScope.c.d() else topLeftSize
                            val style: d2.e_2 = if (isStrokePlacementInside) {
                                d2.g_2.a
                            } else {
                                d2.h_2(strokeWidthPx, 0.0f, 0, 0, null, 30)
                            }
                            drawScope.b(w.p_2(border, topLeft, size, style))
                        }
                    }
                } else {
                    drawResult = drawScope.b(u.y1_2(15))
                }
                drawResult
            }
            21 -> {
                (target as u2.l0_2).a()
                Unit
            }
            22 -> {
                // Adds the carried fraction f to the delta, clamps the target to 0..e.h(), moves
                // by the rounded step and keeps the remainder in f. Example: position 10, delta
                // 3.4, f 0.3 gives position 14, f -0.3, and returns 3.4. At position 98 with delta
                // 5 and a limit of 100, it moves by 2 and returns 2.
                val carouselState = target as w.k2_2
                val pxDelta = value as Float

                // Pixel snap computation; the fractional rest is kept for the next delta
                val carouselViewState = carouselState.a
                val preFlingPx = carouselViewState.h()
                val preFlingSnapped = preFlingPx + pxDelta + carouselState.f
                val maxSize = carouselState.e
                val clampedPx = preFlingSnapped.coerceIn(0f, maxSize.h())
                val overshoots = clampedPx != preFlingSnapped
                val newPx = clampedPx - preFlingPx
                val intPx = Math.round(newPx)
                carouselViewState.i(carouselViewState.h() + intPx)
                carouselState.f = newPx - intPx

                if (overshoots) {
                    newPx
                } else {
                    pxDelta
                }
            }
            23 -> {
                // Returns the result of drawScope.b for a progress overlay block built from the
                // overlays.
                val overlays = target as e1.u1_2
                val drawScope = value as y1.d_2

                drawScope.b(ProgressOverlayFunction(overlays, 2))
            }
            24 -> {
                // Runs the stored scope; the value is ignored.
                val scope = target as d1_2
                scope.invoke()
                Unit
            }
            25 -> {
                val banner = target as y.p2_2
                val options = value as a2.b_2
                // Passes the banner's k and j, with options.a between them, to banner.c, and wraps
                // the result in a new a2.b_2.
                val mergedOptions = banner.c(banner.k, options.a, banner.j)
                a2.b_2(mergedOptions)
            }
            else -> {
                // Toggles the episode's entry in the list states. update repeats the lambda if the
                // state changed meanwhile. A null toggle result leaves the state as it was;
                // otherwise listStates is replaced and pendingAction is cleared.
                val viewModel = target as LibraryDetailViewModel
                val episode = value as String

                viewModel.uiState.update { state ->
                    val episodes = CatalogHelpers.toggleListState(
                        episode,
                        state.lists,
                        state.listPages,
                        state.listStates
                    )
                    if (episodes != null) state.copy(listStates = episodes, pendingAction = null) else state
                }
            }
        }
    }
}
