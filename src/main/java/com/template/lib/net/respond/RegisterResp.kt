/*
 * Immutable holder for a user id, a nickname and a username.
 */
package com.template.lib.net.respond

data class RegisterResp(
    val userId: Int,
    val nickname: String,
    val username: String
)
