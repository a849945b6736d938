package app.home

/** Int.sp, packed as a TextUnit's long (the sp unit bit over the value's float bits), as ui.theme.Text.render takes it. */
object n6_2 {
    @JvmStatic
    fun w(value: Int): Long = 0x1_0000_0000L or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
