package com.template.base.module.event

/**
 * Number of new like notices on the square.
 */
class SquareLikeMsgEvent(val count: Int)
