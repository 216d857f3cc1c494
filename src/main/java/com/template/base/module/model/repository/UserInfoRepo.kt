/*
 * Reads and writes the user row through UserDB's userDao. Reads run on the caller's thread, while
 * inserts are launched on the IO dispatcher.
 */
package com.template.base.module.model.repository

import android.content.Context

import com.template.base.module.model.entity.UserInfoEntity
import com.template.lib.common.model.db.UserDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 定义仓库
class UserInfoRepo {

    // 获取数据
    fun getUserInfo(context: Context): UserInfoEntity {
        return UserDB.get(context).userDao.queryUser()
    }

    fun insertUserInfo(context: Context, user: UserInfoEntity) {
        // Fire-and-forget: the insert returns at once with no completion or error signal, so an
        // immediate read may not see the row yet.
        GlobalScope.launch(Dispatchers.IO) {
            UserDB.get(context).userDao.insertUser(user)
        }
    }

}
