package m2

// Compose's Key companion under the name the settings hub's isNavigationKey calls: a is Key
// equality on the packed key codes.
object a_2 {
    fun a(key: Long, other: Long) = key == other
}
