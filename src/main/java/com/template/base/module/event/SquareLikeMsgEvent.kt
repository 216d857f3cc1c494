package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Number of new like notices on the square.
 */
class SquareLikeMsgEvent(val count: Int) : LiveEvent
