package com.template.module.main.model.bean

/** A guide page: its picture and caption. */
class CustomBean {
    var imageRes: Int = 0
    var imageDescription: String = ""
}
