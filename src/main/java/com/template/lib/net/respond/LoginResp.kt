package com.template.lib.net.respond

/**
 * Every field but isRes, sex, uid and userLevel may be null, so parsing does not fail when the
 * server omits them.
 */
data class LoginResp (
    var headImg: String?, //用户头像
    var isRes: Int,   //是否已经完善信息
    val mobile: String?, //用户的手机号码
    var nickName: String?, //用户昵称
    val occupation:String? , //职业
    val sex:Int,         //性别
    val ticket: String?, //登录凭证
    val token:String?,
    val uid : Int,  //用户的ID
    val userLevel:String, //级别
    val username: String? //用户名称
)
