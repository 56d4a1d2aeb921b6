/*
 * Maps CommonConfig objects to the three-column COMMON_CONFIG SQLite table through greenDAO's
 * AbstractDao: createTable and dropTable manage the schema, bindValues writes an entity into an
 * insert or update statement, and readKey and readEntity turn cursor columns back into objects.
 * All of these share column positions: id is column 0 and bind slot 1, playBackTimeShow column 1
 * and slot 2, playBackTeacherShow column 2 and slot 3, matching the Properties ordinals. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so later updates and deletes
 * find it by key.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.CommonConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CommonConfigDao extends AbstractDao<CommonConfig, Long> {

    public static final String TABLENAME = "COMMON_CONFIG";
    public CommonConfigDao(DaoConfig config) {
        super(config);
    }

    public CommonConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the statement then fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAY_BACK_TIME_SHOW\" TEXT," + // 1: playBackTimeShow
                "\"PLAY_BACK_TEACHER_SHOW\" TEXT);"); // 2: playBackTeacherShow
    }
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_CONFIG\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonConfig entity) {
        // The statement is reused between entities, so old values are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, i.e. NULL, so the AUTOINCREMENT primary key picks the next
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String playBackTimeShow = entity.getPlayBackTimeShow();
        if (playBackTimeShow != null) {
            stmt.bindString(2, playBackTimeShow);
        }

        String playBackTeacherShow = entity.getPlayBackTeacherShow();
        if (playBackTeacherShow != null) {
            stmt.bindString(3, playBackTeacherShow);
        }
    }
    /**
     * Binds the same slots as the DatabaseStatement overload for the plain Android statement type;
     * if the two differed, the same entity would be stored differently depending on which
     * statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonConfig entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String playBackTimeShow = entity.getPlayBackTimeShow();
        if (playBackTimeShow != null) {
            stmt.bindString(2, playBackTimeShow);
        }

        String playBackTeacherShow = entity.getPlayBackTeacherShow();
        if (playBackTeacherShow != null) {
            stmt.bindString(3, playBackTeacherShow);
        }
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; a NULL key comes back as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    /**
     * Example: with offset 0 and a row (5, "a", NULL), the result has id 5, playBackTimeShow "a"
     * and playBackTeacherShow null.
     */
    @Override
    public CommonConfig readEntity(Cursor cursor, int offset) {
        CommonConfig entity = new CommonConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playBackTimeShow
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // playBackTeacherShow
        );
        return entity;
    }
    @Override
    public void readEntity(Cursor cursor, CommonConfig entity, int offset) {
        // Overwrites every field of the existing instance, nulls included, from the same column
        // positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayBackTimeShow(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayBackTeacherShow(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    @Override
    protected final Long updateKeyAfterInsert(CommonConfig entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the SQLite rowId equals the new key, and storing
        // it lets the entity be found by key later.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(CommonConfig entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonConfig entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to refresh an existing instance.
        return true;
    }
    /**
     * Ordinals and column names here must match createTable and the cursor offsets; the true flag
     * marks Id as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayBackTimeShow = new Property(1, String.class, "playBackTimeShow", false, "PLAY_BACK_TIME_SHOW");
        public final static Property PlayBackTeacherShow = new Property(2, String.class, "playBackTeacherShow", false, "PLAY_BACK_TEACHER_SHOW");
    }
}
