/*
 * Opens the Room file user.db with the UserInfoEntity table and gives every caller in the process
 * the same instance.
 */
package com.template.lib.common.model.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.template.base.module.model.entity.UserInfoEntity;

/**
 * The local user database (Room), one per process.
 */
@Database(entities = {UserInfoEntity.class}, version = 1, exportSchema = false)
public abstract class UserDB extends RoomDatabase {
    private static volatile UserDB instance;

    public abstract UserDao getUserDao();

    public static UserDB get(Context context) {
        // Double-checked locking on the volatile field builds the database once even when threads
        // race. The application context is used so no activity is kept alive.
        if (instance == null) {
            synchronized (UserDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), UserDB.class, "user.db").build();
                }
            }
        }
        return instance;
    }
}
