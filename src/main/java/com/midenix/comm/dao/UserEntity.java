/*
 * greenDAO entity whose five fields map to the USER_ENTITY columns in the order UserDao reads
 * them. UserDao.readEntity calls the all-fields constructor, and its in-place variant uses the
 * setters.
 */
package com.midenix.comm.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user's totals as last received from the server.
 */
@Entity
public class UserEntity {

    /**
     * Null until inserted; UserDao then stores the row id SQLite assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Kept as an int because its column is INTEGER NOT NULL.
     */
    private int isNewUser;
    private int goldTotal;
    /**
     * Kept as text, so it can be null, unlike the int totals.
     */
    private String rmbTotal;
    private int signInDays;

    public UserEntity(Long id, int isNewUser, int goldTotal, String rmbTotal, int signInDays) {
        this.id = id;
        this.isNewUser = isNewUser;
        this.goldTotal = goldTotal;
        this.rmbTotal = rmbTotal;
        this.signInDays = signInDays;
    }

    /**
     * Empty constructor for greenDAO and for building the entity field by field.
     */
    public UserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getGoldTotal() {
        return goldTotal;
    }

    public void setGoldTotal(int goldTotal) {
        this.goldTotal = goldTotal;
    }

    public String getRmbTotal() {
        return rmbTotal;
    }

    public void setRmbTotal(String rmbTotal) {
        this.rmbTotal = rmbTotal;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }
}
