/*
 * Data-class key whose equality covers both the guide id and the nullable user id.
 */
package com.sydato.android.home.domain

data class UserGuideKey(val userId: Int?, val guideId: Int)
