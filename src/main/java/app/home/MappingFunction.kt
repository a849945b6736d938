/*
 * One function object maps a single argument to a key, flag or result, and kind picks the branch
 * once at construction. Each branch casts p1 to the type it expects, so the wrong argument type
 * for a kind throws ClassCastException. Most branches pull an id or key from domain, playlist or
 * channel objects. Others check a value, draw, or ask the system for text-processing activities.
 * Any kind outside 0 to 28, negative ones included, takes the final branch and needs a
 * CloudFolder.
 */
package app.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import android.content.Context
import android.content.Intent
import app.channels.ChannelCatalog
import app.channels.HardcodedChannel
import app.cloud.progress.CloudFolder
import app.markdown.MarkdownSupport
import app.util3.MiscHelpers
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.WatchProgress
import iptv.ChannelHit
import iptv.IptvCategory
import iptv.IptvStream
import iptv.M3uChannel
import iptv.M3uPlaylist
import iptv.QuickChannel
import iptv.VerifiedPortal
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import tracking.TrackingMembershipMutationFailure

class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 only check the argument's type and return Unit.
            0 -> {
                p1 as String
                return Unit
            }
            1 -> {
                p1 as SemanticsPropertyReceiver
                return Unit
            }
            2 -> {
                // drawContent runs before the d2.d_2.t0 call with CardLayout.defaultStyle, so that
                // call comes after the card's own content in draw order.
                val drawScope = p1 as u2.l0_2
                drawScope.drawContent()
                d2.d_2.t0(
                    drawScope,
                    CardLayout.defaultStyle,
                    0L,
                    drawScope.c.d(),
                    0.0f,
                    null,
                    122
                )
                return Unit
            }
            3 -> {
                val drop = p1 as TrackingMembershipMutationFailure
                return drop.providerId.key
            }
            4 -> {
                // Kinds 4 to 7 turn a missing season or episode into -1, so a WatchProgress with
                // season null yields -1 rather than null; 4 and 6 behave alike, as do 5 and 7.
                val wp = p1 as WatchProgress
                return wp.season ?: -1
            }
            5 -> {
                val wp = p1 as WatchProgress
                return wp.episode ?: -1
            }
            6 -> {
                val wp2 = p1 as WatchProgress
                return wp2.season ?: -1
            }
            7 -> {
                val wp2 = p1 as WatchProgress
                return wp2.episode ?: -1
            }
            8 -> {
                val contentId = p1 as String
                // Returns true for content ids that MarkdownSupport does not report as ignored, so
                // it can serve as a keep-filter.
                return !MarkdownSupport.isIgnored(contentId)
            }
            9 -> {
                val ch = p1 as ChannelHit
                return ch.key
            }
            10 -> {
                val pl = p1 as M3uPlaylist
                return pl.id
            }
            11 -> {
                val qc = p1 as QuickChannel
                return qc.id
            }
            12 -> {
                val ch = p1 as HardcodedChannel
                return ch.id
            }
            13 -> {
                // Indexes ChannelCatalog.categories directly, so an index past its size throws.
                val catIdx = p1 as Int
                return com.fasterxml.jackson.annotation.a_2.f(ChannelCatalog.categories[catIdx], "cat_")
            }
            14 -> {
                val ch = p1 as M3uChannel
                // Passes url and then name to MiscHelpers.concatStrings to form the key.
                return MiscHelpers.concatStrings(ch.url, ch.name)
            }
            15 -> {
                val pl = p1 as M3uPlaylist
                return pl.id
            }
            16 -> {
                val s = p1 as IptvStream
                return s.streamId
            }
            17 -> {
                val cat = p1 as IptvCategory
                return cat.categoryId
            }
            18 -> {
                val vp = p1 as VerifiedPortal
                return vp.portal.name
            }
            19 -> {
                val owner = p1 as DebugProbesImpl.CoroutineOwner<*>
                return DebugProbesImpl.b(owner)
            }
            20 -> {
                val packageManager = (p1 as Context).packageManager
                // Lists activities that accept PROCESS_TEXT for plain text, with no query flags.
                val list = packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)
                val mapped = ArrayList<Any?>(list.size)
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val activity = iterator.next()
                    // An activity is kept if it belongs to this app's own package, or if it is
                    // exported and either needs no permission or that permission is granted
                    // (checkSelfPermission returning 0, PERMISSION_GRANTED).
                    val exported = p1.getPackageName() == activity.activityInfo.packageName || (activity.activityInfo.exported && (activity.activityInfo.permission == null || p1.checkSelfPermission(activity.activityInfo.permission) == 0))
                    if (exported) {
                        mapped.add(activity)
                    }
                }
                return mapped
            }
            21 -> {
                p1 as f0.u_2
                // Kinds 21 to 28 run the same body, which uses the argument only for its cast and
                // reads f0.u_2.b rather than anything from p1.
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            22 -> {
                val entry = p1 as LibraryEntry
                // Passes type, a colon and id to MiscHelpers.concatThree, giving keys shaped
                // type:id.
                return MiscHelpers.concatThree(entry.type, ":", entry.id)
            }
            23 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            24 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            25 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            26 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            27 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            28 -> {
                p1 as f0.u_2
                return f0.c_2(k6.g_2.b(f0.u_2.b))
            }
            else -> {
                val folder = p1 as CloudFolder
                return folder.progressOf()
            }
        }
    }
}
