/*
 * Empty marker type whose instances carry no data to bind.
 */
package com.sydato.android.home.search

class KeylineItem
