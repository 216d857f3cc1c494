/*
 * Holder for target_url and a mutable filePath that has a default value.
 */
package com.template.lib.net.respond

data class UploadFileResp(
    var filePath: String? = "",
    val target_url: String?
)
