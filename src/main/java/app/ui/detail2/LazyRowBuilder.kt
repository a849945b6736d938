/*
 * Fills a lazy row with one entry per item, from either a plain list (kind 0) or the items of a
 * ContentGroup (kind 1). Each constructor stores its own subset of fields and fixes kind. invoke
 * then branches on kind, casts the selection sets back to the type that constructor stored, and
 * builds key and content-type mappers over the list. It then builds a content object holding every
 * callback and hands count, mappers and content to scope.q.
 */
package app.ui.detail2

import app.catalog.IndexedContentTypeMapper
import app.catalog.IndexedKeyMapper
import app.catalog.ItemKeySelector
import app.discover.IndexedItemMapper
import app.navigation.DetailNavigator
import app.player.ListItemTypeMapper
import app.settings.RowKeySelector
import tmdb.ContentGroup

/**
 * LazyRow content that adds one item per entry of a plain list (kind 0)
 * or of a [ContentGroup] (kind 1).
 */
class LazyRowBuilder : (e0.i_2) -> Unit {
    /**
     * Only the constructors set this. invoke treats any value other than 0 as the group case.
     */
    private var kind: Int = 0
    /**
     * Read only by kind 0; stays empty when built from a group.
     */
    private var items: List<Any?> = emptyList()
    private var query: String = ""
    private lateinit var stateA: z1.x_2
    private lateinit var stateB: z1.x_2
    private lateinit var onSelect: (Any?) -> Unit
    /**
     * Set only by the group constructor, so only the kind 1 branch may read it without an
     * uninitialized-property exception.
     */
    private lateinit var stateMutable: e1.l1_2<*>
    /**
     * Typed Any? because kind 0 stores a z1.x_2 here and kind 1 stores a Set; invoke casts it back
     * by kind.
     */
    private var selectedIds: Any? = null
    private var expandedIds: Any? = null
    private var lookup: Map<Any, Any> = emptyMap()
    private lateinit var navigator: DetailNavigator
    private lateinit var onAction: (Any?) -> Unit
    private lateinit var onLongPress: (Any?) -> Unit
    /**
     * Set only by the list constructor; the group branch never passes it on.
     */
    private lateinit var onOpen: (Any?) -> Unit
    private var columns: Int = 0
    private lateinit var onEmpty: () -> Unit
    /**
     * Set only by the group constructor; kind 0 leaves it uninitialized and never reads it.
     */
    private lateinit var group: ContentGroup

    // Kind 0: rows from a plain list
    constructor(
        items: List<Any?>,
        query: String,
        stateA: z1.x_2,
        stateB: z1.x_2,
        lookup: Map<Any, Any>,
        onSelect: (Any?) -> Unit,
        onAction: (Any?) -> Unit,
        navigator: DetailNavigator,
        selectedIds: z1.x_2,
        expandedIds: z1.x_2,
        onLongPress: (Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        columns: Int,
        onEmpty: () -> Unit,
    ) {
        this.kind = 0
        this.items = items
        this.query = query
        this.stateA = stateA
        this.stateB = stateB
        this.lookup = lookup
        this.onSelect = onSelect
        this.onAction = onAction
        this.navigator = navigator
        this.selectedIds = selectedIds
        this.expandedIds = expandedIds
        this.onLongPress = onLongPress
        this.onOpen = onOpen
        this.columns = columns
        this.onEmpty = onEmpty
    }

    // Kind 1: rows from the items of a content group
    constructor(
        group: ContentGroup,
        query: String,
        stateA: z1.x_2,
        stateB: z1.x_2,
        lookup: Map<Any, Any>,
        selectedIds: Set<*>,
        expandedIds: Set<*>,
        onSelect: (Any?) -> Unit,
        navigator: DetailNavigator,
        onAction: (Any?) -> Unit,
        onLongPress: (Any?) -> Unit,
        columns: Int,
        stateMutable: e1.l1_2<*>,
        onEmpty: () -> Unit,
    ) {
        this.kind = 1
        this.group = group
        this.query = query
        this.stateA = stateA
        this.stateB = stateB
        this.lookup = lookup
        this.selectedIds = selectedIds
        this.expandedIds = expandedIds
        this.onSelect = onSelect
        this.navigator = navigator
        this.onAction = onAction
        this.onLongPress = onLongPress
        this.columns = columns
        this.stateMutable = stateMutable
        this.onEmpty = onEmpty
    }

    override fun invoke(scope: e0.i_2) {
        when (kind) {
            0 -> {
                // Plain list rows
                val itemList = items
                // This cast succeeds only because the kind 0 constructor stored these values as
                // z1.x_2.
                val selected = selectedIds as z1.x_2
                val expanded = expandedIds as z1.x_2
                val keySelector = ItemKeySelector(23)
                // The count, both mappers and the content all read the same list, so they agree on
                // indices. For example, three items give entries 0 to 2.
                val size = itemList.size
                val keyMapper = IndexedKeyMapper(keySelector, itemList, 6)
                val typeMapper = IndexedContentTypeMapper(itemList, 9)
                val content = PreviewItemContent2(
                    itemList,
                    query,
                    stateA,
                    stateB,
                    lookup,
                    onSelect,
                    onAction,
                    navigator,
                    selected,
                    expanded,
                    onLongPress,
                    onOpen,
                    columns,
                    onEmpty
                )
                // Both branches end with this call in the same shape; only the mappers and the
                // content object differ.
                scope.q(size, keyMapper, typeMapper, o1.s_2(2039820996, content, true))
            }
            else -> {
                // Content group rows
                val currentGroup = group
                // The kind 1 constructor takes these as Set parameters, so the cast matches what
                // it stored.
                val selected = selectedIds as Set<*>
                val expanded = expandedIds as Set<*>
                // Items are read from the group when invoke runs, not when the builder is
                // constructed.
                val groupItems = currentGroup.items
                val keySelector = RowKeySelector(9)
                val size = groupItems.size
                val keyMapper = IndexedItemMapper(keySelector, groupItems, 14)
                val typeMapper = ListItemTypeMapper(groupItems, 20)
                // Unlike the list branch, this content also receives the group itself and
                // stateMutable, but not onOpen.
                val content = PreviewItemContent(
                    groupItems,
                    query,
                    stateA,
                    stateB,
                    lookup,
                    currentGroup,
                    selected,
                    expanded,
                    onSelect,
                    navigator,
                    onAction,
                    onLongPress,
                    columns,
                    stateMutable,
                    onEmpty
                )
                scope.q(size, keyMapper, typeMapper, o1.s_2(2039820996, content, true))
            }
        }
    }
}
