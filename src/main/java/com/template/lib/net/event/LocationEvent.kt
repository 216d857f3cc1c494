package com.template.lib.net.event

/**
 * A located position, posted on LiveEventBus and kept by UserManager as the last location.
 */
class LocationEvent(
    var latitude: Double,
    var longitude: Double,
    var province: String?,
    var city: String?
)
