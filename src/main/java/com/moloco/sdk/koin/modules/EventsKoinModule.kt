/*
 * Binds the event implementation classes to their interfaces, so code that asks Koin for
 * EventTracker or EventSessionProvider gets them.
 */
@file:JvmName("EventsKoinModule")

package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.events.EventSessionProviderImpl
import com.moloco.sdk.internal.services.events.EventTrackerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventSessionProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventTracker
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val eventsModule: Module =
    module {
        // EventTrackerImpl resolves its eight constructor dependencies from the container in order.
        factoryOf(::EventTrackerImpl) { bind<EventTracker>() }
        // Unlike the tracker, which factoryOf builds anew on each request, the session provider is
        // created once and shared by all callers.
        singleOf(::EventSessionProviderImpl) { bind<EventSessionProvider>() }
    }
