/*
 * Registers the user tracker types with Koin so that callers resolve them by the bound interface.
 * Two are shared singletons and one is rebuilt on every lookup.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UserTrackerCombined
import com.moloco.sdk.internal.services.usertracker.UserTrackerFactoryType
import com.moloco.sdk.internal.services.usertracker.UserTrackerImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerSingleton
import com.moloco.sdk.internal.services.usertracker.UserTrackerSingletonType
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val userTrackerModule = module {
    singleOf(::UserTrackerService) { bind<UserTrackerSingleton>() }
    // factoryOf builds a new UserTrackerImpl on each request for UserTrackerFactoryType, while
    // both single bindings keep one instance per Koin container.
    factoryOf(::UserTrackerImpl) { bind<UserTrackerFactoryType>() }
    singleOf(::UserTrackerCombined) { bind<UserTrackerSingletonType>() }
}
