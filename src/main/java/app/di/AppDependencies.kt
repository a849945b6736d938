/*
 * Builds objects from the injected ServiceContainer: a ProviderHolder holding the addon repository
 * and Android context, and a FeatureFlags over a fixed catalog in which every key maps to true.
 * Neither method keeps state between calls; each call builds and returns a new object, so callers
 * that need one shared instance must hold on to it themselves.
 */
package app.di

import app.appicon.AppIconListener
import app.appicon.AppIconNotifier
import app.appicon.AppIconReset
import app.appicon.AppIconSink
import app.appicon.AppIconSource
import app.appicon.AppIconSwitcher
import app.library2.AddonRepository
import events.EventHandler
import events.ServiceGuard
import flags.FeatureFlags
import maps.Checks
import maps.MapBuilder
import providers.ProviderHolder
import results.ResultHandler

class AppDependencies(
    val container: ServiceContainer,
    val componentHolder: ComponentHolder
) : AddonInfoFetcher, AppIconSource, AppIconSink, AppIconSwitcher, AppIconNotifier, AppIconReset, AppIconListener, EventHandler, ServiceGuard, ResultHandler {

    fun createAddonProvider(): ProviderHolder {
        // The cast fails with ClassCastException if binding31 yields anything other than an
        // AddonRepository.
        val addonRepository = container.binding31.get() as AddonRepository
        val context = container.context.androidContext
        return ProviderHolder().apply {
            this.addonRepository = addonRepository
            this.context = context
        }
    }

    fun buildFeatureFlags(): FeatureFlags {
        // 47 is both the checked expected size and the MapBuilder capacity, and it equals the 47
        // keys put below, so a key added or removed should change both numbers.
        Checks.checkNonNegative(47, "expectedSize")
        val catalog = MapBuilder(47).apply {
            put("cb.x", true)
            put("db.x0", true)
            put("sb.k", true)
            put("eb.u", true)
            put("eb.f0", true)
            put("eb.u0", true)
            put("sb.l", true)
            put("sb.s", true)
            put("eb.y0", true)
            put("fb.c0", true)
            put("gb.j0", true)
            put("db.k1", true)
            put("hb.s1", true)
            put("hb.m2", true)
            put("sb.e1", true)
            put("sb.b2", true)
            put("bb.y", true)
            put("sb.t2", true)
            put("hb.f4", true)
            put("jb.w3", true)
            put("kb.k1", true)
            put("sb.t5", true)
            put("lb.v0", true)
            put("sb.o6", true)
            put("mb.m", true)
            put("mb.x", true)
            put("mb.e0", true)
            put("ib.k8", true)
            put("nb.i", true)
            put("db.y1", true)
            put("sb.hb", true)
            put("ob.gd", true)
            put("pb.c", true)
            put("ya.s", true)
            put("qb.v0", true)
            put("sb.tb", true)
            put("rb.f1", true)
            put("cb.y1", true)
            put("sb.ud", true)
            put("tb.t0", true)
            put("sb.qe", true)
            put("sb.gf", true)
            put("ub.o", true)
            put("sb.dg", true)
            put("sb.dh", true)
            put("sb.nh", true)
            put("xb.s", true)
        }.build(true)
        // The catalog is built once per call, so each FeatureFlags gets its own map.
        return FeatureFlags(catalog)
    }
}
