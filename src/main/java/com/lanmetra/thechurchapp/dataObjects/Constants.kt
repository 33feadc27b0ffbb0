/*
 * Shared constants: the action bar title view id, key names for stored values and HTTP headers,
 * and auth-related values.
 */
package com.lanmetra.thechurchapp.dataObjects

import com.lanmetra.thechurchapp.wateroflife.R

object Constants {
    @JvmField
    val ACTIONBAR_TITLE_ID = R.id.actionbar_title

    // Keys
    const val AUTH_KEY_PROVIDERID = "sap_auth_provider_id"
    const val AUTH_KEY_LOGINIDS = "sap_login_provider_ids"

    const val KEY_GUEST_TOKEN = "guest_token"
    const val KEY_LAST_ACCESSED_AT = "last_accessed_at"
    const val KEY_SAVED_CHAT_BADGE_NUMBER = "savedChatBadgeNumber"
    const val KEY_SELECTEDINDEX = "selected_index"
    /**
     * These keys are HTTP header names, compared or set exactly as written.
     */
    const val KEY_CONTENT_TYPE = "Content-Type"
    const val KEY_CACHE_CONTROL = "Cache-Control"
    const val KEY_ETAG = "Etag"
    const val KEY_RESOURCE_ID = "resource_id"
    const val KEY_SESSIONID = "sessionid"
    const val KEY_AUTHPROVIDERID = "authproviderid"
    const val KEY_AUTHORIZATION = "Authorization"
    const val AUTH_KEY_WWWAUTH = "WWW-Authenticate"


    // Values
    const val VALUE_SIMPLEAUTH = "simpleauth"

    const val LANMETRA_AUTH_PROVIDER_ID = "19bc7532-7e56-440c-bd2e-171026dd5195"

    const val AUTH_FROM_BROWSER_LOGIN = "browser_login"
    const val AUTH_FROM_TOKEN_EXCHANGE = "token_exchange"
}
