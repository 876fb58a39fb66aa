/*
 * Registers the analytics objects with Koin as factories, so every lookup builds a new instance
 * and callers never share one. Constructor arguments passed as get() are resolved by parameter
 * type from whatever modules are loaded.
 */
package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AppLifecycleTrackerServiceImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.persistentHttpRequest
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val analyticsModule = module {
    // Analytics service
    factory<AnalyticsService> { AnalyticsServiceImpl(persistentHttpRequest(), get(), get()) }

    // AppLifecycle listener
    factoryOf(::SingleObserverBackgroundThenForegroundAnalyticsListener)

    // Tracks the process lifecycle and reports to the listener above
    factory<AppLifecycleTrackerService> {
        // ProcessLifecycleOwner.get() returns one process-wide owner, so every tracker built here
        // observes the same app lifecycle.
        AppLifecycleTrackerServiceImpl(ProcessLifecycleOwner.get().lifecycle, get())
    }
}
