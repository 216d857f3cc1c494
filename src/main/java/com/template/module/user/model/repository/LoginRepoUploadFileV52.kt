/*
 * Callback that receives a plain String and performs no action with it.
 */
package com.template.module.user.model.repository

internal object LoginRepoUploadFileV52 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
