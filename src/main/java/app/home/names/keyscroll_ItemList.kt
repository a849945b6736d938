package keyscroll

/** One value the home rows share across compositions (a map by row key); PosterRowContent builds one per row. */
class ItemList<T>(val value: T)
