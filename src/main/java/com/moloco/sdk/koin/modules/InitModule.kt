/*
 * Wires the startup services into Koin as singletons: each is built once, on its first lookup, and
 * that instance is then shared. InitServiceImpl draws three dependencies from the container by
 * type and gets the rest as fixed arguments plus the SDK dispatcher.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.ConfigService
import com.moloco.sdk.internal.ConfigServiceImpl
import com.moloco.sdk.internal.defaultHttpClient
import com.moloco.sdk.internal.services.init.InitDataProvider
import com.moloco.sdk.internal.services.init.InitDataProviderImpl
import com.moloco.sdk.internal.services.init.InitNotificationService
import com.moloco.sdk.internal.services.init.InitNotificationServiceImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.sdkDispatcher
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.persistentTransport
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val initModule = module {
    // singleOf builds the object through its constructor, resolving each parameter with get(), and
    // bind also exposes it as ConfigService.
    singleOf(::ConfigServiceImpl) { bind<ConfigService>() }

    single<InitNotificationService> {
        // The endpoint string keeps its region placeholder unfilled at this point.
        InitNotificationServiceImpl(
            "https://noti-{{region}}.ads.example/sdk/init",
            defaultHttpClient(),
            persistentTransport()
        )
    }

    single<InitService> {
        // The three get() calls resolve by constructor parameter type, so a missing definition
        // only surfaces when InitService is first requested.
        InitServiceImpl(
            get(),
            get(),
            get(),
            "2.3.0",
            "https://sdkapi.dsp-api.example/v2/init",
            5000L,
            sdkDispatcher()
        )
    }

    // Init data provider
    singleOf(::InitDataProviderImpl) { bind<InitDataProvider>() }
}
