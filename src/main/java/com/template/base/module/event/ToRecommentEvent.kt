package com.template.base.module.event

/**
 * Go to the recommended users.
 */
class ToRecommentEvent
