package com.template.base.module.event

/**
 * The current user's profile changed.
 */
class UpdateUserInfoEvent
