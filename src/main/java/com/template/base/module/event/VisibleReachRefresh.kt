package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The visible list reached its end and should load more.
 */
class VisibleReachRefresh : LiveEvent
