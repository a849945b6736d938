/*
 * Packs many unrelated two-argument callbacks into one Function2 class. Each instance keeps one
 * captured value and a case number, and invoke casts the captured value and both arguments to the
 * types that case expects, then runs it. Most cases take a composer and a flags Int and draw one
 * piece of UI, either by calling a card or row composable or by building the nodes inline. The
 * rest forward to view-model actions, fold a value into state, or pass their arguments through to
 * library helpers and return the result. A caseIndex that does not match the captured value's type
 * fails at the first cast.
 */
package app.callbacks

import android.app.RemoteAction
import android.view.textclassifier.TextClassification

import androidx.compose.foundation.layout.b_2
import androidx.lifecycle.viewModelScope

import com.teltavan.tv.core.anime.model.AnimeCharacter
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MemberTier
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.ServerConfiguration

import app.state.ComposeContext
import app.state.ComposeContextImpl
import app.state.ComposeOps
import app.state.StateChangeTracker
import app.state.ValueState

import app.catalog.EditorSourceType
import app.catalog.CollectionEditorComponents

import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import io.ktor.util.StringValuesBuilderImpl

import androidx.compose.ui.unit.sp

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

import app.player.SourceLoader
import app.player.UiEventClose
import app.player.IndexMapper

import app.settings.SettingsActions
import app.settings.DepthSurfaceEvent
import app.settings.SettingsAction
import app.settings.SettingsViewModel
import app.settings.LicenseInfo
import app.settings.StreamTestState

import app.actions.PlayPauseButton
import app.anime.ui.AnimeScreensKt
import ui.theme.ActionButton
import app.buttons.ChipStyles
import app.ui8.CardComponents
import app.common.CommonHelpers
import app.browse.DetailViewModel
import app.lambda.ShapeHolder
import app.browse.SuccessResult
import app.discover.DiscoverViewModel
import app.draw.ClipModifiers
import app.foundation.Backgrounds
import app.functions.ElementCallback
import app.geometry.OffsetValue
import app.graphics.ColorOps
import app.graphics.ColorValues
import app.icons.AppDimens
import app.theme2.AppIcons
import app.image.RemoteImage
import app.input.PendingItem
import app.labels.TextLabel
import app.layout.Arrangements
import app.layout.BoxLayout
import app.dispatch.ColumnLayout
import app.dispatch.PaddingModifiers
import app.layout.RowLayout
import app.dispatch.ColumnKt
import app.dispatch.WeightModifier
import app.listing.SettingsLine
import app.mapping.RailTransform
import app.ui2.ContentPanel
import app.ui2.PainterUtils
import app.measure.ScaleModes
import tmdb.MediaType2
import app.media.RailState
import tmdb.SectionSort
import app.shape.CornerShapes
import app.snapshot.SnapshotHandle
import app.text.TextStyles
import app.textactions.TextActionLabels
import androidx.compose.ui.Alignment
import app.ui.EmptyModifier
import app.ui.ModifierFactory
import app.ui2.UiNodeOps
import app.update.UpdateUiState
import app.update.UpdateViewModel
import app.util.Checks

/**
 * Two-argument callback shared by many call sites: [caseIndex] selects
 * the behaviour and [captured] holds the value that behaviour works on.
 */
class BoolFlowContinuation(
  captured: Any?,
  caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Dispatches on caseIndex, and any value outside 0 to 23, negative ones included, falls to the
   * else branch, which reads the arguments as download progress. Cases 5, 6, 9, 12, 13, 14 and 22
   * return the value computed by the call they make, and every other case returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val configuration = captured as ServerConfiguration
        val composer = p1 as ComposeContext
        p2 as Int
        // The incoming flags are only type-checked. The card gets flags computed from the constant
        // 1 rather than from p2, and cases 2, 3, 4, 10, 17, 18 and 19 follow the same pattern with
        // their own composable.
        ServerViews.configurationCard(
          configuration,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      1 -> {
        val tracker = captured as StateChangeTracker
        val changedSet = p1 as Set<*>
        p2 as SnapshotHandle
        // Holding tracker.lock makes visiting the tracked states, signalling the listeners and
        // clearing the listener set one step for any other code that takes the same lock. Each
        // tracked state is passed to an ElementCallback built from the changed set and the
        // tracker.
        synchronized(tracker.lock) {
          val states = tracker.trackedStates
          val function = ElementCallback(changedSet, tracker, 12) as (Any?) -> Unit
          // Visit every occupied slot: one metadata byte per slot, eight slots per word.
          val elements = states.elements
          val metadata = states.metadata
          val lastGroup = metadata.size - 2
          if (lastGroup >= 0) {
            var group = 0
            while (true) {
              var slots = metadata[group]
              // Shifting the inverted word left by 7 puts each byte's low bit under its high bit.
              // A byte therefore contributes its high bit to the 0x8080808080808080 mask only when
              // its high bit is set and its low bit is clear. The whole word is skipped only if
              // all eight bytes pass that test, and since an occupied byte (below 128) has its
              // high bit clear, a skipped word never holds an occupied slot.
              if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // This gives 8 for every word before lastGroup and 7 for lastGroup itself. For
                // group < lastGroup the difference is negative, its inverse is non-negative and
                // the shift yields 0; for group == lastGroup the inverse is -1 and the shift
                // yields 1. With metadata.size 3, lastGroup is 1, so word 0 covers elements 0 to 7
                // and word 1 covers elements 8 to 14.
                val count = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until count) {
                  if ((slots and 0xffL) < 128L) {
                    // The element index is group times eight plus slot. The word is shifted right
                    // by eight after each slot, so the next slot's byte is always in the low bits.
                    function(elements[(group shl 3) + slot])
                  }
                  slots = slots shr 8
                }
                // A count of 7 only occurs on the last word, so this ends the scan there. When the
                // last word was skipped as a whole, the group == lastGroup check ends the scan
                // instead.
                if (count != 8) {
                  break
                }
              }
              if (group == lastGroup) {
                break
              }
              group++
            }
          }
          // The same scan runs over the listener set, where each occupied element is a
          // SendChannel.
          val listeners = tracker.listeners
          val channels = listeners.elements
          val channelMetadata = listeners.metadata
          val lastChannelGroup = channelMetadata.size - 2
          if (lastChannelGroup >= 0) {
            var group = 0
            while (true) {
              var slots = channelMetadata[group]
              if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val count = 8 - ((group - lastChannelGroup).inv() ushr 31)
                for (slot in 0 until count) {
                  // trySend does not suspend, so a full or closed channel cannot stall the scan
                  // while the lock is held; its result is ignored.
                  if ((slots and 0xffL) < 128L) {
                    (channels[(group shl 3) + slot] as SendChannel<Unit>).trySend(Unit)
                  }
                  slots = slots shr 8
                }
                if (count != 8) {
                  break
                }
              }
              if (group == lastChannelGroup) {
                break
              }
              group++
            }
          }
          // Every listener is signalled once and then dropped, so a listener that wants the next
          // change has to be added again.
          tracker.listeners.clear()
        }
        return Unit
      }

      2 -> {
        val character = captured as AnimeCharacter
        val composer = p1 as ComposeContext
        p2 as Int
        AnimeScreensKt.characterCard(
          character,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      3 -> {
        val sourceType = captured as EditorSourceType
        val composer = p1 as ComposeContext
        p2 as Int
        CollectionEditorComponents.sourceTypeOption(
          sourceType,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      4 -> {
        val folder = captured as CollectionFolder
        val composer = p1 as ComposeContext
        p2 as Int
        CollectionEditorComponents.folderRow(
          folder,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      5 -> {
        // Passes the URLBuilder, the String and the List straight to URLParserKt.a and returns its
        // result.
        return URLParserKt.a(captured as URLBuilder, p1 as String, p2 as List<*>)
      }

      6 -> {
        // Passes the builder, the String and the List straight to StringValuesBuilderImpl.b and
        // returns its result.
        return StringValuesBuilderImpl.b(
          captured as StringValuesBuilderImpl,
          p1 as String,
          p2 as List<*>,
        )
      }

      7 -> {
        val shape = ColorOps.rectangleShape
        val line = captured as SettingsLine
        val composer = p1 as ComposeContext
        val flags = p2 as Int
        val center = Alignment.Center
        // This case builds a row with an image or fallback avatar, a title with an optional
        // subtitle, and a play icon. changed is true unless the low two bits of flags equal 2, and
        // the low bit goes in as skipFlag; for example, flags = 2 gives changed false and skipFlag
        // 0. shouldExecute weighs both values, and when it declines, the else branch skips the
        // whole row to its group end.
        val changed = (flags and 3) != 2
        val skipFlag = flags and 1
        val composerImpl = composer as ComposeContextImpl
        val nodeApplier = composerImpl.applier
        if (composerImpl.shouldExecute(skipFlag, changed)) {
          val base = EmptyModifier.instance
          val modifier = PaddingModifiers.padding(b_2.f(base, 1.0f), 16, 10)
          val centerVertically = Alignment.CenterVertically
          val rowPolicy =
            ColumnKt.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
          val compositeKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
          val pendingCompositionLocals = composerImpl.currentLocals()
          val modifier1 = ModifierFactory.materialize(composer, modifier)
          val nodeFactory = UiNodeOps.nodeFactory
          // Every node in this row follows the same order: startNode, then createNode while
          // inserting or useNode when reusing, then the measure policy, locals, key hash and
          // modifier are written. Each startNode is matched by an endGroup(true) further down.
          composerImpl.startNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
          } else {
            composerImpl.useNode()
          }
          val setMeasurePolicy = UiNodeOps.setMeasurePolicy
          ComposeOps.update(composer, rowPolicy, setMeasurePolicy)
          val setLocals = UiNodeOps.setLocals
          ComposeOps.update(composer, pendingCompositionLocals, setLocals)
          val setKeyHash = UiNodeOps.setKeyHash
          ComposeOps.update(composer, compositeKeyHash, setKeyHash)
          val onUpdate = UiNodeOps.onUpdate
          ComposeOps.runUpdate(composer, onUpdate)
          val setModifier = UiNodeOps.setModifier
          ComposeOps.update(composer, modifier1, setModifier)
          if (!(1f > 0.0)) {
            Checks.fail("invalid weight; must be greater than zero")
          }
          val weight = WeightModifier(1f.coerceAtMost(Float.MAX_VALUE), true)
          val innerPolicy = RowLayout.measurePolicy(
            Arrangements.start,
            centerVertically,
            composer,
            48,
          )
          val innerKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
          val innerLocals = composerImpl.currentLocals()
          val modifier2 = ModifierFactory.materialize(composer, weight)
          composerImpl.startNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
          } else {
            composerImpl.useNode()
          }
          ComposeOps.update(composer, innerPolicy, setMeasurePolicy)
          ComposeOps.update(composer, innerLocals, setLocals)
          CommonHelpers.updateKeyHash(innerKeyHash, composer, setKeyHash, composer, onUpdate)
          ComposeOps.update(composer, modifier2, setModifier)
          // A non-blank imageUrl shows the remote image cropped into a rounded square, and a blank
          // one draws a tinted circle holding a fallback icon. Each branch opens a replace group
          // with its own key, so the composer can tell the two layouts apart when imageUrl
          // switches between blank and non-blank.
          if (!line.imageUrl.isBlank()) {
            composerImpl.startReplaceGroup(1182077109)
            val imageUrl = line.imageUrl
            val crop = ScaleModes.crop
            RemoteImage.show(
              imageUrl,
              null,
              ClipModifiers.clip(b_2.n(base, 36), CornerShapes.rounded(6)),
              null,
              crop,
              0f,
              null,
              composer,
              1572912,
              1976,
            )
            composerImpl.endGroup(false)
          } else {
            composerImpl.startReplaceGroup(1182439530)
            val modifier3 = Backgrounds.background(
              ClipModifiers.clip(b_2.n(base, 36), CornerShapes.circle),
              ColorOps.fromArgb(859356664),
              shape,
            )
            val boxPolicy = BoxLayout.measurePolicy(center, false)
            val boxKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
            val boxLocals = composerImpl.currentLocals()
            val modifier4 = ModifierFactory.materialize(composer, modifier3)
            composerImpl.startNode()
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory)
            } else {
              composerImpl.useNode()
            }
            ComposeOps.update(composer, boxPolicy, setMeasurePolicy)
            ComposeOps.update(composer, boxLocals, setLocals)
            CommonHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, onUpdate)
            ComposeOps.update(composer, modifier4, setModifier)
            val vector = AppIcons.fallbackIcon()
            val color = ColorOps.fromLong(4281908728L)
            PainterUtils.icon(
              vector,
              null,
              b_2.n(base, 18),
              color,
              composer,
              3504,
              0,
            )
            // The fallback branch closes twice: endGroup(true) ends the circle box node and
            // endGroup(false) ends the replace group. The image branch only ends its replace
            // group.
            composerImpl.endGroup(true)
            composerImpl.endGroup(false)
          }
          PaddingModifiers.spacer(composer, b_2.r(base, 14))
          val columnPolicy = ColumnLayout.measurePolicy(
            Arrangements.top,
            Alignment.Start,
            composer,
            0,
          )
          val columnKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
          val columnLocals = composerImpl.currentLocals()
          val modifier5 = ModifierFactory.materialize(composer, base)
          composerImpl.startNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
          } else {
            composerImpl.useNode()
          }
          ComposeOps.update(composer, columnPolicy, setMeasurePolicy)
          ComposeOps.update(composer, columnLocals, setLocals)
          CommonHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, onUpdate)
          ComposeOps.update(composer, modifier5, setModifier)
          ContentPanel.text(
            line.title,
            null,
            ColorValues.white,
            15.sp,
            TextStyles.titleWeight,
            0L,
            0L,
            2,
            false,
            1,
            0,
            null,
            composer,
            1597824,
            24960,
            241578,
          )
          // The subtitle is shown only when non-blank. The blank case still opens and closes an
          // empty group under a different key, so both outcomes leave a matching group behind.
          if (!line.subtitle.isBlank()) {
            composerImpl.startReplaceGroup(1512950414)
            ContentPanel.text(
              line.subtitle,
              null,
              ColorOps.fromLong(2298478591L),
              12.sp,
              null,
              0L,
              0L,
              2,
              false,
              1,
              0,
              null,
              composer,
              24960,
              24960,
              241642,
            )
            composerImpl.endGroup(false)
          } else {
            composerImpl.startReplaceGroup(1513246123)
            composerImpl.endGroup(false)
          }
          // These close the text column and then the weighted inner row, in reverse of the order
          // they were started.
          composerImpl.endGroup(true)
          composerImpl.endGroup(true)
          // The play box is a sibling of the inner row inside the outer row, so it is placed by
          // the outer row's spaceBetween arrangement.
          val modifier6 = Backgrounds.background(
            ClipModifiers.clip(b_2.n(base, 32), CornerShapes.circle),
            ColorOps.fromArgb(574143992),
            shape,
          )
          val playBoxPolicy = BoxLayout.measurePolicy(center, false)
          val playKeyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
          val playLocals = composerImpl.currentLocals()
          val modifier7 = ModifierFactory.materialize(composer, modifier6)
          composerImpl.startNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
          } else {
            composerImpl.useNode()
          }
          ComposeOps.update(composer, playBoxPolicy, setMeasurePolicy)
          ComposeOps.update(composer, playLocals, setLocals)
          CommonHelpers.updateKeyHash(playKeyHash, composer, setKeyHash, composer, onUpdate)
          ComposeOps.update(composer, modifier7, setModifier)
          val vector6 = ShapeHolder.playIcon()
          val color6 = ColorOps.fromLong(4281908728L)
          PainterUtils.icon(
            vector6,
            "Play",
            b_2.n(base, 18),
            color6,
            composer,
            3504,
            0,
          )
          // Closes the play box and then the outer row, balancing the first startNode of this
          // case.
          composerImpl.endGroup(true)
          composerImpl.endGroup(true)
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }

      8 -> {
        val playlists = captured as ValueState
        val composer = p1 as ComposeContext
        val flags = p2 as Int
        val changed = (flags and 3) != 2
        val composerImpl = composer as ComposeContextImpl
        if (composerImpl.shouldExecute(flags and 1, changed)) {
          // Reads playlists.value during composition and shows its size; for example, a list of
          // three gives "Playlists (3)". The value must hold a List or the cast fails.
          ContentPanel.text(
            "Playlists (${(playlists.value as List<*>).size})",
            null,
            0L,
            13.sp,
            null,
            0L,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            24576,
            0,
            262126,
          )
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }

      9 -> {
        // Hands the deferred, the value and the optional Throwable to FutureKt.c and returns what
        // it returns; p2 may be null here.
        return FutureKt.c(captured as CompletableDeferred<*>, p1, p2 as Throwable?)
      }

      10 -> {
        val event = captured as UiEventClose
        val composer = p1 as ComposeContext
        p2 as Int
        IndexMapper.eventView(
          event,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      11 -> {
        val onClick = captured as Function1<*, *>
        val composer = p1 as ComposeContext
        val flags = p2 as Int
        val changed = (flags and 3) != 2
        val composerImpl = composer as ComposeContextImpl
        if (composerImpl.shouldExecute(flags and 1, changed)) {
          val defaultShape = ChipStyles.defaultShape
          val white = ColorValues.white
          val colors = ChipStyles.colors(
            ColorValues.withAlpha(white, 0.1f),
            ColorValues.withAlpha(white, 0.2f),
            composer,
            390,
            58,
          )
          val chipShape = ChipStyles.shape(
            CornerShapes.rounded(AppDimens.values.buttonCorner),
            6,
          )
          // The click wrapper is kept in the composer's remembered slot. It is rebuilt only when
          // onClick differs from the previous composition or the slot still holds the Any.value
          // sentinel, so recomposing with the same onClick reuses the same wrapper instance.
          val onClickChanged = composerImpl.changed(onClick)
          var remembered = composerImpl.rememberedValue()
          if (onClickChanged || remembered === Any.value) {
            remembered = PlayPauseButton(19, onClick)
            composerImpl.updateRememberedValue(remembered)
          }
          ActionButton.button(
            remembered as () -> Unit,
            null,
            chipShape,
            colors,
            null,
            null,
            null,
            IndexMapper.buttonContent,
            composer,
            805306368,
            486,
          )
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }

      12 -> {
        val label = captured as TextLabel
        val composer = p1 as ComposeContext
        p2 as Int
        val composerImpl = composer as ComposeContextImpl
        // Reads label.text inside its own replace group and returns it, so this case yields a
        // value instead of drawing anything.
        composerImpl.startReplaceGroup(666084174)
        val value = label.text
        composerImpl.endGroup(false)
        return value
      }

      13 -> {
        val classification = captured as TextClassification
        val composer = p1 as ComposeContext
        p2 as Int
        return TextActionLabels.classificationLabel(
          classification,
          composer,
        )
      }

      14 -> {
        val action = captured as RemoteAction
        val composer = p1 as ComposeContext
        p2 as Int
        return TextActionLabels.actionLabel(
          action,
          composer,
        )
      }

      15 -> {
        val viewModel = captured as DiscoverViewModel
        val preview = p1 as MetaPreview
        val addonBaseUrl = p2 as String
        // Forwards the preview and the add-on base URL unchanged to the view model's actions.
        viewModel.actions.openItem(
          preview,
          addonBaseUrl,
        )
        return Unit
      }

      16 -> {
        val viewModel = captured as SettingsViewModel
        val surface = p1 as CardDepthSurface
        val boolean = p2 as Boolean
        // Wraps the surface and its Boolean in one DepthSurfaceEvent and hands it to onEvent.
        viewModel.onEvent(
          DepthSurfaceEvent(
            surface,
            boolean,
          ),
        )
        return Unit
      }

      17 -> {
        val info = captured as LicenseInfo
        val composer = p1 as ComposeContext
        p2 as Int
        SettingsAction.licenseItem(
          info,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      18 -> {
        val testState = captured as StreamTestState
        val composer = p1 as ComposeContext
        p2 as Int
        SettingsAction.streamTestItem(
          testState,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      19 -> {
        val tier = captured as MemberTier
        val composer = p1 as ComposeContext
        p2 as Int
        SettingsActions.memberTierBadge(
          tier,
          composer,
          ComposeOps.changedFlags(1),
        )
        return Unit
      }

      20 -> {
        val viewModel = captured as DetailViewModel
        val mediaType = p1 as MediaType2
        val railType = p2 as SectionSort
        // The key joins both ids with an underscore; for example, ids 3 and 7 give "3_7". It is
        // the entry stored in loadingKeys and is also handed to the loader.
        val key = "${mediaType.id}_${railType.id}"
        val uiState = viewModel.uiState
        val currentState = uiState.value
        val successState = if (currentState is SuccessResult) currentState else null
        // Nothing happens unless the current state is a SuccessResult.
        if (successState != null) {
          val data = successState.data
          // The rail must match mediaType and railType by identity, not equality. The checks that
          // follow short-circuit, so loadingKeys.add runs only for a found rail that can load more
          // and is not already loading, and the load goes ahead only when add returns true.
          val group = data.rails.find { item ->
            val rail = item as RailState
            return@find rail.mediaType === mediaType && rail.railType === railType
          } as RailState?
          if (group != null && group.canLoadMore && !group.isLoading && viewModel.loadingKeys.add(key)) {
            // The state is replaced with RailTransform(2) applied to this rail before the loader
            // coroutine is started, so that update is visible first.
            uiState.value = SuccessResult(
              DetailViewModel.updateRail(
                data,
                mediaType,
                railType,
                RailTransform(2),
              ),
            )
            // SourceLoader runs in viewModelScope, so its lifetime is bound to the view model. It
            // receives the view model, both types and the key.
            viewModel.viewModelScope.launch(
              block = SourceLoader(
                viewModel,
                mediaType,
                railType,
                key,
                null,
              ) as suspend CoroutineScope.() -> Unit,
            )
          }
        }
        return Unit
      }

      21 -> {
        val offsetRef = captured as Ref.LongRef
        val pendingItem = p1 as PendingItem
        val offset = p2 as OffsetValue
        // Consumes the pending item and stores the packed offset in the shared LongRef, so code
        // holding the same ref reads the latest offset; each call overwrites the previous one.
        pendingItem.consume()
        offsetRef.element = offset.packedValue
        return Unit
      }

      22 -> {
        val collection = captured as Collection
        // The Int argument is only type-checked; just the collection and the folder are passed on.
        p1 as Int
        val collectionFolder = p2 as CollectionFolder
        return CardComponents.replaceFolder(
          collection,
          collectionFolder,
        )
      }

      23 -> {
        val item = captured as ProfileBackgroundCatalogItem
        val composer = p1 as ComposeContext
        val flags = p2 as Int
        val changed = (flags and 3) != 2
        val composerImpl = composer as ComposeContextImpl
        if (composerImpl.shouldExecute(flags and 1, changed)) {
          CardComponents.backgroundCard(
            item,
            item.displayName,
            b_2.c,
            composer,
            ProfileBackgroundCatalogItem.`$stable` or 0x180,
          )
        } else {
          composerImpl.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        // Progress is downloaded divided by total, clamped to 0..1, or null when total is null or
        // not positive. For example, 50 of 200 gives 0.25, 300 of 200 gives 1.0, and a total of 0
        // gives null instead of dividing by zero.
        val viewModel = captured as UpdateViewModel
        val downloaded = p1 as Long
        val total = p2 as Long?
        val progress = total?.takeIf { size ->
          return@takeIf size > 0L
        }?.let { size ->
          return@let (downloaded.toFloat() / size).coerceIn(
            0f,
            1f,
          )
        }
        val stateFlow = viewModel.uiState
        // This compare-and-set loop reads the state, builds a copy carrying the new progress, and
        // writes it only if the state is still the one it read. Otherwise it retries, so a
        // concurrent update is not overwritten. Only the current state changes between attempts;
        // the other copyWith arguments are fixed.
        do {
          val current = stateFlow.value
        } while (!stateFlow.compareAndSet(
            current,
            UpdateUiState.copyWith(
              current as UpdateUiState,
              false,
              null,
              false,
              false,
              progress,
              null,
              false,
              false,
              null,
              null,
              false,
              null,
              4079,
            ),
          ))
        return Unit
      }
    }
  }

  /**
   * Fixed at construction, this chooses the branch of invoke on every call.
   */
  val caseIndex: Int = caseIndex

  /**
   * Each branch casts this to its own expected type, so what it holds depends entirely on
   * caseIndex.
   */
  val captured: Any? = captured

  /**
   * This secondary constructor discards its middle Int and keeps only captured and caseIndex.
   */
  constructor(
    captured: Any?,
    ignored: Int,
    caseIndex: Int,
  ) : this(captured, caseIndex)
}
