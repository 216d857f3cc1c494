/*
 * Base URLs for the development, beta and release environments.
 */
package com.template.base.module.constons

const val DEV_URL_BASE = "http://api.test.service.example/"
const val BETA_URL_BASE = "https://www.wanandroid.com/"
const val RELEASE_URL_BASE = "http://api.service.example/"
