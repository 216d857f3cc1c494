package com.template.base.module.event

/**
 * The visible list should reload.
 */
class VisibleResetRefresh
