/*
 * Click callback for one sidebar category that asks the view model to select that category's id.
 */
package com.teltavan.tv.ui.screens.iptv

import iptv.IptvCategory
import iptv.IptvViewModel

private class BrowserViewCategoryClickHandler(
    private val vm: IptvViewModel,
    private val category: IptvCategory,
) : () -> Unit {
    override fun invoke() {
        vm.selectBrowserCategory(category.id)
    }
}
