/*
 * Declares two Koin modules that tell the container how to build the SDK's internal services. The
 * factory module creates a new implementation on every request, resolving constructor arguments
 * from the container. The singleton module builds one preferences service, backed by a preferences
 * DataStore file, on first request and reuses it afterwards.
 */
package com.moloco.sdk.koin.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.ContextLookupService
import com.moloco.sdk.internal.services.ContextLookupServiceImpl
import com.moloco.sdk.internal.services.ContextQueryService
import com.moloco.sdk.internal.services.ContextQueryServiceImpl
import com.moloco.sdk.internal.services.ContextReaderService
import com.moloco.sdk.internal.services.ContextReaderServiceImpl
import com.moloco.sdk.internal.services.ContextService
import com.moloco.sdk.internal.services.ContextServiceImpl
import com.moloco.sdk.internal.services.DataStorePreferencesService
import com.moloco.sdk.internal.services.DependencyService
import com.moloco.sdk.internal.services.DependencyServiceImpl
import com.moloco.sdk.internal.services.DependentService
import com.moloco.sdk.internal.services.DependentServiceImpl
import com.moloco.sdk.internal.services.PreferencesService
import com.moloco.sdk.internal.services.StatelessService
import com.moloco.sdk.internal.services.StatelessServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoService
import com.moloco.sdk.internal.services.proto.ProtoServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Each binding registers its implementation under an interface, so callers ask for the interface
 * type and never receive a cached instance.
 */
internal val factoryModule = module {
    factoryOf(::ContextServiceImpl) { bind<ContextService>() }

    factoryOf(::DependentServiceImpl) { bind<DependentService>() }

    factoryOf(::DependencyServiceImpl) { bind<DependencyService>() }

    factoryOf(::ContextReaderServiceImpl) { bind<ContextReaderService>() }

    factoryOf(::StatelessServiceImpl) { bind<StatelessService>() }

    factoryOf(::ProtoServiceImpl) { bind<ProtoService>() }

    factoryOf(::ContextQueryServiceImpl) { bind<ContextQueryService>() }

    factoryOf(::ContextLookupServiceImpl) { bind<ContextLookupService>() }
}

internal val singletonModule = module {
    // Kept single because DataStore allows only one active instance per file in a process, and a
    // second one fails when it touches the same file.
    single<PreferencesService> {
        DataStorePreferencesService(
            PreferenceDataStoreFactory.create(
                produceFile = { androidContext().preferencesDataStoreFile("moloco_sdk_preferences") }
            )
        )
    }
}
