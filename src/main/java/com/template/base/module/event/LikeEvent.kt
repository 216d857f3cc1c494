package com.template.base.module.event

/**
 * The current user liked (true) or unliked (false) another user.
 */
class LikeEvent(val isLike: Boolean)
