package com.template.base.module.event

/**
 * The refresh tab of the bottom bar was tapped.
 */
class MainTabRefreshClick
