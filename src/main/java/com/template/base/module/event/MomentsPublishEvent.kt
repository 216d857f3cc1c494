package com.template.base.module.event

/**
 * A moment was published.
 */
class MomentsPublishEvent
