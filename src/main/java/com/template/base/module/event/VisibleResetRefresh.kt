package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The visible list should reload.
 */
class VisibleResetRefresh : LiveEvent
