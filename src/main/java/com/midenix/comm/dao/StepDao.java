/*
 * Maps StepEntity to table STEP_ENTITY with columns _id, TIME and STEP_NUM. greenDAO calls
 * bindValues to fill insert and update statements, readKey and readEntity to build objects from
 * cursor rows, and updateKeyAfterInsert to copy the new row id into the entity. Column positions
 * follow the Properties ordinals 0 to 2 in every one of these methods.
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
 * DAO for table "STEP_ENTITY".
 */
public class StepDao extends AbstractDao<StepEntity, Long> {

    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Column descriptors: ordinal, Java type, field name, primary-key flag and column name, used
     * to build queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property StepNum = new Property(2, int.class, "stepNum", false, "STEP_NUM");
    }

    public StepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements, TIME may be null, and STEP_NUM may not, matching the primitive int
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"STEP_NUM\" INTEGER NOT NULL );"); // 2: stepNum
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntity entity) {
        // Clearing first leaves a null id or time as SQL NULL rather than a value from an earlier
        // entity; a NULL id lets SQLite assign the next key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // stepNum is a primitive, so it is bound without a null check.
        stmt.bindLong(3, entity.getStepNum());
    }

    /**
     * Same binding for the platform SQLiteStatement form.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        stmt.bindLong(3, entity.getStepNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, nonzero when a query puts
        // other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        // Reads columns in ordinal order: offset+0 id, offset+1 time, offset+2 stepNum.
        return new StepEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
                cursor.getInt(offset + 2) // stepNum
        );
    }

    /**
     * Fills an existing object in place, e.g. on refresh, instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStepNum(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        // Stores SQLite's assigned row id in the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StepEntity entity) {
        // A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities may be updated in place through this DAO.
        return true;
    }
}
