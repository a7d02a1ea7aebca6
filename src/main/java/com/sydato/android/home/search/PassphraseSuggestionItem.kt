/*
 * Carries no data; its type alone marks a passphrase suggestion row.
 */
package com.sydato.android.home.search

class PassphraseSuggestionItem
