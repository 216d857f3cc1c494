/*
 * Response callback that writes the type given at construction onto the album payload.
 */
package com.template.module.user.model.repository

import com.template.base.module.model.entity.AlbumResp
import com.template.lib.net.respond.HttpResponse

internal class LoginRepoGetAlbumsByUserId3(private val type: Int) :
    (HttpResponse<AlbumResp>) -> Unit {
    override fun invoke(it: HttpResponse<AlbumResp>) {
        // When data is null the safe call skips the assignment, leaving nothing changed.
        it.data?.type = type
    }
}
