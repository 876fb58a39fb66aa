/*
 * Translates the shared static-ad error enum into its banner or fullscreen counterpart, one case
 * to one case, so that one renderer failure can be reported under the ad format that hit it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.StaticErrorType.*

internal fun StaticErrorType.toBannerStaticError(): StaticBannerErrorType =
    when (this) {
        // The when has no else branch, so a new StaticErrorType value stops compilation until
        // every mapper covers it.
        STATIC_AD_UNKNOWN_ERROR -> StaticBannerErrorType.STATIC_BANNER_AD_UNKNOWN_ERROR
        STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR ->
            StaticBannerErrorType.STATIC_BANNER_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
        STATIC_AD_WEBVIEW_RECEIVED_ERROR -> StaticBannerErrorType.STATIC_BANNER_AD_WEBVIEW_RECEIVED_ERROR
        STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR ->
            StaticBannerErrorType.STATIC_BANNER_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
    }

/**
 * Follows the banner mapper case for case, swapping only the target enum to the fullscreen one.
 */
internal fun StaticErrorType.toFullscreenStaticError(): StaticFullscreenErrorType =
    when (this) {
        STATIC_AD_UNKNOWN_ERROR -> StaticFullscreenErrorType.STATIC_FULLSCREEN_AD_UNKNOWN_ERROR
        STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR ->
            StaticFullscreenErrorType.STATIC_FULLSCREEN_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
        STATIC_AD_WEBVIEW_RECEIVED_ERROR -> StaticFullscreenErrorType.STATIC_FULLSCREEN_AD_WEBVIEW_RECEIVED_ERROR
        STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR ->
            StaticFullscreenErrorType.STATIC_FULLSCREEN_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
    }
