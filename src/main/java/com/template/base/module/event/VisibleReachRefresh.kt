package com.template.base.module.event

/**
 * The visible list reached its end and should load more.
 */
class VisibleReachRefresh
