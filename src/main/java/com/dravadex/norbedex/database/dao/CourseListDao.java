/*
 * Maps CourseList objects, each with an id, an item name and a parent id, to the COURSE_LIST table
 * through greenDAO's AbstractDao. Writing goes through bindValues, which fills statement
 * parameters in column order. Reading goes through readEntity, which either builds a new object or
 * overwrites an existing one from a cursor row. Every column is nullable except the integer
 * primary key. SQL NULL and Java null map to each other in both directions.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.CourseList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_LIST".
*/
public class CourseListDao extends AbstractDao<CourseList, Long> {

    public static final String TABLENAME = "COURSE_LIST";

    /**
     * Properties of entity CourseList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in createTable and the cursor offset,
         * and it is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "ITEM_NAME");
        /**
         * Example: ParentId has ordinal 2, so it is bound at index 3 and read from cursor column
         * offset + 2.
         */
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
    }


    public CourseListDao(DaoConfig config) {
        super(config);
    }
    
    public CourseListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals used by Properties, bindValues and readEntity;
        // adding or reordering a column means updating all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_NAME\" TEXT," + // 1: itemName
                "\"PARENT_ID\" INTEGER);"); // 2: parentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseList entity) {
        // Parameters not rebound below stay NULL after this call, which is how null fields are
        // written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Only null is skipped; an empty item name is bound and stored as an empty TEXT value, not
        // NULL.
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement; indices 1 to 3 must stay
     * in step with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each column is checked with isNull before reading, because getLong on a NULL column would
     * yield 0 rather than null.
     */
    @Override
    public CourseList readEntity(Cursor cursor, int offset) {
        CourseList entity = new CourseList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // parentId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object, including setting it to null when the column
     * is NULL, so no stale value survives a reload.
     */
    @Override
    public void readEntity(Cursor cursor, CourseList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * The id is set from the insert's row id; since _id is an INTEGER PRIMARY KEY it is the rowid.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; getKey is the null-tolerant counterpart.
     */
    @Override
    public boolean hasKey(CourseList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
