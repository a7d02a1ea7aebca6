package com.sydato.permissions

import com.sydato.models.GBPermission
import com.sydato.models.PermissionResponse
import com.sydato.models.User
import com.sydato.persistence.CurrentUserProvider
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.GuideInterceptor
import com.sydato.rest.rest.UsesGuidePermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is a managing class for anything related to permissions.
 * Use the methods below to add and remove listeners for permissions for any given Guide.
 *
 * It also automatically handles forbidden responses by shutting off access for locally
 * cached permissions as well as issuing off additional async requests to ensure an up to date
 * state for permissions.
 */
class PermissionManager(private val persister: PermissionPersister,
                        private val currentUserProvider: CurrentUserProvider,
                        private val currentSpaceProvider: CurrentSpaceProvider,
                        private val permissionApi: PermissionApi) : GuideInterceptor.OnForbiddenRequestListener {

    private val listenerMap: ListenerMap = ListenerMap()

    /**
     * This is a snapshot taken at construction. onCurrentUserChanged compares against it to find
     * out whether the user really changed.
     */
    private var currentUser: User? = currentUserProvider.currentUser

    private fun checkGuidePermissions(productIdentifier: String, userId: Int, spaceUid: String) {
        permissionApi.getPermissionsForGuide(productIdentifier, spaceUid).enqueue(object : Callback<PermissionResponse> {
            override fun onResponse(call: Call<PermissionResponse>, response: Response<PermissionResponse>) {
                // A success with a null body and any error other than 403 leave the stored
                // permissions as they are. Only a 403 clears them.
                if (response.isSuccessful && response.body() != null) {
                    // Update the stored permissions
                    setPermissions(productIdentifier, userId, response.body()!!.getPermissionsForUserId(userId))
                } else if (!response.isSuccessful && response.code() == 403) {
                    // Full access revoked
                    setPermissions(productIdentifier, userId, emptyList<GBPermission>())
                }
            }

            // A network failure keeps the last stored permissions, so listeners keep their current
            // state.
            override fun onFailure(call: Call<PermissionResponse>, t: Throwable) {
                // Nothing at this time...
            }
        })
    }

    /**
     * This is a utility method for diffing the before and after state of a Guide.
     *
     * @param [oldUser] the old user
     * @param [newUser] the new user
     *
     * @return [GBPermissionDiff] the permission diff
     */
    private fun diffPermissionsForUsers(oldUser: User?, newUser: User?): GBPermissionDiff {

        // Get the permissions for both the old and the new user
        val oldPermissions = if (oldUser == null) emptyMap() else persister.getAllPermissionsForUser(oldUser.id)
        val newPermissions = if (newUser == null) emptyMap() else persister.getAllPermissionsForUser(newUser.id)

        // Diff the results
        val added = HashMap<String, List<GBPermission>>()
        // Only guides the new user has show up in added. A guide present only for the old user
        // adds nothing here.
        for ((key, value) in newPermissions) {
            // minus drops every match, so old [A] and new [A, B] gives [B] for that guide.
            added[key] = value.minus(oldPermissions[key] ?: emptyList())
        }

        val removed = HashMap<String, List<GBPermission>>()
        // Mirrors the loop above. Guides the old user had and the new user lacks lose their whole
        // list.
        for ((key, value) in oldPermissions) {
            removed[key] = value.minus(newPermissions[key] ?: emptyList())
        }

        return GBPermissionDiff(added, removed)
    }

    /**
     * This is a utility method for finding only GBPermission annotations
     * out of a list of annotations.
     *
     * @param [annotations] the list of annotations to filter
     *
     * @return [List] a list of GBPermissions
     */
    private fun findPermissions(annotations: List<Annotation>): List<GBPermission> {
        val permissions = ArrayList<GBPermission>()

        for (annotation in annotations) {
            if (annotation is UsesGuidePermissions) {
                for (permission in annotation.permissions) {
                    // Permissions from several UsesGuidePermissions annotations are concatenated,
                    // and duplicates are kept.
                    permissions.add(permission)
                }
            }
        }

        return permissions
    }

    /**
     * This is a utility method for revoking permissions for a given guide
     *
     * @param [productId] the guide's product id
     * @param [permissions] the permissions to revoke
     */
    private fun revokePermissions(productId: String, permissions: List<GBPermission>) {

        // Find the current permissions
        if (currentUserProvider.currentUser == null) return
        val currentPermissions = persister.getAllPermissionsForUser(
            currentUserProvider.currentUser!!.id
        )

        // This is captured before the revokes below, so listeners are only told about permissions
        // the user actually held.
        val existingPermissions = currentPermissions[productId] ?: emptyList()

        // Let the persister remove the values
        for (permission in permissions) {
            persister.revokePermission(productId, currentUserProvider.currentUser!!.id, permission)
        }

        // Notify listeners
        for (permission in permissions) {
            // A revoked permission the user never had sends no false notification.
            if (existingPermissions.contains(permission)) {
                listenerMap.notifyListener(productId, permission, false)
            }
        }

        // If we're logged in, get the latest version of the permissions
        if (currentUserProvider.userLoggedIn()) {
            // After revoking locally, the permissions are fetched again. Access that the server
            // still grants comes back through setPermissions.
            checkGuidePermissions(
                productId, currentUserProvider.currentUser!!.id, currentSpaceProvider.getCurrentSpaceUid()
            )
        }
    }

    /**
     * This is a utility method for setting permissions for a given guide
     *
     * @param [productId] the guide's product id
     * @param [userId] the user id
     * @param [permissions] the permissions for the user
     */
    private fun setPermissions(productId: String, userId: Int, permissions: List<GBPermission>) {

        // Find the existing permissions
        val currentPermissions = persister.getPermissionsForGuide(productId, userId)
        // The old list is read before it is overwritten; the diff below depends on that earlier
        // state.
        persister.setPermissionsForGuide(productId, userId, permissions)

        // Diff the permissions
        val removed = currentPermissions.minus(permissions)
        // For example, stored [A, B] and fetched [B, C] gives removed [A] and added [C], so B's
        // listeners are not notified.
        val added = permissions.minus(currentPermissions)

        // Notify the listeners
        for (permission in removed) {
            listenerMap.notifyListener(productId, permission, false)
        }
        for (permission in added) {
            listenerMap.notifyListener(productId, permission, true)
        }
    }

    /**
     * This is a wrapper method for adding a global permission listener to the list map
     *
     * @param [listener] the listener to add
     */
    fun addGlobalPermissionListener(listener: GlobalPermissionListener) {
        listenerMap.addGlobalListener(listener)
    }

    /**
     * This method is the main point of access for adding any new permission listeners to the system.
     * Use this to add the permissions that pertain to your listener.
     *
     * @param [listener] the listener for the provided inputs
     * @param [productId] the guide product id
     * @param [permissions] the requested permissions
     */
    fun addPermissionListener(listener: PermissionListener, productId: String, vararg permissions: GBPermission) {
        for (permission in permissions) {
            // Registration is per permission, so removal must pass the same productId and
            // permissions, or use the listener-only overload.
            listenerMap.addListener(productId, permission, listener)

            // Get the current permission state
            val hasAccess = if (currentUserProvider.userLoggedIn()) {
                // When logged out, every permission reports false and the persister is not
                // consulted.
                persister.checkPermission(
                    productId, currentUserProvider.currentUser!!.id, permission)
            } else {
                false
            }

            // Each listener gets an immediate callback per permission with the current state, so
            // callers need no separate initial query.
            listener.onPermissionChanged(permission, hasAccess)
        }
    }

    fun checkPermissions(guide: Guide) {
        // If we're logged in, get the latest version of the permissions
        if (currentUserProvider.userLoggedIn()) {
            checkGuidePermissions(
                guide.productIdentifier, currentUserProvider.currentUser!!.id, currentSpaceProvider.getCurrentSpaceUid()
            )
        }
    }

    /**
     * This method is to be called whenever there is a change in the local current user.
     * It will notify all listeners based on diffing the results of each of the user's permissions.
     * Note that, if you just logged in, make sure to call `checkPermissions(guide)` on all guides
     * that you care about on this manager. Otherwise, last set permissions will be valid instead of
     * the live ones.
     *
     * @param [guide] the guide that was just changed
     */
    fun onCurrentUserChanged(guide: Guide?) {

        // 1. If we have no previous user and do have a current user, immediately fetch permissions
        if (currentUser == currentUserProvider.currentUser) {
            // The user is unchanged by User equality, so nothing is diffed or cleared.
            return

        } else if (currentUser == null && currentUserProvider.currentUser != null && guide != null) {
            // This handles a first login when a guide is known. Stored permissions are not diffed.
            // Listeners are updated once the fetch responds, through setPermissions.
            currentUser = currentUserProvider.currentUser
            checkPermissions(guide)
            return
        }

        // 2. Clear out the old permissions
        val diffPermissionsForUser = diffPermissionsForUsers(currentUser, currentUserProvider.currentUser)

        // The diff is taken before this clear. Otherwise the old user's permissions would already
        // be gone and removed would be empty.
        if (currentUser != null) {
            persister.clearPermissionsForUser(currentUser!!.id)
        }
        // This also covers logout (null) and a login with no guide. In those cases listeners get
        // only the stored diff, not live permissions.
        currentUser = currentUserProvider.currentUser

        // 3. Notify listeners of removed and added permissions
        for ((key, value) in diffPermissionsForUser.removed) {
            for (permission in value) {
                listenerMap.notifyListener(key, permission, false)
            }
        }

        for ((key, value) in diffPermissionsForUser.added) {
            for (permission in value) {
                listenerMap.notifyListener(key, permission, true)
            }
        }
    }

    /**
     * This can be called to plug in the permission manager to the guide interceptor.
     * This will then revoke access when the response is forbidden.
     */
    override fun onForbiddenRequest(productIdentifier: String, annotations: List<Annotation>) {
        // This is called by GuideInterceptor on a forbidden response. Only the permissions
        // declared on the request's annotations are revoked.
        revokePermissions(productIdentifier, findPermissions(annotations))
    }

    /**
     * Simple wrapper for removing a global listener to the manager
     *
     * @param [listener] the listener to remove
     */
    fun removeGlobalPermissionListener(listener: GlobalPermissionListener) {
        listenerMap.removeGlobalListener(listener)
    }

    /**
     * This is the main removal property for permission listeners.
     * Use this to remove a permission listener to your manager.
     *
     * @param [listener] the listener to remove
     * @param [productId] the guide product id
     * @param [permissions] the requested permissions
     */
    fun removePermissionListener(
        listener: PermissionManager.PermissionListener, productId: String,
        vararg permissions: GBPermission) {
        for (permission in permissions) {
            listenerMap.removeListener(productId, permission, listener)
        }
    }

    /**
     * This is a convenience method for removing a listener from all required guides
     *
     * @param [listener] the listener to remover
     */
    fun removePermissionListener(listener: PermissionManager.PermissionListener) {
        listenerMap.removeListener(listener)
    }

    /* **********************************************
     *
     * Inner Classes / Interfaces
     *
     ************************************************/

    interface CurrentSpaceProvider {
        fun getCurrentSpaceUid(): String
    }

    /**
     * Keys are guide product identifiers. Lists hold the permissions gained or lost for that
     * guide.
     */
    private data class GBPermissionDiff(val added: Map<String, List<GBPermission>>, val removed: Map<String, List<GBPermission>>)

    /**
     * This is the main interface that each listener must implement.
     * For it to be valid, make sure to use PermissionManager.addPermissionListener()
     */
    interface PermissionListener {
        fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean)
    }

    interface GlobalPermissionListener {
        fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean, productId: String?)
    }

    companion object {

        /**
         * getInstance throws UninitializedPropertyAccessException if it is called before init.
         */
        private lateinit var permissionManager: PermissionManager

        @JvmStatic
        fun init(persister: PermissionPersister, currentUserProvider: CurrentUserProvider,
                 currentSpaceProvider: CurrentSpaceProvider, permissionApi: PermissionApi) {
            // Calling init again replaces the instance. Listeners registered on the previous
            // instance are not carried over.
            permissionManager = PermissionManager(persister, currentUserProvider, currentSpaceProvider, permissionApi)
        }

        @JvmStatic
        fun getInstance(): PermissionManager {
            return permissionManager
        }
    }
}
