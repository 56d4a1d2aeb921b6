/*
 * Maps TikuDBVersion objects to rows of the four-column TIKU_DBVERSION table for greenDAO's
 * AbstractDao, keyed by a nullable Long id. The static createTable and dropTable methods manage
 * the schema. The two bindValues overloads copy an entity into an insert or update statement, and
 * readKey and readEntity turn a cursor row back into an entity. All of them share one column
 * order: ordinal n in Properties is cursor column offset+n and statement parameter n+1.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TikuDBVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_DBVERSION".
*/
public class TikuDBVersionDao extends AbstractDao<TikuDBVersion, Long> {

    public static final String TABLENAME = "TIKU_DBVERSION";

    /**
     * Properties of entity TikuDBVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals must match the column order in createTable and the indices used in
         * bindValues and readEntity. For example, CreateTime has ordinal 3, so it is bound as
         * parameter 4 and read from offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectId = new Property(1, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }


    public TikuDBVersionDao(DaoConfig config) {
        super(config);
    }
    
    public TikuDBVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit between TABLE and the quoted name. With false,
        // the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from handing out an id that was used before, even after
        // deletes. SUBJECT_ID and CREATE_TIME are NOT NULL to match their primitive fields, while
        // PATH may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_DBVERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 1: subjectId
                "\"PATH\" TEXT," + // 2: path
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_DBVERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuDBVersion entity) {
        // The statement is reused across entities, so clearing it first keeps the previous
        // entity's value out of any parameter this call leaves unbound; an unbound parameter is
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so goes in as NULL, which makes SQLite assign the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSubjectId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuDBVersion entity) {
        // These bindings mirror the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSubjectId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, or 5 if
        // five other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TikuDBVersion readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so NULL comes back as Java null. SUBJECT_ID and
        // CREATE_TIME skip the check because the schema forbids NULL in them.
        TikuDBVersion entity = new TikuDBVersion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // subjectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TikuDBVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TikuDBVersion entity, long rowId) {
        // Writes the row id SQLite produced back into the entity, so it carries its key after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikuDBVersion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuDBVersion entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
