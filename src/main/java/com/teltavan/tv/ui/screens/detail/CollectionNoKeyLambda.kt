/*
 * A function that ignores its argument and always returns null.
 */
package com.teltavan.tv.ui.screens.detail

internal object CollectionNoKeyLambda : Function1<Any?, Void?> { override fun invoke(item: Any?): Void? = null }
