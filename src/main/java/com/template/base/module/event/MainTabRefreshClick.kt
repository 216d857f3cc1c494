package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The refresh tab of the bottom bar was tapped.
 */
class MainTabRefreshClick : LiveEvent
