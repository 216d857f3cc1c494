package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Go to the recommended users.
 */
class ToRecommentEvent : LiveEvent
