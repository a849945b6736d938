/*
 * Adapts a stored callback or value into a one-argument function whose behaviour is picked by
 * variant. Most variants read the argument as a list index, look up that element of items, and
 * pass it to the callback held in the value property, some with the index as well. Variants 1 and
 * 7 read the argument as focus info and write into a snapshot value only while focused, and
 * variant 3 writes the stored string unconditionally. Every cast is unchecked, so a wrong type
 * throws ClassCastException, and an index outside items throws IndexOutOfBoundsException.
 */
package app.catalog

import browse.BrowseKeyLambda
import com.teltavan.tv.domain.model.TraktCommentReview
import focus.FocusInfo
import focus.FocusInfoImpl
import listing.IndexedKeyLambda
import rows.RowKeyLambda
import screens.ScreenKeyLambda
import snapshot.SnapshotValue

// Turns a list index into a call on the wrapped callback with the item at that index.
@Suppress("UNCHECKED_CAST")
class EditorCallbackLambda(val value: Any?, val items: Any?, val variant: Int) : (Any?) -> Any? {
    /**
     * The parameter named value shadows the property, so this.value is the stored callback or data
     * and value is the incoming argument.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                // Converting through Number accepts any numeric argument. Example: argument 2 with
                // items [a, b, c] calls the callback with (2, c).
                val token = (value as Number).toInt()
                (this.value as IndexedKeyLambda).invoke(token, (items as List<*>)[token])
            }
            1 -> {
                val focusState = value as FocusInfo
                // Only FocusInfoImpl is accepted here, and the snapshot is written only while
                // focused, so losing focus leaves the current selection unchanged.
                if ((focusState as FocusInfoImpl).hasFocus()) {
                    (items as SnapshotValue<EditorSourceType>).value = this.value as EditorSourceType
                }
                // Unit is returned because the function type must produce a result even when the
                // branch only writes state.
                Unit
            }
            2 -> {
                val token = (value as Number).toInt()
                (this.value as IndexedKeyLambda).invoke(token, (items as List<*>)[token])
            }
            3 -> {
                (items as SnapshotValue<String>).value = this.value as String
                Unit
            }
            4 -> {
                val token = (value as Number).toInt()
                (this.value as EditorKeyLambda).invoke(token, (items as List<*>)[token])
            }
            5 -> {
                val token = (value as Number).toInt()
                (this.value as RowKeyLambda).invoke(token, (items as List<*>)[token])
            }
            6 -> {
                val token = (value as Number).toInt()
                (this.value as EditorKeyLambda).invoke(token, (items as List<*>)[token])
            }
            7 -> {
                val focusState = value as FocusInfo
                if ((focusState as FocusInfoImpl).hasFocus()) {
                    (items as SnapshotValue<String?>).value = (this.value as TraktCommentReview).id
                }
                Unit
            }
            8 -> {
                val token = (value as Number).toInt()
                (this.value as BrowseKeyLambda).invoke((items as List<*>)[token])
            }
            9 -> {
                val token = (value as Number).toInt()
                (this.value as BrowseKeyLambda).invoke((items as List<*>)[token])
            }
            10 -> {
                val token = (value as Number).toInt()
                (this.value as BrowseKeyLambda).invoke((items as List<*>)[token])
            }
            11 -> {
                val token = (value as Number).toInt()
                (this.value as BrowseKeyLambda).invoke((items as List<*>)[token])
            }
            12 -> {
                val token = (value as Number).toInt()
                (this.value as EditorKeyLambda).invoke(token, (items as List<*>)[token])
            }
            13 -> {
                val token = (value as Number).toInt()
                (this.value as EditorKeyLambda).invoke(token, (items as List<*>)[token])
            }
            14 -> {
                val token = (value as Number).toInt()
                (this.value as EditorKeyLambda).invoke(token, (items as List<*>)[token])
            }
            15 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.http.cio.b_2).invoke(token, (items as List<*>)[token])
            }
            16 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.network.sockets.b_2).invoke((items as List<*>)[token])
            }
            17 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.network.sockets.b_2).invoke((items as List<*>)[token])
            }
            18 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.network.sockets.b_2).invoke((items as List<*>)[token])
            }
            19 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.network.sockets.b_2).invoke((items as List<*>)[token])
            }
            20 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.network.sockets.b_2).invoke((items as List<*>)[token])
            }
            21 -> {
                val token = (value as Number).toInt()
                (this.value as io.ktor.http.cio.b_2).invoke(token, (items as List<*>)[token])
            }
            22 -> {
                // Variants 22 to 28, and any variant number without its own branch, call
                // ScreenKeyLambda with just the element.
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            23 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            24 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            25 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            26 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            27 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            28 -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
            else -> {
                val token = (value as Number).toInt()
                (this.value as ScreenKeyLambda).invoke((items as List<*>)[token])
            }
        }
    }
}
