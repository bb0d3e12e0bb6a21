// Stand-in for Google Play services' signed-in account (com.google.android.gms.auth.api.signin), part of the sign-in
// service that is not rebuilt here (see identity/Identity.kt). Only the member that the app reads is here.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInAccount(val account: Account?)
