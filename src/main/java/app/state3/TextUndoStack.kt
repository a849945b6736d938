/*
 * Keeps a linked history of editor values with the newest at current, while totalLength adds up
 * the text length of each pushed entry. recordChange ignores a value equal to the newest entry and
 * overwrites the newest entry when its text content matches. Any other value is pushed as a new
 * head, which also clears last.
 */
package app.state3

import input.EditorValue
import support.ListNode

class TextUndoStack {
    var current: ListNode? = null
    var last: ListNode? = null
    var totalLength = 0
    var lastEditTime: Long? = null
    var changed = false

    fun recordChange(change: EditorValue) {
        val text = change.text
        changed = false
        val head = current
        if (change != (if (head != null) head.value as EditorValue? else null)) {
            val content = text.content
            val sameTextHead = current
            if (content == (if (sameTextHead != null) (sameTextHead.value as EditorValue).text.content else null)) {
                // Same text as the newest entry: replace that entry instead of adding one
                val top = current
                if (top != null) {
                    top.value = change
                    return
                }
            } else {
                val previous = current
                current = ListNode(previous, change)
                last = null
                val length = totalLength
                // For example, two pushes of 60000 characters bring totalLength to 120000, past
                // the limit.
                totalLength = text.content.length + length
                // Past the size limit the oldest entry is dropped
                if (totalLength > 100000) {
                    // The walk stops at the second-to-last node: for A, B, C it moves from A to B,
                    // finds nothing after C, and cuts C off B; with a single entry nothing is
                    // dropped.
                    var node = current
                    if ((if (node != null) node.next as ListNode? else null) != null) {
                        while (true) {
                            val next = if (node != null) node.next as ListNode? else null
                            val afterNext = if (next != null) next.next as ListNode? else null
                            if (afterNext == null) {
                                break
                            }
                            node = next
                        }
                        if (node != null) {
                            node.next = null
                        }
                        return
                    }
                }
            }
        }
    }
}
