/*
 * Treats the user table as holding one record. getUser reads the first row, or returns a new
 * unsaved entity when the table is empty, so callers never get null. saveUser inserts only when
 * the table is empty and otherwise updates by the entity's own key.
 */
package com.midenix.comm.dao.helper;

import com.midenix.comm.CommApplication;
import com.midenix.comm.dao.UserDao;
import com.midenix.comm.dao.UserEntity;

import java.util.List;

public class UserRecordHelper {

    private static UserDao getUserDao(){
        return CommApplication.getDatabase().getUserDao();
    }

    public static synchronized UserEntity getUser() {
        List<UserEntity> userEntities = getAllUsers();
        if (userEntities == null || userEntities.isEmpty()) {
            return new UserEntity();
        }

        return userEntities.get(0);
    }

    public static synchronized List<UserEntity> getAllUsers() {
        return getUserDao().queryBuilder().build().list();
    }

    public static synchronized void insertUser(UserEntity user) {
        getUserDao().insert(user);
    }

    public static synchronized void updateUser(UserEntity user) {
        getUserDao().update(user);
    }

    public static synchronized void saveUser(UserEntity user) {
        List<UserEntity> userEntities = getAllUsers();
        if (userEntities == null || userEntities.isEmpty()) {
            insertUser(user);
        } else {
            updateUser(user);
        }
    }
}
