package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The user logged in or finished registration.
 */
class LoginSuccessEvent : LiveEvent
