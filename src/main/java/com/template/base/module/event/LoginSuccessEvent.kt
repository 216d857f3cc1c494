package com.template.base.module.event

/**
 * The user logged in or finished registration.
 */
class LoginSuccessEvent
