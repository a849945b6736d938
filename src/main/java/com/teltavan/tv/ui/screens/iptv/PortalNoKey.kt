/*
 * A key function that returns null for every item, whatever it is given.
 */
package com.teltavan.tv.ui.screens.iptv

private val PortalNoKey: (Any?) -> Nothing? = { null }
