/*
 * Maps UserEntity to table USER_ENTITY with five columns. greenDAO binds the entity's fields into
 * statements with bindValues, rebuilds entities from cursor rows with readEntity, and writes the
 * generated key back with updateKeyAfterInsert. Column positions are fixed by the Properties
 * ordinals 0 to 4, so the table, the bindings and the reads must keep the same order.
 */
package com.midenix.comm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".
 */
public class UserDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Column descriptors; ordinal n is statement parameter n + 1 and cursor column offset + n.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewUser = new Property(1, int.class, "isNewUser", false, "IS_NEW_USER");
        public final static Property GoldTotal = new Property(2, int.class, "goldTotal", false, "GOLD_TOTAL");
        /**
         * The only String field besides the key that can be null; the other columns are primitive
         * ints.
         */
        public final static Property RmbTotal = new Property(3, String.class, "rmbTotal", false, "RMB_TOTAL");
        public final static Property SignInDays = new Property(4, int.class, "signInDays", false, "SIGN_IN_DAYS");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every INTEGER column but _id is NOT NULL, mirroring the primitive int fields; RMB_TOTAL
        // stays nullable as text.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_NEW_USER\" INTEGER NOT NULL ," + // 1: isNewUser
                "\"GOLD_TOTAL\" INTEGER NOT NULL ," + // 2: goldTotal
                "\"RMB_TOTAL\" TEXT," + // 3: rmbTotal
                "\"SIGN_IN_DAYS\" INTEGER NOT NULL );"); // 4: signInDays
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing bindings keeps an absent id or rmbTotal as SQL NULL instead of a value from the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints need no null check and widen to long for bindLong.
        stmt.bindLong(2, entity.getIsNewUser());
        stmt.bindLong(3, entity.getGoldTotal());
        // Parameter 4 is bound only when rmbTotal is set.
        String rmbTotal = entity.getRmbTotal();
        if (rmbTotal != null) {
            stmt.bindString(4, rmbTotal);
        }
        stmt.bindLong(5, entity.getSignInDays());
    }

    /**
     * Same binding for the platform SQLiteStatement form.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsNewUser());
        stmt.bindLong(3, entity.getGoldTotal());
        String rmbTotal = entity.getRmbTotal();
        if (rmbTotal != null) {
            stmt.bindString(4, rmbTotal);
        }
        stmt.bindLong(5, entity.getSignInDays());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key is null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+4 in ordinal order: id, isNewUser, goldTotal, rmbTotal,
        // signInDays.
        return new UserEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // isNewUser
                cursor.getInt(offset + 2), // goldTotal
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rmbTotal
                cursor.getInt(offset + 4) // signInDays
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, e.g. on refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewUser(cursor.getInt(offset + 1));
        entity.setGoldTotal(cursor.getInt(offset + 2));
        entity.setRmbTotal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignInDays(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The row id SQLite assigned becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // Null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be updated through this DAO.
        return true;
    }
}
