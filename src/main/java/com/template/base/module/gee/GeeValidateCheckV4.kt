package com.template.base.module.gee

/**
 * Body of the server's captcha check: the pass result of a GeeTest v4 verification.
 */
class GeeValidateCheckV4 {
    /**
     * All four fields stay null until filled in, and nothing here checks them.
     */
    var lotNumber: String? = null
    var captchaOutput: String? = null
    var passToken: String? = null
    var genTime: String? = null
}
