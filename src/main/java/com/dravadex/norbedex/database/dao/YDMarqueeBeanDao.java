/*
 * Maps YDMarqueeBean objects to rows of the YDMARQUEE_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads and updates entities. Column
 * position ties every part together: a field's Properties ordinal is its column index in
 * createTable, its cursor offset in both readEntity methods, and one less than its bind position
 * in both bindValues methods. The nullable _id column is the Long key. When the key is unset on
 * insert, SQLite picks the row id and updateKeyAfterInsert writes it back into the entity. Adding
 * or reordering a column means changing all of these places in step.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.YDMarqueeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YDMARQUEE_BEAN".
*/
public class YDMarqueeBeanDao extends AbstractDao<YDMarqueeBean, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "YDMARQUEE_BEAN";

    /**
     * Properties of entity YDMarqueeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MarqueeId is the only primary-key property (fourth argument true) and maps to "_id",
         * while the int property Id is an ordinary NOT NULL column named "ID".
         */
        public final static Property MarqueeId = new Property(0, Long.class, "marqueeId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property CycleTime = new Property(2, int.class, "cycleTime", false, "CYCLE_TIME");
        public final static Property SingleCostTime = new Property(3, int.class, "singleCostTime", false, "SINGLE_COST_TIME");
        /**
         * Content and FontColor are the only String properties, and their TEXT columns lack NOT
         * NULL, so apart from the key they are the only columns that can hold null.
         */
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property FontSize = new Property(5, int.class, "fontSize", false, "FONT_SIZE");
        public final static Property FontColor = new Property(6, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property MarqueeLineId = new Property(7, int.class, "marqueeLineId", false, "MARQUEE_LINE_ID");
        public final static Property CompanyId = new Property(8, int.class, "companyId", false, "COMPANY_ID");
        public final static Property Stauts = new Property(9, int.class, "stauts", false, "STAUTS");
        public final static Property IntervalTime = new Property(10, int.class, "intervalTime", false, "INTERVAL_TIME");
        public final static Property Transparency = new Property(11, int.class, "transparency", false, "TRANSPARENCY");
    }


    public YDMarqueeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well, so entities loaded through this DAO can be tied to that
     * DaoSession.
     */
    public YDMarqueeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "YDMARQUEE_BEAN",
        // so an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions that readEntity relies on. For example,
        // CONTENT is the fifth column and is read at offset + 4.
        db.execSQL("CREATE TABLE " + constraint + "\"YDMARQUEE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: marqueeId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CYCLE_TIME\" INTEGER NOT NULL ," + // 2: cycleTime
                "\"SINGLE_COST_TIME\" INTEGER NOT NULL ," + // 3: singleCostTime
                "\"CONTENT\" TEXT," + // 4: content
                "\"FONT_SIZE\" INTEGER NOT NULL ," + // 5: fontSize
                "\"FONT_COLOR\" TEXT," + // 6: fontColor
                "\"MARQUEE_LINE_ID\" INTEGER NOT NULL ," + // 7: marqueeLineId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 8: companyId
                "\"STAUTS\" INTEGER NOT NULL ," + // 9: stauts
                "\"INTERVAL_TIME\" INTEGER NOT NULL ," + // 10: intervalTime
                "\"TRANSPARENCY\" INTEGER NOT NULL );"); // 11: transparency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; with false,
        // execSQL fails in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YDMARQUEE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YDMarqueeBean entity) {
        // Nulls are written by leaving a parameter unbound, so a reused statement must be cleared
        // first. Otherwise an entity with null content would be saved with the previous entity's
        // text.
        stmt.clearBindings();
 
        Long marqueeId = entity.getMarqueeId();
        // A null key leaves parameter 1 NULL, and SQLite's INTEGER PRIMARY KEY AUTOINCREMENT then
        // assigns a new row id.
        if (marqueeId != null) {
            stmt.bindLong(1, marqueeId);
        }
        // Bind positions are ordinal + 1 because SQLite parameters start at 1. For example, Id
        // (ordinal 1) binds at 2, and the int getters widen to long.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCycleTime());
        stmt.bindLong(4, entity.getSingleCostTime());
 
        String content = entity.getContent();
        // A null content stays NULL in the row, which readEntity turns back into null.
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getFontSize());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(7, fontColor);
        }
        stmt.bindLong(8, entity.getMarqueeLineId());
        stmt.bindLong(9, entity.getCompanyId());
        stmt.bindLong(10, entity.getStauts());
        stmt.bindLong(11, entity.getIntervalTime());
        stmt.bindLong(12, entity.getTransparency());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YDMarqueeBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type.
        // Both must keep identical positions and null handling.
        stmt.clearBindings();
 
        Long marqueeId = entity.getMarqueeId();
        if (marqueeId != null) {
            stmt.bindLong(1, marqueeId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCycleTime());
        stmt.bindLong(4, entity.getSingleCostTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getFontSize());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(7, fontColor);
        }
        stmt.bindLong(8, entity.getMarqueeLineId());
        stmt.bindLong(9, entity.getCompanyId());
        stmt.bindLong(10, entity.getStauts());
        stmt.bindLong(11, entity.getIntervalTime());
        stmt.bindLong(12, entity.getTransparency());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first because getLong would turn a NULL _id into 0, which looks like a
        // real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public YDMarqueeBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's _id sits. With offset 3, _id is read
        // from column 3 and TRANSPARENCY from column 14. The NOT NULL int columns are read without
        // a null check.
        YDMarqueeBean entity = new YDMarqueeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // marqueeId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // cycleTime
            cursor.getInt(offset + 3), // singleCostTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // fontSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fontColor
            cursor.getInt(offset + 7), // marqueeLineId
            cursor.getInt(offset + 8), // companyId
            cursor.getInt(offset + 9), // stauts
            cursor.getInt(offset + 10), // intervalTime
            cursor.getInt(offset + 11) // transparency
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, YDMarqueeBean entity, int offset) {
        // Refills an existing entity in place, using the same positions and null checks as the
        // constructor-based readEntity above.
        entity.setMarqueeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCycleTime(cursor.getInt(offset + 2));
        entity.setSingleCostTime(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFontSize(cursor.getInt(offset + 5));
        entity.setFontColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMarqueeLineId(cursor.getInt(offset + 7));
        entity.setCompanyId(cursor.getInt(offset + 8));
        entity.setStauts(cursor.getInt(offset + 9));
        entity.setIntervalTime(cursor.getInt(offset + 10));
        entity.setTransparency(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(YDMarqueeBean entity, long rowId) {
        // After an insert that left the key null, stores the row id SQLite chose, so the in-memory
        // entity and its row share the key.
        entity.setMarqueeId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(YDMarqueeBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMarqueeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YDMarqueeBean entity) {
        // Unlike getKey, this needs a non-null entity. It returns false for an entity that has not
        // been saved and so still has a null key.
        return entity.getMarqueeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type can be changed in place, which updateKeyAfterInsert
        // and the three-argument readEntity do through the setters.
        return true;
    }
    
}
