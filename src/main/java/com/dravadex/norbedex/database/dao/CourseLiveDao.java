/*
 * Stores CourseLive objects in a one-column table keyed by an integer _id, through greenDAO's
 * AbstractDao. The static methods create or drop COURSE_LIVE. The instance methods bind an
 * entity's id into statements, read it back from cursor rows, and record the id SQLite assigns on
 * insert. The single column sits at ordinal 0, cursor offset + 0 and bind index 1.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.CourseLive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_LIVE".
*/
public class CourseLiveDao extends AbstractDao<CourseLive, Long> {

    public static final String TABLENAME = "COURSE_LIVE";

    /**
     * Properties of entity CourseLive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to the first column in createTable and to offset + 0 in the
         * read methods; it is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public CourseLiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is passed on to AbstractDao with the config; the other constructor omits it.
     */
    public CourseLiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE fail when COURSE_LIVE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_LIVE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_LIVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseLive entity) {
        // Resets parameter 1 to NULL, so an entity with no id is inserted with a NULL _id and
        // SQLite picks the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Raw SQLiteStatement twin of the overload above; both bind the id at index 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseLive entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * A NULL column becomes a null id rather than the 0 that getLong would return.
     */
    @Override
    public CourseLive readEntity(Cursor cursor, int offset) {
        CourseLive entity = new CourseLive(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseLive entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /**
     * rowId is the value SQLite stored in _id, which is an alias for the rowid, and it is written
     * onto the entity before being returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseLive entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseLive entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(CourseLive entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
