package com.raldetix.box.appupdate;

/**
 * Binding mapper of this package, which has no binding layouts of its own: the lib layer's empty one.
 */
public class DataBinderMapperImpl extends com.template.lib.common.DataBinderMapperImpl {
}
