package app.ui8

/** A source's or subtitle option's state as the player's chips and status buttons show it. */
enum class ItemStatus { LOADING, SUCCESS, ERROR }
