package keyscroll

/** What a held key is doing to the list: nothing, or a vertical fling. */
enum class HandleEventTask { None, Vertical }
