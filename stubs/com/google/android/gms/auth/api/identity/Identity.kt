// Stand-in for Google's sign-in and authorization API (Google Play services, com.google.android.gms.auth.api.identity),
// a sign-in service that is not rebuilt here. It refuses authorization: authorize() ends in a failed Task and no
// consent result can be read. Only the members that the app calls are here; Task and Scope are the real ones.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Identity {
    @JvmStatic
    fun getAuthorizationClient(context: Context): AuthorizationClient = AuthorizationClient()
}

class AuthorizationClient internal constructor() {
    /** No Google account can be reached: the request fails. */
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> =
        Tasks.forException(IllegalStateException("Google sign-in is not available"))

    fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult =
        throw IllegalStateException("Google sign-in is not available")
}

class AuthorizationRequest private constructor(val requestedScopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun setRequestedScopes(scopes: List<Scope>): Builder = apply { this.scopes = scopes }
        fun build(): AuthorizationRequest = AuthorizationRequest(scopes)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Never handed out by this stand-in; the app reads these members after a granted authorization. */
class AuthorizationResult(
    val accessToken: String?,
    val grantedScopes: List<String>,
    val pendingIntent: PendingIntent?
) {
    fun hasResolution(): Boolean = pendingIntent != null

    fun toGoogleSignInAccount(): GoogleSignInAccount? = null
}
