/*
 * Carries a numeric code and message for a failed request, taken from an ERROR_CODE entry, from
 * explicit values or from an HttpResponse's code and msg, with any cause kept as the Exception
 * cause.
 */
package com.template.lib.net.error

import com.template.lib.net.respond.HttpResponse

class ApiException : Exception {
    var code: Int? = null
    var errMsg: String? = null

    constructor(error: ERROR_CODE, e: Throwable? = null) : super(e) {
        code = error.getKey()
        errMsg = if (e != null) error.getValue() else error.getValue()
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.errMsg = msg
    }

    constructor(base: HttpResponse<*>, e: Throwable? = null) : super(e) {
        code = base.code
        errMsg = base.msg
    }
}
