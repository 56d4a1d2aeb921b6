/*
 * Maps Subject objects to the SUBJECT table through greenDAO's AbstractDao, with the Long key held
 * in realId and stored in _id. The key is the third column, ordinal 2, so readKey,
 * updateKeyAfterInsert, getKey and hasKey all use realId and column offset + 2. tikuId and
 * subjectId are primitives with NOT NULL columns and are always bound; subjectName is the only
 * nullable non-key field.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.Subject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBJECT".
*/
public class SubjectDao extends AbstractDao<Subject, Long> {

    public static final String TABLENAME = "SUBJECT";

    /**
     * Properties of entity Subject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SubjectName = new Property(0, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property TikuId = new Property(1, long.class, "tikuId", false, "TIKU_ID");
        /**
         * The primary-key flag sits on this third property; ordinal 2 means _id is bound at
         * parameter 3 and read at offset + 2.
         */
        public final static Property RealId = new Property(2, Long.class, "realId", true, "_id");
        public final static Property SubjectId = new Property(3, int.class, "subjectId", false, "SUBJECT_ID");
    }


    public SubjectDao(DaoConfig config) {
        super(config);
    }
    
    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT\" (" +
                "\"SUBJECT_NAME\" TEXT," + // 0: subjectName
                "\"TIKU_ID\" INTEGER NOT NULL ," + // 1: tikuId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: realId
                "\"SUBJECT_ID\" INTEGER NOT NULL );"); // 3: subjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subject entity) {
        stmt.clearBindings();
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(1, subjectName);
        }
        // tikuId is a primitive long, so it is bound on every call without a null check.
        stmt.bindLong(2, entity.getTikuId());
 
        Long realId = entity.getRealId();
        if (realId != null) {
            // A null realId leaves _id NULL and SQLite assigns the next AUTOINCREMENT value on
            // insert.
            stmt.bindLong(3, realId);
        }
        stmt.bindLong(4, entity.getSubjectId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subject entity) {
        // Same as the DatabaseStatement overload but for Android's SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(1, subjectName);
        }
        stmt.bindLong(2, entity.getTikuId());
 
        Long realId = entity.getRealId();
        if (realId != null) {
            stmt.bindLong(3, realId);
        }
        stmt.bindLong(4, entity.getSubjectId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 2 because the key is the third column; reading offset + 0 would return
        // subjectName instead.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public Subject readEntity(Cursor cursor, int offset) {
        // Only subjectName and realId are checked for NULL; the NOT NULL columns at offsets 1 and
        // 3 are read directly.
        Subject entity = new Subject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // subjectName
            cursor.getLong(offset + 1), // tikuId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // realId
            cursor.getInt(offset + 3) // subjectId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Subject entity, int offset) {
        entity.setSubjectName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTikuId(cursor.getLong(offset + 1));
        entity.setRealId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSubjectId(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Subject entity, long rowId) {
        // The generated row id goes into realId, the key field, not into subjectId.
        entity.setRealId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Subject entity) {
        if(entity != null) {
            return entity.getRealId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subject entity) {
        // Requires a non-null entity; the key checked here is realId.
        return entity.getRealId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class set realId on the entity after insert.
        return true;
    }
    
}
