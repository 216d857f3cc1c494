package com.template.lib.net.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the server answers with a logout code; count tells repeated logouts apart.
 */
class LogOutEvent(val count: Int) : LiveEvent
