/*
 * Packs four different composable calls behind a single Function2<Composer, Int, Unit> type. Each
 * constructor sets mode and stores its arguments into the same untyped fields. invoke switches on
 * mode, casts those fields back and forwards them: mode 0 to
 * CollectionEditorComponents.CollectionItem, mode 1 to LanguageSelection.Panel and mode 2 to
 * PlayerComponents.SubtitlePanel, while mode 3 draws the subtitle list itself. The fields are vals
 * set only in constructors, so one instance always renders the same composable with the same
 * inputs.
 */
package app.catalog

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Subtitle
import focus.FocusRequester
import keyscroll.StringResources
import app.player.LanguageSelection
import layout.Arrangements
import layout.Paddings
import androidx.compose.foundation.lazy.LazyListState
import lists.LazyLists
import app.player.PlayerComponents
import app.player.PlayerViewModel
import player.SubtitleListContent
import player.SubtitleMessages
import state.ChangedFlags
import androidx.compose.runtime.Composer
import state.ComposerValues
import state.GroupComposer
import app.theme2.ThemeTokens
import androidx.compose.ui.Modifier

class ContentLambda : Function2<Composer, Int, Unit> {
  // Selects which composable this lambda renders.
  val mode: Int
  /**
   * The meaning of each slot depends on mode: subject is the editor state in mode 0, a language
   * list in mode 1, the PlayerViewModel in mode 2 and the selected subtitle id in mode 3.
   */
  val subject: Any?
  val enabled: Boolean
  val handler: Any?
  val payload: Any?
  val detail: Any?
  val extra: Any?
  val option: Any?
  val choice: Any?
  val action: Any?
  val fallback: Any?

  constructor(
    state: CollectionEditorUiState,
    enabled: Boolean,
    onSelect: (Long?) -> Unit,
    onDelete: (Long?) -> Unit,
    onRename: (Long?) -> Unit,
    onMove: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    onPlay: (Long?) -> Unit,
    onAction: () -> Unit,
    onBack: () -> Unit,
    changed: Int,
  ) {
    // Mode 0 stores the editor state and callbacks in the order CollectionItem takes them. The
    // changed argument is accepted but not stored.
    mode = 0
    subject = state
    this.enabled = enabled
    handler = onSelect
    payload = onDelete
    detail = onRename
    extra = onMove
    option = onShare
    choice = onPlay
    action = onAction
    fallback = onBack
  }

  constructor(
    subject: String?,
    payload: List<*>,
    enabled: Boolean,
    detail: LazyListState,
    extra: Map<*, *>,
    action: () -> Unit,
    fallback: () -> Unit,
    handler: Function1<*, *>,
    option: Function2<*, *, *>,
    choice: Function2<*, *, *>,
  ) {
    // Mode 3 takes its arguments in a different order from the field layout, so each one is
    // assigned by name. The else branch of invoke reads them back with matching casts.
    mode = 3
    this.subject = subject
    this.payload = payload
    this.enabled = enabled
    this.detail = detail
    this.extra = extra
    this.action = action
    this.fallback = fallback
    this.handler = handler
    this.option = option
    this.choice = choice
  }

  constructor(
    subject: List<*>,
    handler: Map<*, *>,
    enabled: Boolean,
    payload: String?,
    detail: Modifier,
    extra: String?,
    option: FocusRequester,
    choice: FocusRequester,
    action: FocusRequester,
    fallback: FocusRequester,
    changed: Int,
  ) {
    // Mode 1 keeps the four FocusRequesters in option, choice, action and fallback, and invoke
    // passes them to Panel in that order.
    mode = 1
    this.subject = subject
    this.handler = handler
    this.enabled = enabled
    this.payload = payload
    this.detail = detail
    this.extra = extra
    this.option = option
    this.choice = choice
    this.action = action
    this.fallback = fallback
  }

  constructor(
    subject: PlayerViewModel,
    payload: Modifier,
    detail: Subtitle?,
    extra: List<*>,
    option: Long?,
    choice: String?,
    fallback: String?,
    enabled: Boolean,
    action: () -> Unit,
    handler: Function1<*, *>,
    changed: Int,
  ) {
    mode = 2
    this.subject = subject
    this.payload = payload
    this.detail = detail
    this.extra = extra
    this.option = option
    this.choice = choice
    this.fallback = fallback
    this.enabled = enabled
    this.action = action
    this.handler = handler
  }

  /**
   * Every cast here must match what the constructor for that mode stored. Moving an argument to a
   * different field in one place but not the other throws ClassCastException when the lambda is
   * invoked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    when (mode) {
      0 -> {
        CollectionEditorComponents.CollectionItem(
          subject as CollectionEditorUiState,
          enabled,
          handler as (Long?) -> Unit,
          payload as (Long?) -> Unit,
          detail as (Long?) -> Unit,
          extra as (Any?) -> Unit,
          option as (Any?) -> Unit,
          choice as (Long?) -> Unit,
          action as () -> Unit,
          fallback as () -> Unit,
          composer,
          ChangedFlags.update(1),
        )
      }

      1 -> {
        LanguageSelection.Panel(
          subject as List<*>,
          handler as Map<*, *>,
          enabled,
          payload as String?,
          detail as Modifier,
          extra as String?,
          option as FocusRequester,
          choice as FocusRequester,
          action as FocusRequester,
          fallback as FocusRequester,
          composer,
          ChangedFlags.update(905969665),
        )
      }

      2 -> {
        PlayerComponents.SubtitlePanel(
          subject as PlayerViewModel,
          payload as Modifier,
          detail as Subtitle?,
          extra as List<*>,
          option as Long?,
          choice as String?,
          fallback as String?,
          enabled,
          action as () -> Unit,
          handler as (Any?) -> Unit,
          composer,
          ChangedFlags.update(9),
        )
      }

      else -> {
        // Reached by any mode other than 0, 1 or 2; among these constructors, only mode 3 gets
        // here.
        val selectedId = subject as String?
        val subtitles = payload as List<*>
        val listState = detail as LazyListState
        val entries = extra as Map<*, *>
        val onAction = action as () -> Unit
        val onFallback = fallback as () -> Unit
        val onHandle = handler as (Any?) -> Unit
        val onOption = option as Function2<Any?, Any?, Unit>
        val onChoice = choice as Function2<Any?, Any?, Unit>
        val composerImpl = composer as GroupComposer
        // When shouldExecute returns false, all branch bodies are skipped and skipToGroupEnd is
        // called instead.
        if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // "__off__" marks subtitles as switched off.
          if (selectedId == "__off__") {
            // Each branch opens a replace group with its own key and ends it before leaving, so
            // the start and end calls stay paired on every path.
            composerImpl.startReplaceGroup(-410189944)
            SubtitleMessages.Message(StringResources.stringResource(R.string.subtitle_none, composer), composer, 0)
            composerImpl.end(false)
          } else if (subtitles.isEmpty() && enabled) {
            composerImpl.startReplaceGroup(-410041795)
            SubtitleMessages.LoadingMessage(
              StringResources.stringResource(R.string.subtitle_loading_addon, composer),
              composer,
              0,
            )
            composerImpl.end(false)
          } else if (subtitles.isEmpty()) {
            composerImpl.startReplaceGroup(-409902140)
            SubtitleMessages.Message(StringResources.stringResource(R.string.subtitle_no_addon, composer), composer, 0)
            composerImpl.end(false)
          } else {
            composerImpl.startReplaceGroup(-409715582)
            val top = Arrangements.top
            val spacing = ThemeTokens.spacing
            val arrangement = Arrangements.spacedBy(spacing.itemSpacing)
            val padding = spacing.listPadding
            val contentPadding = Paddings.paddingValues(0.0f, padding, 0.0f, padding, 5)
            val modifier = androidx.compose.foundation.layout.b_2.i(Modifier, 0.0f, 720, 1)
            // Plain or, not ||, makes all seven changed() calls run on every pass, so each input
            // is compared every time instead of stopping at the first change.
            val invalid = composerImpl.changed(subtitles) or composerImpl.changed(entries) or
              composerImpl.changed(onAction) or composerImpl.changed(onFallback) or
              composerImpl.changed(onHandle) or composerImpl.changed(onOption) or
              composerImpl.changed(onChoice)
            var content = composerImpl.rememberedValue()
            // The remembered SubtitleListContent is rebuilt when any data or callback input
            // changed, or when the slot still holds ComposerValues.empty. Otherwise the stored
            // instance is reused.
            if (invalid || content === ComposerValues.empty) {
              val created = SubtitleListContent(subtitles, entries, onAction, onFallback, onHandle, onOption, onChoice, 0)
              composerImpl.updateRememberedValue(created)
              content = created
            }
            // listState goes to the column directly rather than through the remembered content, so
            // it takes no part in the invalidation check above.
            LazyLists.Column(
              modifier,
              listState,
              contentPadding,
              arrangement,
              null,
              null,
              false,
              null,
              content as Function1<Any?, Unit>,
              composer,
              6,
              488,
            )
            composerImpl.end(false)
          }
        } else {
          composerImpl.skipToGroupEnd()
        }
      }
    }
  }
}
