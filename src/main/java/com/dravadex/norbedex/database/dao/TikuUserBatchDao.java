/*
 * Maps TikuUserBatch objects to rows of the TIKU_USER_BATCH table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The Properties ordinals, the column order in createTable, the bind
 * indexes in both bindValues overloads and the cursor offsets in both readEntity methods all
 * follow one sequence: id, batchName, then five int columns. A column that is added or moved must
 * change in all five places together. On insert, AbstractDao binds the entity, then writes the row
 * id SQLite returns back into it through updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuUserBatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_BATCH".
*/
public class TikuUserBatchDao extends AbstractDao<TikuUserBatch, Long> {

    public static final String TABLENAME = "TIKU_USER_BATCH";

    /**
     * Properties of entity TikuUserBatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's offset from the start of this entity's columns in
         * a cursor, and is one less than its bind index; for example, ChapterId has ordinal 2 and
         * bind index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatchName = new Property(1, String.class, "batchName", false, "BATCH_NAME");
        /**
         * These int.class columns are NOT NULL in createTable, which is what lets readEntity call
         * getInt on them without an isNull check.
         */
        public final static Property ChapterId = new Property(2, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property SectionId = new Property(3, int.class, "sectionId", false, "SECTION_ID");
        public final static Property CategoryId = new Property(4, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(5, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property UserId = new Property(6, int.class, "userId", false, "USER_ID");
    }


    public TikuUserBatchDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserBatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS the statement does nothing when the table already exists; without it
        // SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from giving a new row the id of a deleted one; BATCH_NAME is
        // the only column here that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_BATCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BATCH_NAME\" TEXT," + // 1: batchName
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 2: chapterId
                "\"SECTION_ID\" INTEGER NOT NULL ," + // 3: sectionId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 4: categoryId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 5: subjectId
                "\"USER_ID\" INTEGER NOT NULL );"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_BATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserBatch entity) {
        // Null id or batchName values are skipped rather than bound, so clearing first leaves
        // those slots NULL instead of holding the previous entity's values when the statement is
        // reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL on an INTEGER PRIMARY KEY column makes SQLite choose the row id
        // itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batchName = entity.getBatchName();
        if (batchName != null) {
            stmt.bindString(2, batchName);
        }
        // Bind indexes are 1-based, one above the Property ordinal: chapterId (ordinal 2) goes to
        // index 3, and userId (ordinal 6) goes to index 7.
        stmt.bindLong(3, entity.getChapterId());
        stmt.bindLong(4, entity.getSectionId());
        stmt.bindLong(5, entity.getCategoryId());
        stmt.bindLong(6, entity.getSubjectId());
        stmt.bindLong(7, entity.getUserId());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement; the
     * two must stay in step field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserBatch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batchName = entity.getBatchName();
        if (batchName != null) {
            stmt.bindString(2, batchName);
        }
        stmt.bindLong(3, entity.getChapterId());
        stmt.bindLong(4, entity.getSectionId());
        stmt.bindLong(5, entity.getCategoryId());
        stmt.bindLong(6, entity.getSubjectId());
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0 the key is
        // column 0, and in a row whose entity columns start at 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuUserBatch readEntity(Cursor cursor, int offset) {
        // The isNull checks turn a NULL id or batchName into Java null rather than a 0 id; the
        // five int columns are read directly because the schema forbids NULL there.
        TikuUserBatch entity = new TikuUserBatch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batchName
            cursor.getInt(offset + 2), // chapterId
            cursor.getInt(offset + 3), // sectionId
            cursor.getInt(offset + 4), // categoryId
            cursor.getInt(offset + 5), // subjectId
            cursor.getInt(offset + 6) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuUserBatch entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterId(cursor.getInt(offset + 2));
        entity.setSectionId(cursor.getInt(offset + 3));
        entity.setCategoryId(cursor.getInt(offset + 4));
        entity.setSubjectId(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuUserBatch entity, long rowId) {
        // rowId is the id SQLite assigned or stored for the new row, so an entity inserted with a
        // null id carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuUserBatch entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserBatch entity) {
        // Dereferences entity, so the argument must not be null; a null id means the entity has no
        // key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity's fields may be set in place, which
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert do.
        return true;
    }
    
}
