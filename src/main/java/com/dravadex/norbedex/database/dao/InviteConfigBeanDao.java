/*
 * Persists InviteConfigBean objects in a single SQLite table through greenDAO's AbstractDao; each
 * object is an id plus two int flags, openFlag and twoInviteFlag. When writing, bindValues takes
 * the entity and fills statement slots 1 to 3. When reading, readEntity builds the entity from the
 * cursor row, using positions 0 to 2 counted from where the entity's columns start. After an
 * insert, updateKeyAfterInsert puts SQLite's row id into the entity. Nothing in the schema limits
 * how many rows the table may hold.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.InviteConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INVITE_CONFIG_BEAN".
*/
public class InviteConfigBeanDao extends AbstractDao<InviteConfigBean, Long> {

    public static final String TABLENAME = "INVITE_CONFIG_BEAN";

    /**
     * Properties of entity InviteConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Both flags are primitive ints stored as INTEGER NOT NULL, and nothing in this mapping
         * limits them to 0 and 1.
         */
        public final static Property OpenFlag = new Property(1, int.class, "openFlag", false, "OPEN_FLAG");
        public final static Property TwoInviteFlag = new Property(2, int.class, "twoInviteFlag", false, "TWO_INVITE_FLAG");
    }


    public InviteConfigBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InviteConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions the read methods rely on: _id at 0,
        // OPEN_FLAG at 1, TWO_INVITE_FLAG at 2. Adding a column means updating this SQL,
        // Properties, both bindValues methods and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_CONFIG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPEN_FLAG\" INTEGER NOT NULL ," + // 1: openFlag
                "\"TWO_INVITE_FLAG\" INTEGER NOT NULL );"); // 2: twoInviteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true, the call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteConfigBean entity) {
        // Resets all slots so that an id the caller left null is sent as NULL, which lets the
        // AUTOINCREMENT column choose the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The flags go to slots 2 and 3 with no null checks, so an entity with openFlag 1 and
        // twoInviteFlag 0 binds 1 and 0.
        stmt.bindLong(2, entity.getOpenFlag());
        stmt.bindLong(3, entity.getTwoInviteFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteConfigBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOpenFlag());
        stmt.bindLong(3, entity.getTwoInviteFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InviteConfigBean readEntity(Cursor cursor, int offset) {
        InviteConfigBean entity = new InviteConfigBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // openFlag
            cursor.getInt(offset + 2) // twoInviteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InviteConfigBean entity, int offset) {
        // Overwrites all three fields of the given object from the row, and a NULL _id sets the id
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpenFlag(cursor.getInt(offset + 1));
        entity.setTwoInviteFlag(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InviteConfigBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert. It is stored in the entity and also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InviteConfigBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InviteConfigBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
