/*
 * Wraps one of three unrelated payloads in four untyped fields. Each method casts those fields
 * back to the types that one constructor stored, so calling it on an instance built by another
 * constructor throws a ClassCastException. The lexer constructor drains a Lexer into a raw and a
 * filtered token list, and keeps the text and buffer range that charAt reads. The context and
 * callback constructor backs action-mode dispatch, caching one MenuItemWrapper per mode and one
 * MenuWrapper per Menu before calling the platform callback. The third constructor only holds the
 * modifier and content lambda that ContentLambda4 reads.
 */
package app.ui2

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import app.collection.ArrayMap
import androidx.compose.runtime.internal.ComposableLambda
import app.grammar.LexerException
import app.grammar.TokenTypes
import app.lexer.Lexer
import app.lexer.TokenInfo
import app.menu.MenuBuilder
import app.menu.MenuItemAdapter
import app.menu.MenuItemImpl
import androidx.compose.ui.Modifier
import app.style.ContentStyle
import app.view.BaseActionMode
import app.view.MenuItemWrapper

class ActionModeWrapper {
    @JvmField val context: Any?
    @JvmField val callback: Any?
    @JvmField val entries: Any?
    @JvmField val lookup: Any?

    // Caches every token of the lexer; skipped tokens are left out of the filtered list.
    constructor(lexer: Lexer) {
        val list = ArrayList<TokenInfo>()
        val list1 = ArrayList<TokenInfo>()
        // Loops until the lexer reports no current type; each pass records one token and then
        // steps the lexer.
        while (true) {
            val b = lexer.type
            if (b == null) {
                break
            }
            val areEqual = b == TokenTypes.SKIPPED
            val b2 = lexer.type
            val g = lexer.tokenStart
            val h = lexer.tokenEnd
            val size = list.size
            // Skipped tokens get filtered index -1; for tokens A, SKIPPED, B the raw indices are
            // 0, 1, 2 and the filtered ones are 0, -1, 1.
            val i = if (areEqual) -1 else list1.size
            val info = TokenInfo(b2, g, h, size, i)
            list.add(info)
            if (!areEqual) {
                list1.add(info)
            }
            val next = lexer.nextType
            lexer.type = next
            lexer.tokenStart = lexer.tokenEnd
            // The next token starts at the old end; advance runs only when another type exists,
            // and a null next type ends the loop on the following check.
            if (next == null) {
                continue
            }
            lexer.advance()
        }
        callback = list
        context = list1
        entries = lexer.text
        // Half-open range, so bufferEnd itself lies outside it and charAt treats it as out of
        // range.
        lookup = lexer.bufferStart until lexer.bufferEnd
        // Each token must sit at the index it recorded in both lists; any mismatch throws a
        // LexerException.
        for (i1 in 0 until list.size) {
            if (list[i1].rawIndex != i1) {
                throw LexerException("", 0)
            }
        }
        for (i in 0 until list1.size) {
            if (list1[i].filteredIndex != i) {
                throw LexerException("", 0)
            }
        }
    }

    constructor(context: Context, callback: ActionMode.Callback) {
        this.context = context
        this.callback = callback
        entries = ArrayList<Any?>()
        lookup = ArrayMap<Menu, Menu>()
    }

    constructor(callback: Function0<*>, modifier: Modifier, style: ContentStyle, content: ComposableLambda) {
        this.callback = callback
        context = modifier
        entries = style
        lookup = content
    }

    /**
     * Linear search by identity on the mode; a miss appends a new wrapper, which stays in the list
     * for later calls.
     */
    fun getOrCreateItem(mode: BaseActionMode): MenuItemWrapper {
        @Suppress("UNCHECKED_CAST")
        val c = entries as ArrayList<Any?>
        for (i in 0 until c.size) {
            val b = c[i] as MenuItemWrapper?
            if (b != null && b.mode === mode) {
                return b
            }
        }
        val newItem = MenuItemWrapper(context as Context, mode)
        c.add(newItem)
        return newItem
    }

    fun charAt(index: Int): Char {
        val range = lookup as IntRange
        // Outside the buffer range it returns the NUL char without reading the text; inside, the
        // index applies to the whole text, not relative to bufferStart.
        if (index < range.first || index > range.last) {
            return '\u0000'
        }
        return (entries as CharSequence)[index]
    }

    fun dispatchCreateActionMode(mode: BaseActionMode, menu: Menu): Boolean {
        val actionCallback = callback as ActionMode.Callback
        val item = getOrCreateItem(mode)
        @Suppress("UNCHECKED_CAST")
        val d = lookup as ArrayMap<Menu, Menu>
        // Reuses the wrapper made for this Menu earlier, so repeated create calls pass the same
        // wrapper to the callback.
        var menuWrapper = d.get(menu)
        if (menuWrapper == null) {
            menuWrapper = MenuWrapper(context as Context, menu as MenuBuilder)
            d.put(menu, menuWrapper)
        }
        return actionCallback.onCreateActionMode(item, menuWrapper)
    }

    /**
     * Unlike menus, the clicked item gets a new MenuItemAdapter on every call.
     */
    fun dispatchActionItemClicked(mode: BaseActionMode, item: MenuItemImpl): Boolean =
        (callback as ActionMode.Callback).onActionItemClicked(getOrCreateItem(mode), MenuItemAdapter(context as Context, item))
}
