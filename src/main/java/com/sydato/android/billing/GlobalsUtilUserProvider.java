/*
 * Reads the signed-in user from the static GlobalsUtil.CURRENT_USER.
 */
package com.sydato.android.billing;

import com.sydato.persistence.util.GlobalsUtil;

/** The signed-in user of GlobalsUtil. */
public class GlobalsUtilUserProvider implements BillingUserProvider {
    @Override
    public boolean isLoggedIn() {
        return GlobalsUtil.CURRENT_USER != null;
    }

    @Override
    public String getUserId() {
        // Dereferences CURRENT_USER, so check isLoggedIn first. An id of 42 becomes "42".
        return String.valueOf(GlobalsUtil.CURRENT_USER.getId());
    }
}
