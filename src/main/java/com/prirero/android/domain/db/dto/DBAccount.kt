package com.prirero.android.domain.db.dto

/**
 * A row of `accounts`. The type is stored by its value text.
 */
data class DBAccount(
    val id: String?,
    val type: Type,
    val branding: String? = null,
    val endpoint: String? = null,
    val credentials: Map<String, Any>? = null,
    val expired: Boolean = false,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val maxRefreshDelay: Long = 0,
    val metaData: String? = null,
    val token: String? = null
) {
    /** The name an account is shown under: its identifier (the e-mail address or login). */
    val name: String? get() = identifier

    enum class Type(val value: String) {
        Email("Email"),
        ThirdPartyClient("ThirdPartyClient"),
        AccountLogin("AccountLogin");

        companion object {
            @JvmStatic
            fun fromValue(value: String): Type = values().first { it.value == value }
        }
    }
}
