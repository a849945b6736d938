/*
 * Turns a per-credit key function into one that takes a list index, reading items at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonCastCredit

internal class PersonCreditRowKeyAt(
    private val key: (PersonCastCredit) -> Any,
    private val items: List<PersonCastCredit>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
