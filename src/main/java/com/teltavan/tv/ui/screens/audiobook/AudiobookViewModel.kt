/*
 * Defines a private log tag and a public browse page size of 24.
 */
package com.teltavan.tv.ui.screens.audiobook

private const val TAG = "AudiobookVM"
const val BROWSE_PAGE_SIZE = 24
