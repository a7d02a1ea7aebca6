/*
 * Maps numeric guide-invite error codes to enum entries; from returns null when no entry has the
 * given code.
 */
package com.sydato.android.admin.guideinvite.util

enum class GuideInviteError(val error_code: Int) {
    INVALID_EMAIL(error_code = 1),
    REVOKED_ACCESS(error_code = 2),
    GROUP_DOES_NOT_EXIST(error_code = 3);

    companion object {
        fun from(errorCode: Int) = entries.firstOrNull { it.error_code == errorCode }
    }
}
