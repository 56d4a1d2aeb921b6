/*
 * Maps MaterialInfo objects to rows of the MATERIAL_INFO table through greenDAO, keyed by a Long
 * stored in _id, with three nullable text columns. The Properties ordinals, the column order in
 * createTable, the bind indexes in bindValues (ordinal plus one) and the cursor positions in
 * readEntity (offset plus ordinal) all follow one order, so a column added or moved must change in
 * all four places. An entity inserted with a null id gets the row id SQLite picks, copied back by
 * updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.MaterialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATERIAL_INFO".
*/
public class MaterialInfoDao extends AbstractDao<MaterialInfo, Long> {

    public static final String TABLENAME = "MATERIAL_INFO";

    /**
     * Properties of entity MaterialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the entity key; note its column is _id,
         * not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileNetUrl = new Property(1, String.class, "fileNetUrl", false, "FILE_NET_URL");
        public final static Property FileNetUrlMd5 = new Property(2, String.class, "fileNetUrlMd5", false, "FILE_NET_URL_MD5");
        public final static Property LocalFilePath = new Property(3, String.class, "localFilePath", false, "LOCAL_FILE_PATH");
    }


    public MaterialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and the statement fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NET_URL\" TEXT," + // 1: fileNetUrl
                "\"FILE_NET_URL_MD5\" TEXT," + // 2: fileNetUrlMd5
                "\"LOCAL_FILE_PATH\" TEXT);"); // 3: localFilePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialInfo entity) {
        // Null fields are skipped below rather than bound, so without clearing, a reused statement
        // would keep the previous entity's value in that slot instead of writing NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one: id (ordinal 0) goes to ?1, localFilePath (ordinal 3)
            // to ?4.
            stmt.bindLong(1, id);
        }
 
        String fileNetUrl = entity.getFileNetUrl();
        if (fileNetUrl != null) {
            stmt.bindString(2, fileNetUrl);
        }
 
        String fileNetUrlMd5 = entity.getFileNetUrlMd5();
        if (fileNetUrlMd5 != null) {
            stmt.bindString(3, fileNetUrlMd5);
        }
 
        String localFilePath = entity.getLocalFilePath();
        if (localFilePath != null) {
            stmt.bindString(4, localFilePath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialInfo entity) {
        // Same binding, slot for slot, as the DatabaseStatement method above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileNetUrl = entity.getFileNetUrl();
        if (fileNetUrl != null) {
            stmt.bindString(2, fileNetUrl);
        }
 
        String fileNetUrlMd5 = entity.getFileNetUrlMd5();
        if (fileNetUrlMd5 != null) {
            stmt.bindString(3, fileNetUrlMd5);
        }
 
        String localFilePath = entity.getLocalFilePath();
        if (localFilePath != null) {
            stmt.bindString(4, localFilePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 5 the key is read
        // from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaterialInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a SQL NULL as a Java null rather than a default value from the
        // typed getter.
        MaterialInfo entity = new MaterialInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileNetUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileNetUrlMd5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // localFilePath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialInfo entity, int offset) {
        // Overwrites every field of an existing object from the row, so nothing stale survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileNetUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileNetUrlMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaterialInfo entity, long rowId) {
        // Storing the assigned row id makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaterialInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialInfo entity) {
        // Expects a non-null entity; a new one whose id is still null reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
