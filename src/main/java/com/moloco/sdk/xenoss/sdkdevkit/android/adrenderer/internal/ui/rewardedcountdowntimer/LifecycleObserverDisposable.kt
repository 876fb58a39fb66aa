package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Disposable effect result that removes the given `observer` from the lifecycle of
 * the given `owner` when it is disposed.
 */
class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    /**
     * Compose calls this when the effect leaves composition or its keys change, which is when the
     * observer is removed from the owner's lifecycle.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
