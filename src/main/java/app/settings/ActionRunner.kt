/*
 * Runs one of ten small UI callbacks, chosen by kind, and each casts the untyped target and state
 * fields to the types its branch needs. Most branches write a state value, call a passed-in
 * callback or start work, then return Unit. Kind 6 instead returns an ItemEvent holding a packed
 * position, and kind 7 returns an option list. The first two constructors differ only in argument
 * order, while the scope-and-block one fixes kind 5.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.events.ItemEvent
import app.core.geometry.PackedSize
import app.core.options.EnumSetBuilder
import app.core.options.OptionListImpl
import app.di.DrawerItem
import app.state.MutableState
import app.state3.SelectionHandle
import app.ui.status.CollectionSettings
import app.update.UpdateUiState
import app.update.UpdateViewModel
import com.teltavan.tv.MainActivity
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import com.teltavan.tv.domain.model.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ActionRunner : () -> Any? {
    /**
     * Picks the branch in invoke; 0 to 8 have their own branches and every other value falls to
     * the last one.
     */
    val kind: Int
    /**
     * Target and state are cast per branch, so a pair that doesn't match the kind throws
     * ClassCastException when invoked.
     */
    val target: Any?
    val state: Any?

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val openUrl = state as MutableState<Boolean>
                val context = target as Context
                // The flag is cleared before the launch attempt and set back to true only if
                // startActivity throws, such as when no activity handles the view intent.
                openUrl.value = false
                val launch = runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.ixrivo.org/guides/sync"))
                    context.startActivity(intent)
                }
                if (launch.isFailure) {
                    openUrl.value = true
                }
                return Unit
            }

            1 -> {
                val setConnectDialogOpen = state as (Boolean) -> Unit
                val status = target as ConnectionState
                // The dialog is opened exactly when the connection is not linked, and closed when
                // it is.
                setConnectDialogOpen(!status.isLinked)
                return Unit
            }

            2 -> {
                val vm = target as UpdateViewModel
                val current = state as MutableState<UpdateUiState>
                // The toggle is based on the passed-in state's value, while changed compares
                // against the view model's own value, so the two can disagree.
                val previousEnabled = current.value.updateBannerEnabled
                val nextEnabled = !previousEnabled
                // This must be read before the update below, since afterwards it would always be
                // false.
                val changed = vm.mutableState.value.updateBannerEnabled != nextEnabled
                // Turning the banner off also hides the banner and the unknown-sources dialog;
                // turning it on leaves both as they were.
                vm.mutableState.update { it.copy(showBanner = if (nextEnabled) it.showBanner else false, showUnknownSourcesDialog = if (nextEnabled) it.showUnknownSourcesDialog else false, updateBannerEnabled = nextEnabled) }
                // The topic sync runs in the view model's scope, so invoke returns before it
                // finishes.
                vm.viewModelScope.launch {
                    vm.syncSubscribedTopic(nextEnabled, changed)
                }
                return Unit
            }

            3 -> {
                val activity = target as MainActivity
                val refreshKey = state as MutableState<Boolean>
                // The refresh flag is set for every auth state, but the startup sync starts only
                // for a full account.
                refreshKey.value = true
                val helper = activity.authManager.authState.value
                if (helper is AuthState.FullAccount) {
                    activity.startupSyncService.start()
                }
                return Unit
            }

            4 -> {
                val navigate = state as (String) -> Unit
                val item = target as DrawerItem
                navigate(item.route)
                return Unit
            }

            5 -> {
                val action = state as CoroutineScope
                val task = target as (suspend () -> Unit)
                // UNDISPATCHED runs task on the calling thread up to its first suspension before
                // launch returns.
                action.launch(start = CoroutineStart.UNDISPATCHED) { task() }
                return Unit
            }

            6 -> {
                val manager = target as CollectionSettings
                // Width sits in the high 32 bits; a packed value of zero turns off the distance
                // check below.
                val magnifierSize = (state as MutableState<PackedSize>).value.packedValue
                val position = manager.itemEvent()
                // 0x7FC000007FC00000: both packed coordinates are NaN, i.e. no position
                val unspecified = 9205357640488583168L
                val center = run {
                    if (position == null) return@run unspecified
                    val text = manager.annotatedText()
                    if (text == null || text.text.isEmpty()) {
                        return@run unspecified
                    }
                    val caret = when (manager.selection.value) {
                        // Caret and start handles read the high half of selectionRange, and the
                        // end handle reads the low half.
                        SelectionHandle.CARET, SelectionHandle.START -> manager.currentValue().selectionRange shr 32
                        SelectionHandle.END -> manager.currentValue().selectionRange and 0xffffffffL
                        null -> return@run unspecified
                    }.toInt()
                    val layoutHolder = manager.layoutHolder ?: return@run unspecified
                    val layoutResult = layoutHolder.layoutResult() ?: return@run unspecified
                    val annotated = (manager.layoutHolder ?: return@run unspecified).layout.annotated ?: return@run unspecified
                    // Clamping keeps the offset from 0 to the text length before it is used to
                    // look up a line.
                    val clampedOffset = manager.textSource.mapOffset(caret).coerceIn(0, annotated.text.length)
                    // Only the x half of the pointer position, converted to the layout's inner
                    // coordinates, is used.
                    val currentCaretX = Float.fromBits((layoutResult.toInnerPosition(position.packedValue) shr 32).toInt())
                    val textLayout = layoutResult.textLayout
                    val paragraphs = textLayout.paragraphs
                    val line = paragraphs.lineForOffset(clampedOffset)
                    val lineLeft = textLayout.lineLeft(line)
                    val lineRight = textLayout.lineRight(line)
                    // Using min and max allows lineLeft to exceed lineRight; for a line spanning 0
                    // to 120, a pointer at 180 clamps to 120.
                    val horizontalClamp = currentCaretX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                    // No position once the pointer is more than half the size's width away from the line.
                    if (magnifierSize != 0L && abs(currentCaretX - horizontalClamp) > (magnifierSize shr 32).toInt() / 2) {
                        // With a width of 100 the limit is 50, so that pointer, 60 away from 120,
                        // gives no position.
                        return@run unspecified
                    }
                    val lineTop = paragraphs.lineTop(line)
                    // For a line with top 40 and bottom 60, this gives 10 plus 40, which is 50.
                    val lineCenterY = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                    (horizontalClamp.toRawBits().toLong() shl 32) or (lineCenterY.toRawBits().toLong() and 0xffffffffL)
                }
                // The clamped x is packed into the high 32 bits and the line center y into the low
                // 32 bits, both as float bits.
                return ItemEvent(center)
            }

            7 -> {
                val self = state as EnumSetBuilder<*>
                val enumName = target as String
                // An overridden list wins; otherwise a new list named enumName is built, adding
                // each enum value's name in order with false.
                return self.overriddenList ?: OptionListImpl(enumName, self.values.size).apply { self.values.forEach { e -> addOption(e.name, false) } }
            }

            8 -> {
                val selectedTabTitle = state as MutableState<String>
                val tab = target as String
                selectedTabTitle.value = tab
                return Unit
            }

            else -> {
                // Any kind other than 0 to 8 lands here and passes the catalog item to the
                // callback.
                val selectedPreset = state as (ProfileBackgroundCatalogItem) -> Unit
                val item = target as ProfileBackgroundCatalogItem
                selectedPreset(item)
                return Unit
            }
        }
    }

    /**
     * Takes target first and requires a MutableState as state; it stores the same fields as the
     * next constructor.
     */
    constructor(target: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    constructor(state: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    /**
     * Invoke on this instance launches block in scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) {
        this.kind = 5
        this.state = scope
        this.target = block
    }
}
