package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A moment was published.
 */
class MomentsPublishEvent : LiveEvent
