/*
 * Turns a per-crew-credit key function into one that takes a list index, reading items at that
 * index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonCrewCredit

internal class PersonCrewRowKeyAt(
    private val key: (PersonCrewCredit) -> Any,
    private val items: List<PersonCrewCredit>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
