/*
 * Registers PublisherServiceImpl as a factory, so each lookup, by class or by PublisherService,
 * builds a fresh instance.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.publisher.PublisherService
import com.moloco.sdk.internal.publisher.PublisherServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val publisherModule = module {
    // Also resolvable through its PublisherService interface
    factoryOf(::PublisherServiceImpl) { bind<PublisherService>() }
}
