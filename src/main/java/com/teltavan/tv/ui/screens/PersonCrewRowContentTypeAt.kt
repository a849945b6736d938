/*
 * Turns a per-crew-credit content-type function into one that takes a list index; an index outside
 * items throws.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonCrewCredit

internal class PersonCrewRowContentTypeAt(
    private val contentType: (PersonCrewCredit) -> Any?,
    private val items: List<PersonCrewCredit>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
