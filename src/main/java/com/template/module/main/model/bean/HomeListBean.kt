package com.template.module.main.model.bean

/** A page of articles; over is set on the last page. */
data class HomeListBean(val curPage: Int, val datas: List<TestBean>, val over: Boolean)
