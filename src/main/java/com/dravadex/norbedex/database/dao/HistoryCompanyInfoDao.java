/*
 * Maps HistoryCompanyInfo objects to the HISTORY_COMPANY_INFO table for greenDAO's AbstractDao.
 * Each row holds an autoincrement id, two required long ids and an optional domain string.
 * bindValues writes these four fields at statement positions 1 to 4, and readKey and the
 * readEntity methods read them back from cursor columns offset + 0 to offset + 3. The column order
 * in Properties, createTable, the bind calls and the reads must agree, and after an insert
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_COMPANY_INFO".
*/
public class HistoryCompanyInfoDao extends AbstractDao<HistoryCompanyInfo, Long> {

    public static final String TABLENAME = "HISTORY_COMPANY_INFO";

    /**
     * Properties of entity HistoryCompanyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at position n + 1. The two long-typed
         * properties are the NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyId = new Property(1, long.class, "companyId", false, "COMPANY_ID");
        public final static Property SchoolId = new Property(2, long.class, "schoolId", false, "SCHOOL_ID");
        public final static Property Domain = new Property(3, String.class, "domain", false, "DOMAIN");
    }


    public HistoryCompanyInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryCompanyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_COMPANY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: companyId
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 2: schoolId
                "\"DOMAIN\" TEXT);"); // 3: domain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so only then is a missing table not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_COMPANY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryCompanyInfo entity) {
        // Clearing first makes a null id or domain go in as NULL instead of keeping a prior
        // entity's value; a NULL id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // companyId and schoolId are primitives, so they are always bound, matching their NOT NULL
        // columns; an unset field is written as 0.
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindLong(3, entity.getSchoolId());
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }
    }

    /**
     * Same bindings for a platform SQLiteStatement; both overloads must keep the same fields at
     * the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryCompanyInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindLong(3, entity.getSchoolId());
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryCompanyInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and domain from column 3; a NULL id or domain
        // becomes null, and the two long ids are read without a NULL check.
        HistoryCompanyInfo entity = new HistoryCompanyInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // companyId
            cursor.getLong(offset + 2), // schoolId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // domain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryCompanyInfo entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.getLong(offset + 1));
        entity.setSchoolId(cursor.getLong(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryCompanyInfo entity, long rowId) {
        // Stores the id SQLite assigned on insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryCompanyInfo entity) {
        // A null entity gives a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HistoryCompanyInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing entity objects to be refilled in place through the three-argument
        // readEntity.
        return true;
    }
    
}
