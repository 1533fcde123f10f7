/*
 * Supplies default values and factories as a no-argument function, where kind chooses what a call
 * produces. Many kinds build a new object on each call, such as codecs, list and grid states, a
 * task queue or a saveable holder. Several only touch a static and return Unit, true or null. Two
 * kinds always throw, to signal a value that must be provided elsewhere.
 */
package app.ui

import catalog.CatalogDefaults
import com.m3u.data.extension.RemoteService
import com.m3u.data.repository.playlist.AdminUser
import context.ContextLocals
import factory.FactoryBuilder
import feature.FeatureModel
import grid.GridState
import initializers.InitializerLambda
import list.ListState
import locals.PrimaryLocals
import locals.SecondaryLocals
import model.ItemCodec
import presets.Presets
import remote.OnRemoteCall
import saveable.SaveableHolder
import saveable.SaveableLocals
import serial.ListCodec
import serial.MapCodec
import serial.StringCodec
import session.SessionTracker
import sizing.SizingDefaults
import staggered.StaggeredGridState
import style.StyleDefaults
import style.StyleLocals
import tasks.TaskQueue
import java.util.LinkedHashMap
import java.util.ServiceLoader

internal class ServiceSupplier(val kind: Int) : () -> Any? {
    // The bare static reads below keep the class initialization order of the merged lambdas.
    override fun invoke(): Any? = when (kind) {
        0 -> {
            ScrollDefaults.threshold
            Unit
        }
        1 -> {
            ScrollDefaults.threshold
            true
        }
        2 -> {
            StyleLocals.localStyle
            StyleDefaults.defaultValue
        }
        3 -> ListCodec(StringCodec, 0)
        4 -> ListCodec(StringCodec, 0)
        5 -> ListCodec(StringCodec, 0)
        6 -> {
            SizingDefaults.spacing
            Unit
        }
        7 -> {
            RemoteService.flags
            // Exactly one OnRemoteCall implementation must be registered. A count of zero, or of
            // two or more, stops with IllegalStateException, and a count of one returns the first
            // one found.
            val loader = ServiceLoader.load(OnRemoteCall::class.java)
            val count = loader.count()
            if (count == 0) {
                throw IllegalStateException("No implementation of OnRemoteCall found")
            }
            if (count > 1) {
                throw IllegalStateException("Multiple implementations of OnRemoteCall found")
            }
            loader.first()
        }
        8 -> throw IllegalStateException("Please provide helper.")
        // Each call gets a new LinkedHashMap, so holders never share saved entries.
        9 -> SaveableHolder(LinkedHashMap<Any?, Any?>())
        10 -> {
            SaveableLocals.localRegistry
            null
        }
        11 -> throw RuntimeException("no m3u haptic feedback")
        12 -> {
            PrimaryLocals.local
            null
        }
        13 -> {
            SecondaryLocals.local
            null
        }
        14 -> ListState(0, 0)
        15 -> GridState(0, 0)
        16 -> TaskQueue()
        17 -> MapCodec(StringCodec, ListCodec(ItemCodec, 0), 1)
        18 -> ListCodec(StringCodec, 0)
        // The entries value must be a List, otherwise the cast throws ClassCastException.
        19 -> CatalogDefaults.entries.value as List<*>
        20 -> androidx.lifecycle.Y_2()
        21 -> {
            // The factory is built with one initializer, registered here for FeatureModel.
            val builder = FactoryBuilder(4)
            val qualifier = InitializerLambda(17)
            builder.addInitializer(FeatureModel::class, qualifier)
            builder.build()
        }
        22 -> null
        23 -> StaggeredGridState(intArrayOf(0), intArrayOf(0))
        24 -> SessionTracker()
        25 -> Presets.fallback
        26 -> {
            ContextLocals.local
            null
        }
        27 -> ListCodec(StringCodec, 0)
        28 -> ListCodec(StringCodec, 0)
        else -> AdminUser.create()
    }
}
