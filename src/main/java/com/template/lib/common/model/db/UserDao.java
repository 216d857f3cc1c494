/*
 * queryUser returns the first UserInfoEntity row, or null when the table is empty. insertUser
 * overwrites a row that has the same primary key.
 */
package com.template.lib.common.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.template.base.module.model.entity.UserInfoEntity;

/**
 * The stored user: one row, replaced on each insert.
 */
@Dao
public interface UserDao {
    @Query("SELECT * FROM UserInfoEntity LIMIT 1")
    UserInfoEntity queryUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserInfoEntity user);
}
