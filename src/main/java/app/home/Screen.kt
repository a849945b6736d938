package app.home

/** A screen that home opens from a row (SeeAll: one add-on catalogue in full). */
abstract class Screen
