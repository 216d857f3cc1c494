package com.template.lib.net

/**
 * 接口服务的通用标记接口
 */
interface BaseApiService
