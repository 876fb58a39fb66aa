/*
 * Defines a Koin module with two singletons, the createClient and createJson results, each built
 * once and then shared.
 */
@file:JvmName("CoreKoinModule")

package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.createJson
import com.moloco.sdk.xenoss.sdkdevkit.android.core.createClient
import org.koin.core.module.Module
import org.koin.dsl.module

val coreModule: Module =
    module {
        single { createClient() }
        single { createJson() }
    }
