/*
 * Maps AdInfo objects to rows of the AD_INFO table for greenDAO's AbstractDao, which performs
 * inserts, updates, queries and deletes and calls back into the overrides here. bindValues copies
 * the five fields into statement parameters 1 to 5, and readEntity takes them back from cursor
 * columns offset to offset+4. The Properties list, the CREATE TABLE columns and both directions
 * therefore share one order. After an insert, updateKeyAfterInsert puts the new row id into the
 * object.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.AdInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AD_INFO".
*/
public class AdInfoDao extends AbstractDao<AdInfo, Long> {

    public static final String TABLENAME = "AD_INFO";

    /**
     * Properties of entity AdInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position: cursor reads use offset plus the ordinal
         * and binds use the ordinal plus one, so bgColor at ordinal 1 is read at offset+1 and
         * bound to parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BgColor = new Property(1, String.class, "bgColor", false, "BG_COLOR");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        /**
         * companyId and schoolId are primitive longs, which is why their columns are NOT NULL and
         * why their binds and reads skip the null checks used for the other three fields.
         */
        public final static Property CompanyId = new Property(3, long.class, "companyId", false, "COMPANY_ID");
        public final static Property SchoolId = new Property(4, long.class, "schoolId", false, "SCHOOL_ID");
    }


    public AdInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite never hands out a row id twice, even after the
        // highest-numbered row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BG_COLOR\" TEXT," + // 1: bgColor
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: companyId
                "\"SCHOOL_ID\" INTEGER NOT NULL );"); // 4: schoolId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInfo entity) {
        // Clearing first matters because a statement object can be reused across entities: a null
        // field is simply not bound, so without the clear it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert stores NULL into the INTEGER PRIMARY KEY and
        // SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(2, bgColor);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getSchoolId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(2, bgColor);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getSchoolId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which keeps the mapping valid
        // when its columns do not start at 0; with offset 3, id comes from column 3 and schoolId
        // from column 7.
        AdInfo entity = new AdInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bgColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.getLong(offset + 3), // companyId
            cursor.getLong(offset + 4) // schoolId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyId(cursor.getLong(offset + 3));
        entity.setSchoolId(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes through this DAO
        // can find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
