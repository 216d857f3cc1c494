package com.template.base.module;

/**
 * Binding mapper of this package, which has no binding layouts of its own: the lib layer's empty one.
 */
public class DataBinderMapperImpl extends com.template.lib.common.DataBinderMapperImpl {
}
