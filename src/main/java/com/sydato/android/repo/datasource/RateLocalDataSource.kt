/*
 * Stores one rating per object in the private "ratings" preferences file, reading and writing it
 * under a key built from the type's typeName and the id.
 */
package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.android.repo.RateRepo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's own ratings, kept on the device by object type and id; 0 stands for not rated.
 */
@Singleton
class RateLocalDataSource @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("ratings", Context.MODE_PRIVATE)

    fun getCurrentUserRating(type: RateRepo.RatingType, id: Long): Int = preferences.getInt(key(type, id), 0)

    fun setCurrentUserRating(userRating: Int, id: Long, type: RateRepo.RatingType) {
        // apply() writes to disk in the background, but a read made right after already sees the
        // new value.
        preferences.edit().putInt(key(type, id), userRating).apply()
    }

    /**
     * For example, a type whose typeName is x with id 42 gives the key x:42.
     */
    private fun key(type: RateRepo.RatingType, id: Long) = "${type.typeName}:$id"
}
