package com.template.base.module.im;

/**
 * @desc IM 模块请求接口
 */
public class ImHttpApi {
}
