package com.template.module.main.model.bean

/** An article of the list. */
data class TestBean(
    val id: Int,
    val title: String?,
    val chapterName: String?,
    val niceDate: String?,
    val author: String?,
    val envelopePic: String?
)
