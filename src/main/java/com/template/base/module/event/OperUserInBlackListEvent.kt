package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A block list changed: isAdd is true when a user was added to it.
 */
class OperUserInBlackListEvent(val isAdd: Boolean) : LiveEvent
