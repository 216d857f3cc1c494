/*
 * Calls repo.delPhoto for each id in list order, then posts lastStep to the UI thread, even when
 * the list is empty.
 */
package com.template.module.user.vm

import com.blankj.utilcode.util.ThreadUtils

suspend fun delPhotoJob(photoIds:List<String>, viewModel: LoginViewModel, lastStep: () -> Unit) {
    photoIds.forEach {id ->
        viewModel.repo.delPhoto(id)
    }
    run {
        ThreadUtils.runOnUiThread { lastStep.invoke() }
    }
}
