/*
 * Maps LivePlayBean objects to a table with no primary key column, through greenDAO's AbstractDao
 * with Void as the key type; each object holds two booleans, a module id and two names. bindValues
 * and readEntity handle the five columns the same way the other mappings here handle theirs.
 * However, every key hook returns null or false and the insert row id is dropped, so objects of
 * this type never carry a key. Nothing in the schema marks a row as unique, so inserting the same
 * values twice stores two rows.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.LivePlayBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LIVE_PLAY_BEAN".
*/
public class LivePlayBeanDao extends AbstractDao<LivePlayBean, Void> {

    public static final String TABLENAME = "LIVE_PLAY_BEAN";

    /**
     * Properties of entity LivePlayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as the primary key, and the table's only columns are these five.
         */
        public final static Property Onclick = new Property(0, boolean.class, "onclick", false, "ONCLICK");
        public final static Property ModuleId = new Property(1, Long.class, "moduleId", false, "MODULE_ID");
        public final static Property ModuleName = new Property(2, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        public final static Property GroupSelected = new Property(4, boolean.class, "groupSelected", false, "GROUP_SELECTED");
    }


    public LivePlayBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LivePlayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY column is declared, so SQLite's hidden rowid is the only row identity,
        // and this mapping never reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_PLAY_BEAN\" (" +
                "\"ONCLICK\" INTEGER NOT NULL ," + // 0: onclick
                "\"MODULE_ID\" INTEGER," + // 1: moduleId
                "\"MODULE_NAME\" TEXT," + // 2: moduleName
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"GROUP_SELECTED\" INTEGER NOT NULL );"); // 4: groupSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_PLAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LivePlayBean entity) {
        stmt.clearBindings();
        // onclick (ordinal 0) takes slot 1 because no key column comes before it; true binds 1L.
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
 
        Long moduleId = entity.getModuleId();
        // moduleId is optional; when it is null, slot 2 stays NULL after the clearBindings call.
        if (moduleId != null) {
            stmt.bindLong(2, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(3, moduleName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        stmt.bindLong(5, entity.getGroupSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LivePlayBean entity) {
        stmt.clearBindings();
        // Uses the same slots as the DatabaseStatement overload, so both overloads must be kept in
        // step.
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
 
        Long moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(2, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(3, moduleName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        stmt.bindLong(5, entity.getGroupSelected() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null, since there is no key column to read.
        return null;
    }    

    @Override
    public LivePlayBean readEntity(Cursor cursor, int offset) {
        // Column 0 here is onclick rather than a key. With offset 2, for example, groupSelected is
        // read from cursor column 6, and it counts as true for any nonzero value.
        LivePlayBean entity = new LivePlayBean(
            cursor.getShort(offset + 0) != 0, // onclick
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // moduleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moduleName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.getShort(offset + 4) != 0 // groupSelected
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LivePlayBean entity, int offset) {
        entity.setOnclick(cursor.getShort(offset + 0) != 0);
        entity.setModuleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setModuleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupSelected(cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * The rowId SQLite returns is discarded, since no key property exists to receive it, and null
     * is returned as the key.
     */
    @Override
    protected final Void updateKeyAfterInsert(LivePlayBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LivePlayBean entity) {
        // Returns null for any entity, including one read back from the table.
        return null;
    }

    @Override
    public boolean hasKey(LivePlayBean entity) {
        // The entity has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
