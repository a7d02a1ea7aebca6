/*
 * Reads one leaderboard's data for the leaderboard screen. getSettings calls the REST service with
 * the stored session token. signIn trades that session for a custom token and signs in to Firebase
 * Auth. getUsers and getUserActionHistory read the realtime database. getUserActionHistory needs
 * the uid that signIn returns, so it always signs in first, while getUsers never signs in itself.
 * The suspend calls run on Dispatchers.IO, and the database readers turn raw child values into
 * item objects, with defaults for missing fields.
 */
package com.sydato.android.leaderboard

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sydato.android.rest.api.LeaderboardApi
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * A leaderboard's data: its settings from the leaderboard service, and its ranking and the user's
 * earned actions from the realtime database (leaderboards/<id>/users/<user id> and
 * leaderboards/<id>/actions/<user id>/<key>), read after the sign-in with the custom token that the
 * service hands the signed-in user.
 */
class LeaderboardRepository(context: Context?) {

    /**
     * Both REST calls go through this one client, and each sends sessionToken as its first
     * argument.
     */
    private val api: LeaderboardApi = RetrofitProvider.newBuilderApi(LeaderboardApi::class.java)

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    /**
     * Read afresh on every call, so a sign-in or sign-out between calls is seen; with no session
     * data the service is sent an empty string.
     */
    private val sessionToken: String
        get() = BaseSessionState.getInstance().data ?: ""

    /** The actions of the settings in a list, in their rank order, leaving out those turned off. */
    suspend fun getSettings(leaderboardId: Long): LeaderboardSettings = withContext(Dispatchers.IO) {
        // The response's actions come as a map; only its values are kept, so the map's keys play
        // no part in the order.
        val response = api.getSettings(sessionToken, leaderboardId)
        LeaderboardSettings(response.scoringEntity, response.actions.values.filter { it.enabled }.sortedBy { it.rank }, response.isActive)
    }

    /**
     * Signs the signed-in user in to the database with the service's custom token; the uid of
     * that sign-in names the user's earned actions.
     */
    suspend fun signIn(leaderboardId: Long): String = withContext(Dispatchers.IO) {
        // Tasks.await blocks the thread until the sign-in task ends, which is why this runs on
        // Dispatchers.IO; a failed sign-in comes out of Tasks.await as an exception and ends this
        // call.
        val token = api.getToken(sessionToken, leaderboardId).token
        Tasks.await(auth.signInWithCustomToken(token)).user.uid
    }

    /** The ranking, again each time the database's copy of it changes. */
    fun getUsers(leaderboardId: Long): Flow<List<LeaderboardUserItem>> = callbackFlow {
        val reference = database.getReference("leaderboards/$leaderboardId/users")
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each change sends the whole list again. For example, a user child with score
                // 12.0 and no visible field becomes score 12 and visible true, and a missing score
                // becomes 0.
                trySend(snapshot.children.map { user ->
                    LeaderboardUserItem(
                        id = user.key,
                        avatarUrl = user.child("avatar").value as String?,
                        firstName = user.child("first_name").value as String?,
                        lastName = user.child("last_name").value as String?,
                        score = (user.child("score").value as Number?)?.toInt() ?: 0,
                        visible = user.child("visible").value as Boolean? ?: true
                    )
                })
            }

            // close() without a cause ends the flow normally, so a collector sees the ranking stop
            // rather than receive an error.
            override fun onCancelled(error: DatabaseError) {
                close()
            }
        }
        reference.addValueEventListener(listener)
        // awaitClose keeps the producer alive until the collector stops, then removes the listener
        // so the database stops pushing changes.
        awaitClose { reference.removeEventListener(listener) }
    }

    /** The actions that earned the signed-in user points, in the order of their keys; signs in first. */
    suspend fun getUserActionHistory(leaderboardId: Long): List<LeaderboardUserActionItem> {
        // The uid of this sign-in picks the user's branch under actions.
        val uid = signIn(leaderboardId)
        val actions = readOnce("leaderboards/$leaderboardId/actions/$uid")
        // An action name that matches no LeaderboardActionType becomes UNKNOWN, a missing name
        // stays null, and missing points count as 0.
        return actions.children.map { action ->
            LeaderboardUserActionItem(
                action = (action.child("action").value as String?)?.let { name ->
                    LeaderboardActionType.values().firstOrNull { it.name == name } ?: LeaderboardActionType.UNKNOWN
                },
                createdAt = action.child("created_at").value as String?,
                points = (action.child("points").value as Number?)?.toInt() ?: 0
            )
        }
    }

    /**
     * Turns a single-value database read into a suspend call: the snapshot resumes the coroutine,
     * and a cancelled read resumes it with an IllegalStateException carrying the database's
     * message.
     */
    private suspend fun readOnce(path: String): DataSnapshot = kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
        database.getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                continuation.resumeWith(Result.success(snapshot))
            }

            override fun onCancelled(error: DatabaseError) {
                continuation.resumeWith(Result.failure(IllegalStateException(error.message)))
            }
        })
    }
}
