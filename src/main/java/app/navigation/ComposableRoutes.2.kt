package app.navigation

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.callbacks.AuthScreenKt
import catalog.CatalogScreensKt
import extras.ExtrasScreenKt
import app.home.HomeViewModel
import iptv.IptvScreensKt
import iptv.IptvViewModel
import java.net.URLDecoder
import manga.CompanyListHelper
import portal.PortalAccount
import portal.PortalCredentials
import app.settings.ContentActions
import app.settings.SettingsAction
import settings.SettingsMenuKt

/**
 * The rest of [ComposableRoutes.invoke]: the routes whose screens or callbacks are not in the build
 * yet. Each branch (and helper) moves back into ComposableRoutes as what it needs comes in.
 */

internal fun ComposableRoutes.pendingRoute(scope: androidx.compose.animation.AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (routeIndex) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                // Every branch follows the same rule: a callback is rebuilt only when the check
                // before it is true or its slot still holds app.state.ComposerCompanion.Empty.
                if (navChanged || handlerSlot === app.state.ComposerCompanion.Empty) {
                    handlerSlot = RouteHandler(navController, 6)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                CatalogScreensKt.CatalogBrowser(handlerSlot as (Any?) -> Unit, null, composer, 0)
            }
            1 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 9)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                SettingsAction.SettingsPanel(null, actionSlot as () -> Unit, composer, 0)
            }
            // The three RouteAction instances differ only in their index: 11, 12 or 13.
            2 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || actionSlot === empty) {
                    actionSlot = RouteAction(navController, 11)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                val action = actionSlot as () -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var secondSlot = composerImpl.rememberedValue()
                if (navChanged1 || secondSlot === empty) {
                    secondSlot = RouteAction(navController, 12)
                    composerImpl.updateRememberedValue(secondSlot)
                }
                val secondAction = secondSlot as () -> Unit
                val navChanged2 = composerImpl.changedInstance(navController)
                var thirdSlot = composerImpl.rememberedValue()
                if (navChanged2 || thirdSlot === empty) {
                    thirdSlot = RouteAction(navController, 13)
                    composerImpl.updateRememberedValue(thirdSlot)
                }
                SettingsMenuKt.SettingsMenu(action, secondAction, thirdSlot as () -> Unit, composer, 0)
            }
            3 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 5)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                ContentActions.ContentActionsScreen(null, actionSlot as () -> Unit, composer, 0)
            }
            4 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 1)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                SettingsAction.SettingsPage(actionSlot as () -> Unit, composer, 0)
            }
            6 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = RouteAction(navController, 27)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                AuthScreenKt.AuthCallbackScreen(null, actionSlot as () -> Unit, composer, 0)
            }
            10 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 10)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                ExtrasScreenKt.ExtrasScreen(actionSlot as () -> Unit, null, composer, 0)
            }
            // Routes 10, 11 and 12 all render ExtrasScreen and differ only in the action passed to
            // it.
            11 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = RouteAction(navController, 17)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                ExtrasScreenKt.ExtrasScreen(actionSlot as () -> Unit, null, composer, 0)
            }
            12 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 12)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                ExtrasScreenKt.ExtrasScreen(actionSlot as () -> Unit, null, composer, 0)
            }
            13 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 7)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                SettingsAction.SettingsDetailPage(null, actionSlot as () -> Unit, composer, 0)
            }
            else -> {
                // Any routeIndex not matched above lands here, so an unknown index still renders a
                // screen rather than throwing.
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = NavigateAction(navController, 2)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                CompanyListHelper.CompanyRoutes(actionSlot as () -> Unit, null, composer, 0)
            }
        }
}
