package com.template.lib.net.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A located position, posted on LiveEventBus and kept by UserManager as the last location.
 */
class LocationEvent(
    var latitude: Double,
    var longitude: Double,
    var province: String?,
    var city: String?
) : LiveEvent
