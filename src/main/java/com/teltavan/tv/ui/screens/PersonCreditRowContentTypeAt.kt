/*
 * Turns a per-credit content-type function into one that takes a list index; an index outside
 * items throws.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonCastCredit

internal class PersonCreditRowContentTypeAt(
    private val contentType: (PersonCastCredit) -> Any?,
    private val items: List<PersonCastCredit>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
