/*
 * Calls repo.delVideo for each id in list order, then posts lastStep to the UI thread, even for an
 * empty list.
 */
package com.template.module.user.vm

import com.blankj.utilcode.util.ThreadUtils

suspend fun delVideoJob(videoIds: List<String>, viewModel: LoginViewModel, lastStep: () -> Unit) {
    videoIds.forEach {id ->
        viewModel.repo.delVideo(id)
    }
    ThreadUtils.runOnUiThread { lastStep.invoke() }
}
