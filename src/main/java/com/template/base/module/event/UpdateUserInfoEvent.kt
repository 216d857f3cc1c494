package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The current user's profile changed.
 */
class UpdateUserInfoEvent : LiveEvent
