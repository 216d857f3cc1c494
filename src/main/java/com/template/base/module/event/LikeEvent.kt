package com.template.base.module.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The current user liked (true) or unliked (false) another user.
 */
class LikeEvent(val isLike: Boolean) : LiveEvent
