/*
 * Packs four unrelated suspend effect bodies into one function type. Each public constructor
 * records a kind number and up to three captured values, and invoke casts them back and runs the
 * matching branch. The branches work as follows: kind 0 toggles the playback controller, kind 1
 * prunes folder state to match a collection, kind 2 passes the currently indexed preview to a
 * handler, and kind 3 hands a preferences key and a string to the invocation argument. State
 * objects are read when invoke runs, so each run sees their latest values.
 */
package app.playback

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.teltavan.tv.data.local.PlayerType
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.MetaPreview
import keyscroll.PreviewList
import app.ui8.folderKey
import app.update.CacheSettings

// One effect body per constructor; kind selects which one runs.
class CollectionSyncLambda:
	suspend (Any?) -> Unit
{
	// Values 0 to 2 pick their own branches, and every other value, which only the kind-3
	// constructor produces, falls to else.
	private val kind: Int
	// Left null by the kind-3 constructor, which uses only second and third.
	private val first: Any?
	private val second: Any?
	private val third: Any?

	private constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
		this.third = third
	}

	// Note that playerType goes into second and uiState into third, the reverse of the parameter
	// order, and branch 0 reads them that way.
	constructor(viewModel: StreamViewModel, uiState: MutableState<StreamUiState>, playerType: State<PlayerType?>): this(
		kind = 0,
		first = viewModel,
		second = playerType,
		third = uiState
	)

	constructor(collection: Collection, folderMap: MutableMap<String, *>, selected: MutableState<String?>): this(
		kind = 1, first = collection, second = folderMap, third = selected
	)

	constructor(list: PreviewList, index: MutableIntState, onSelect: MutableState<(MetaPreview) -> Unit>): this(
		kind = 2,
		first = list,
		second = index,
		third = onSelect
	)

	constructor(key: String, settings: CacheSettings): this(
		kind = 3,
		first = null,
		second = settings,
		third = key
	)

	override suspend fun invoke(p1: Any?) {
		when (this.kind)
		{
			0 ->
			{
				val uiState: State<StreamUiState> = this.third as State<StreamUiState>
				// Nothing changes while loading. Otherwise the controller is enabled unless
				// auto-play is on and the player is EXTERNAL: for example, autoPlay true with
				// EXTERNAL gives false, and autoPlay false gives true.
				if (!uiState.value.isLoading)
				{
					val enabled: Boolean = !uiState.value.autoPlay ||
						(this.second as State<PlayerType?>).value != PlayerType.EXTERNAL
					(this.first as StreamViewModel).playbackController.setEnabled(enabled)
				}
			}
			1 ->
			{
				val collection: Collection = this.first as Collection
				// Holds keys derived from the collection's current folders; duplicate keys
				// collapse.
				val usefulFolders: MutableSet<String> = LinkedHashSet<String>()
				for (f in collection.folders)
					usefulFolders.add(folderKey(collection, f))
				(this.second as MutableMap<String, *>).keys.retainAll(usefulFolders)
				val sel: MutableState<String?> = this.third as MutableState<String?>
				// The selection is cleared when its folder key has been pruned; a null selection
				// stays null.
				if (sel.value !in usefulFolders)
					sel.value = null
			}
			2 ->
			{
				// When the lookup at the current index gives null, the handler is not called.
				val item: MetaPreview? =
					(this.first as PreviewList).getOrNull((this.second as MutableIntState).intValue) as MetaPreview?
				if (item != null)
				{
					// The handler is read from the state on each run, so the latest one assigned
					// is used.
					val handler: (MetaPreview) -> Unit =
						(this.third as MutableState<*>).value as (MetaPreview) -> Unit
					handler(item)
				}
			}
			else ->
			{
				(p1 as t4.b_2).e(
					(this.second as CacheSettings).preferencesKey, this.third as String
				)
			}
		}
	}
}
