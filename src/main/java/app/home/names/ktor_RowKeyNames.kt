package io.ktor.http.cio

import app.home.HeroCarouselRow

/** An R8-merged lambda class that R8 placed in ktor's package; kind 10 is a home row's key (HomeLazyColumnContent). */
@Suppress("ClassName")
class b_2(private val kind: Int) : (Any?) -> Any {
    override fun invoke(row: Any?): Any = (row as HeroCarouselRow).key
}
