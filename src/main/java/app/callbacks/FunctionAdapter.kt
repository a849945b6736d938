/*
 * Turns a bound receiver plus an integer selector into a one-argument Kotlin function, so UI
 * callbacks can be passed around as ordinary function values. Each constructor fixes the receiver
 * and the selector, and FunctionReferenceImpl keeps the receiver along with the owner, name and
 * signature that describe the member. When the function is invoked, the selector picks a branch.
 * That branch casts the argument and receiver, then calls a view-model or service method, launches
 * a coroutine in the view model's scope, or rewrites a state flow in a compare-and-set retry loop.
 * Branches that only change state return Unit, and the others return the called member's result.
 */
package app.callbacks

import app.ui4.AddonCatalogViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.ui.SubtitleView
import app.catalog.CatalogViewModel
import app.catalog.MetaPreviewLoader2
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TraktListPrivacy
import com.teltavan.tv.domain.model.WatchedItem
import app.trakt.DevelopmentSponsor
import app.trakt.GitHubContributor
import app.trakt.OptionItem
import app.coroutines.DispatchedSuspendLambda
import app.decimal.DecimalFraction
import java.lang.ref.WeakReference
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.library.LibraryViewModel
import player.PlayerViewModel
import app.player.SubtitleUtils
import app.tv.ui.ReporterObserver
import app.settings.CommentsToggleLambda
import app.settings.ContributorTab
import app.settings.SupportViewModel
import app.settings.TraktViewModel
import tracking.WatchProgressSource
import values.ValueGetter

/**
 * Bound one-argument function reference; [selector] picks the target
 * member that [invoke] forwards to.
 */
class FunctionAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Chooses the branch in invoke. Values 0 to 22 have their own branches, and every other value,
     * including negatives, falls to the final TraktViewModel branch.
     */
    val selector: Int

    /**
     * Passes every descriptive detail straight through, so the caller must keep selector
     * consistent with the receiver type that the matching invoke branch casts to.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        selector: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.selector = selector
    }

    /**
     * Binds Context.getString with arity 1. Selector 15 makes invoke treat the argument as a
     * resource id number.
     */
    constructor(context: Context) : super(
        1, context, Context::class.java, "getString", "getString(I)Ljava/lang/String;", 0
    ) {
        selector = 15
    }

    /**
     * Gets owner, name and signature from the companion helpers. Only 10 and 17 get their own
     * description, and any other selector is described as
     * AddonCatalogViewModel.onInstallUrlChange, whatever its invoke branch does.
     */
    constructor(receiver: Any?, selector: Int) : super(
        1, receiver, ownerOf(selector), nameOf(selector), signatureOf(selector), 0
    ) {
        this.selector = selector
    }

    /**
     * Selector 18 routes a WatchedItem argument to retainsLocalWatchedEpisode and returns its
     * Boolean result.
     */
    constructor(source: WatchProgressSource) : super(
        1, source, WatchProgressSource::class.java, "retainsLocalWatchedEpisode",
        "retainsLocalWatchedEpisode(Lcom/teltavan/tv/domain/model/WatchedItem;)Z", 0
    ) {
        selector = 18
    }

    /**
     * Selector 9 makes invoke cast the getter's result to Int?. Selector 8, set through another
     * constructor, makes the same call but casts the result to DecimalFraction? instead.
     */
    constructor(getter: ValueGetter) : super(
        1, getter, ValueGetter::class.java, "getterNotNull",
        "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;", 0
    ) {
        selector = 9
    }

    /**
     * Selector 16 accepts a nullable SubtitleView, so passing null unbinds the view.
     */
    constructor(playerViewModel: PlayerViewModel) : super(
        1, playerViewModel, PlayerViewModel::class.java, "bindExoSubtitleView",
        "bindExoSubtitleView(Landroidx/media3/ui/SubtitleView;)V", 0
    ) {
        selector = 16
    }

    /**
     * Each branch casts p1 and receiver to the types it expects, so a mismatched argument or
     * receiver throws ClassCastException before any state changes.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                val url = p1 as String
                val vm = receiver as AltToggleSetting
                val state = vm.mutableState
                // A URL submitted while discovery or switching is in progress is ignored.
                // Otherwise the new job is stored in vm.job without cancelling any earlier one.
                if (!state.value.isDiscovering && !state.value.isSwitching) {
                    vm.job = vm.viewModelScope.launch(
                        block = DispatchedSuspendLambda(6, vm, url, null)
                    )
                }
                return Unit
            }
            1 -> {
                val function = p1 as Function0<*>
                val vm = receiver as ReporterObserver
                // The flag goes to the SwitchLambda passed to observe. If it is true once observe
                // returns, the observer is released.
                val changed = Ref.BooleanRef()
                vm.reporter.observe(function, vm.reporterCallback, SwitchLambda(changed, function, 2))
                if (changed.element) {
                    vm.release()
                }
                return Unit
            }
            2 -> {
                val installUrl = p1 as String
                val vm = receiver as AddonCatalogViewModel
                val flow = vm.mutableState
                // In this compare-and-set loop, if another writer replaces the value between the
                // read and the write, the copy is rebuilt from the newer value, so no concurrent
                // update is lost. Setting a new URL also clears any earlier install error.
                while (true) {
                    val prev = flow.value
                    val next = prev.copy(installUrl = installUrl, installError = null)
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            3 -> {
                val preview = p1 as MetaPreview
                val vm = receiver as CatalogViewModel
                // Skips previews whose id is already known, failed, pending or current, so
                // repeated calls for the same item start no new load.
                if (!vm.knownIds.contains(preview.id)
                    && !vm.failedIds.contains(preview.id)
                    && !vm.pendingIds.contains(preview.id)
                    && vm.currentId != preview.id
                ) {
                    vm.currentId = preview.id
                    val job = vm.loadJob
                    // Only one preview load runs at a time, because the previous job is cancelled
                    // before the IO-dispatched replacement is launched and stored.
                    job?.cancel()
                    vm.loadJob = vm.viewModelScope.launch(
                        Dispatchers.IO, block = MetaPreviewLoader2(vm, preview, null)
                    )
                }
                return Unit
            }
            4 -> {
                // A Number argument is truncated by toInt, so 2.9 becomes page index 2.
                val targetIndex = (p1 as Number).toInt()
                (receiver as CatalogViewModel).loadPage(targetIndex)
                return Unit
            }
            5 -> {
                val preview = p1 as MetaPreview
                (receiver as CatalogViewModel).openPreview(preview)
                return Unit
            }
            6 -> {
                val targetIndex = (p1 as Number).toInt()
                (receiver as CatalogViewModel).loadPage(targetIndex)
                return Unit
            }
            7 -> {
                val preview = p1 as MetaPreview
                (receiver as CatalogViewModel).openPreview(preview)
                return Unit
            }
            // The two getter branches make the same call and differ only in the cast applied to
            // its result.
            8 -> return (receiver as ValueGetter).getterNotNull(p1) as DecimalFraction?
            9 -> return (receiver as ValueGetter).getterNotNull(p1) as Int?
            10 -> {
                val query = p1 as String
                val vm = receiver as LibraryViewModel
                val flow = vm.mutableUiState
                while (true) {
                    val prev = flow.value
                    // buildCloudGroups runs inside the loop, so the groups are recomputed from the
                    // fresh state on every retry.
                    val next = vm.buildCloudGroups(prev.copy(cloudSearchQuery = query))
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            11 -> {
                val listKey = p1 as String
                val vm = receiver as LibraryViewModel
                val flow = vm.mutableUiState
                while (true) {
                    val prev = flow.value
                    val next = prev.copy(selectedListKey = listKey)
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            12 -> {
                val newName = p1 as String
                val vm = receiver as LibraryViewModel
                val flow = vm.mutableUiState
                while (true) {
                    val prev = flow.value
                    val editor = prev.listEditorState
                    // With no open list editor, the state is written back unchanged and the
                    // compare-and-set succeeds at once.
                    val next = if (editor != null) {
                        prev.copy(listEditorState = editor.copy(name = newName))
                    } else {
                        prev
                    }
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            13 -> {
                val newDesc = p1 as String
                val vm = receiver as LibraryViewModel
                val flow = vm.mutableUiState
                while (true) {
                    val prev = flow.value
                    val editor = prev.listEditorState
                    // As with the name, the description edit has no effect unless a list editor is
                    // open.
                    val next = if (editor != null) {
                        prev.copy(listEditorState = editor.copy(description = newDesc))
                    } else {
                        prev
                    }
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            14 -> {
                val privacy = p1 as TraktListPrivacy
                val vm = receiver as LibraryViewModel
                val flow = vm.mutableUiState
                while (true) {
                    val prev = flow.value
                    val editor = prev.listEditorState
                    // The privacy choice is likewise kept only inside an open list editor.
                    val next = if (editor != null) {
                        prev.copy(listEditorState = editor.copy(privacy = privacy))
                    } else {
                        prev
                    }
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            15 -> {
                val resId = (p1 as Number).toInt()
                // Returns the resolved string for the resource id, for example an Int id boxed as
                // a Number.
                return (receiver as Context).getString(resId)
            }
            16 -> {
                val subtitleView = p1 as SubtitleView?
                val session = (receiver as PlayerViewModel).session
                val parserFactory: DefaultSubtitleParserFactory = SubtitleUtils.parserFactory
                // The view is held through a WeakReference, so the session does not keep it from
                // being garbage collected.
                session.subtitleViewRef = if (subtitleView != null) WeakReference(subtitleView) else null
                // In effect, the refresh runs only when a view was supplied, a subtitle track is
                // set and cues are already present, so unbinding never triggers a refresh.
                if ((subtitleView != null || session.subtitleTrack == null)
                    && session.subtitleTrack != null
                    && !session.subtitleCues.isEmpty()
                ) {
                    SubtitleUtils.refreshSubtitles(session)
                }
                return Unit
            }
            17 -> {
                val id = p1 as String
                // Returns the Boolean from retainsLocalProgress for the given id.
                return (receiver as WatchProgressSource).retainsLocalProgress(id)
            }
            18 -> {
                val item = p1 as WatchedItem
                return (receiver as WatchProgressSource).retainsLocalWatchedEpisode(item)
            }
            19 -> {
                val contributor = p1 as GitHubContributor
                val vm = receiver as SupportViewModel
                val flow = vm.mutableState
                while (true) {
                    val prev = flow.value
                    // Only the selected contributor changes, and every other field is carried over
                    // by copy. The supporter and sponsor branches below follow the same pattern.
                    val next = prev.copy(selectedContributor = contributor)
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            20 -> {
                val tab = p1 as ContributorTab
                val vm = receiver as SupportViewModel
                val flow = vm.mutableState
                while (true) {
                    val prev = flow.value
                    val next = prev.copy(selectedTab = tab)
                    if (flow.compareAndSet(prev, next)) break
                }
                // Load the newly selected tab's data unless it is loaded or loading already.
                when (tab.ordinal) {
                    // Ordinal 0 is contributors, 1 is sponsors and 2 is supporters. Any further
                    // enum constant throws NoWhenBranchMatchedException after the tab has already
                    // been stored.
                    0 -> {
                        // Reads the state after the tab update, so a section already marked loaded
                        // or loading is not requested again.
                        val current = flow.value
                        if (!current.contributorsLoaded && !current.contributorsLoading) {
                            vm.loadContributors(false)
                        }
                    }
                    1 -> {
                        val current = flow.value
                        if (!current.sponsorsLoaded && !current.sponsorsLoading) {
                            vm.loadSponsors(false)
                        }
                    }
                    2 -> {
                        val current = flow.value
                        if (!current.supportersLoaded && !current.supportersLoading) {
                            vm.loadSupporters(false)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            21 -> {
                val supporter = p1 as OptionItem
                val vm = receiver as SupportViewModel
                val flow = vm.mutableState
                while (true) {
                    val prev = flow.value
                    val next = prev.copy(selectedSupporter = supporter)
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            22 -> {
                val sponsor = p1 as DevelopmentSponsor
                val vm = receiver as SupportViewModel
                val flow = vm.mutableState
                while (true) {
                    val prev = flow.value
                    val next = prev.copy(selectedSponsor = sponsor)
                    if (flow.compareAndSet(prev, next)) break
                }
                return Unit
            }
            else -> {
                // Any selector not matched above, such as 23, lands here. The argument must be a
                // Boolean, and it is handed to CommentsToggleLambda in a new coroutine whose job
                // is not kept, so only the view model scope can cancel it.
                val expanded = p1 as Boolean
                val vm = receiver as TraktViewModel
                vm.viewModelScope.launch(
                    block = CommentsToggleLambda(vm, expanded, null, 1)
                )
                return Unit
            }
        }
    }

    // Owner, name and signature for the (receiver, selector) constructor.
    private companion object {
        /**
         * Selectors other than 10 and 17 map to AddonCatalogViewModel, which matches the
         * onInstallUrlChange name and signature below.
         */
        fun ownerOf(selector: Int): Class<*> = when (selector) {
            10 -> LibraryViewModel::class.java
            17 -> WatchProgressSource::class.java
            else -> AddonCatalogViewModel::class.java
        }

        fun nameOf(selector: Int): String = when (selector) {
            10 -> "onCloudSearchQueryChange"
            17 -> "retainsLocalProgress"
            else -> "onInstallUrlChange"
        }

        /**
         * These are JVM descriptors. "(Ljava/lang/String;)V" means one String argument and a void
         * return, and a trailing Z marks a boolean return.
         */
        fun signatureOf(selector: Int): String = when (selector) {
            10 -> "onCloudSearchQueryChange(Ljava/lang/String;)V"
            17 -> "retainsLocalProgress(Ljava/lang/String;)Z"
            else -> "onInstallUrlChange(Ljava/lang/String;)V"
        }
    }
}
