/*
 * Wraps one NextUpInfo as a library entry; of just calls the constructor.
 */
package app.home

data class NextUpItem(val info: NextUpInfo) : LibraryItem() {
    override fun toString(): String = "NextUp(info=$info)"

    companion object {
        fun of(info: NextUpInfo): NextUpItem = NextUpItem(info)
    }
}
