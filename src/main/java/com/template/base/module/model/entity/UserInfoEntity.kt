package com.template.base.module.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class UserInfoEntity {
    /**
     * Starts at 0; Room sets it from the stored row.
     */
    @PrimaryKey
    var id = 0
}
