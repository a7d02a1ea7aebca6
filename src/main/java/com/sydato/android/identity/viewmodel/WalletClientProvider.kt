/*
 * Wraps the Play services Pay client of the given context in a WalletClientImpl, so callers only
 * ever see the WalletClient type.
 */
package com.sydato.android.identity.viewmodel

import android.content.Context
import com.google.android.gms.pay.Pay

/**
 * Hands out the wallet client of a context: Google Pay's client behind [WalletClient].
 */
class WalletClientProvider {
    fun getWalletClient(context: Context): WalletClient = WalletClientImpl(Pay.getClient(context))
}
