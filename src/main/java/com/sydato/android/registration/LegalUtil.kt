package com.sydato.android.registration

import android.content.Context

import com.sydato.android.R

/**
 * Retrieves the privacy policy URL from app resources.
 * 
 * @param context The Android context
 * @return The privacy policy URL, or a default URL if not configured
 */
fun getPrivacyPolicyUrl(context: Context): String {
    // A blank configured URL falls back to the bundled default; ifEmpty only catches "", so
    // whitespace is returned as is.
    return context.resources.getString(R.string.url_privacy).ifEmpty {
        context.resources.getString(R.string.guidebook_url_privacy)
    }
}

/**
 * Retrieves the terms of service URL from app resources.
 * 
 * @param context The Android context
 * @return The terms of service URL, or a default URL if not configured
 */
fun getTermsOfServiceUrl(context: Context): String {
    // Same fallback rule as the privacy URL: an empty configured value yields the default
    // resource.
    return context.resources.getString(R.string.url_terms).ifEmpty {
        context.resources.getString(R.string.guidebook_url_terms)
    }
}
