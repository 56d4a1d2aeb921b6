/*
 * Maps TemplateStyle objects to rows of the TEMPLATE_STYLE table through greenDAO's AbstractDao.
 * Eight int settings and one nullable text value come before a nullable Long key in the last
 * column. That key is declared AUTOINCREMENT, so a bean saved without an id gets a new one, which
 * updateKeyAfterInsert copies back. bindValues writes fields in column order using 1-based
 * indices, and the readEntity overloads read them back from 0-based cursor offsets. Those orders
 * and the Properties ordinals must match.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.TemplateStyle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPLATE_STYLE".
*/
public class TemplateStyleDao extends AbstractDao<TemplateStyle, Long> {

    /**
     * Must match the quoted literal name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEMPLATE_STYLE";

    /**
     * Properties of entity TemplateStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: indexTemplateStyle is column 0 in the cursor
         * and parameter 1 when binding.
         */
        public final static Property IndexTemplateStyle = new Property(0, int.class, "indexTemplateStyle", false, "INDEX_TEMPLATE_STYLE");
        public final static Property PersonalCenterTemplateStyle = new Property(1, int.class, "personalCenterTemplateStyle", false, "PERSONAL_CENTER_TEMPLATE_STYLE");
        public final static Property ModuleShowFlag = new Property(2, int.class, "moduleShowFlag", false, "MODULE_SHOW_FLAG");
        public final static Property WrapFlag = new Property(3, int.class, "wrapFlag", false, "WRAP_FLAG");
        /**
         * themeColor is the only property other than id whose column accepts NULL.
         */
        public final static Property ThemeColor = new Property(4, String.class, "themeColor", false, "THEME_COLOR");
        public final static Property CourseDetailTemplate = new Property(5, int.class, "courseDetailTemplate", false, "COURSE_DETAIL_TEMPLATE");
        public final static Property PackageDetailTemplate = new Property(6, int.class, "packageDetailTemplate", false, "PACKAGE_DETAIL_TEMPLATE");
        public final static Property TikuDetailTemplate = new Property(7, int.class, "tikuDetailTemplate", false, "TIKU_DETAIL_TEMPLATE");
        public final static Property ClassScheduleTemplate = new Property(8, int.class, "classScheduleTemplate", false, "CLASS_SCHEDULE_TEMPLATE");
        /**
         * The primary key is a nullable Long placed last at position 9, so readKey and readEntity
         * look at offset + 9.
         */
        public final static Property Id = new Property(9, Long.class, "id", true, "_id");
    }


    public TemplateStyleDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true a repeat call does nothing; when it is false, the CREATE fails
        // if TEMPLATE_STYLE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When _id is left NULL on insert, AUTOINCREMENT makes SQLite choose a key above any it
        // has issued before for this table.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_STYLE\" (" +
                "\"INDEX_TEMPLATE_STYLE\" INTEGER NOT NULL ," + // 0: indexTemplateStyle
                "\"PERSONAL_CENTER_TEMPLATE_STYLE\" INTEGER NOT NULL ," + // 1: personalCenterTemplateStyle
                "\"MODULE_SHOW_FLAG\" INTEGER NOT NULL ," + // 2: moduleShowFlag
                "\"WRAP_FLAG\" INTEGER NOT NULL ," + // 3: wrapFlag
                "\"THEME_COLOR\" TEXT," + // 4: themeColor
                "\"COURSE_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 5: courseDetailTemplate
                "\"PACKAGE_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 6: packageDetailTemplate
                "\"TIKU_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 7: tikuDetailTemplate
                "\"CLASS_SCHEDULE_TEMPLATE\" INTEGER NOT NULL ," + // 8: classScheduleTemplate
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 9: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateStyle entity) {
        // Both themeColor and id are bound only when non-null, so the bindings are cleared first;
        // otherwise a reused statement would carry the previous bean's values into those slots.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIndexTemplateStyle());
        stmt.bindLong(2, entity.getPersonalCenterTemplateStyle());
        stmt.bindLong(3, entity.getModuleShowFlag());
        stmt.bindLong(4, entity.getWrapFlag());
 
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            // A null themeColor leaves parameter 5 NULL.
            stmt.bindString(5, themeColor);
        }
        stmt.bindLong(6, entity.getCourseDetailTemplate());
        stmt.bindLong(7, entity.getPackageDetailTemplate());
        stmt.bindLong(8, entity.getTikuDetailTemplate());
        stmt.bindLong(9, entity.getClassScheduleTemplate());
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 10 NULL, so an insert gets a generated key.
            stmt.bindLong(10, id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload exactly; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateStyle entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIndexTemplateStyle());
        stmt.bindLong(2, entity.getPersonalCenterTemplateStyle());
        stmt.bindLong(3, entity.getModuleShowFlag());
        stmt.bindLong(4, entity.getWrapFlag());
 
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(5, themeColor);
        }
        stmt.bindLong(6, entity.getCourseDetailTemplate());
        stmt.bindLong(7, entity.getPackageDetailTemplate());
        stmt.bindLong(8, entity.getTikuDetailTemplate());
        stmt.bindLong(9, entity.getClassScheduleTemplate());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(10, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }    

    @Override
    public TemplateStyle readEntity(Cursor cursor, int offset) {
        // With offset 0, indexTemplateStyle is read from column 0, themeColor from column 4 and id
        // from column 9. The argument order must follow the TemplateStyle constructor.
        TemplateStyle entity = new TemplateStyle(
            cursor.getInt(offset + 0), // indexTemplateStyle
            cursor.getInt(offset + 1), // personalCenterTemplateStyle
            cursor.getInt(offset + 2), // moduleShowFlag
            cursor.getInt(offset + 3), // wrapFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // themeColor
            cursor.getInt(offset + 5), // courseDetailTemplate
            cursor.getInt(offset + 6), // packageDetailTemplate
            cursor.getInt(offset + 7), // tikuDetailTemplate
            cursor.getInt(offset + 8), // classScheduleTemplate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemplateStyle entity, int offset) {
        // Overwrites the fields of an existing bean using the same offsets as the
        // constructor-based readEntity.
        entity.setIndexTemplateStyle(cursor.getInt(offset + 0));
        entity.setPersonalCenterTemplateStyle(cursor.getInt(offset + 1));
        entity.setModuleShowFlag(cursor.getInt(offset + 2));
        entity.setWrapFlag(cursor.getInt(offset + 3));
        entity.setThemeColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseDetailTemplate(cursor.getInt(offset + 5));
        entity.setPackageDetailTemplate(cursor.getInt(offset + 6));
        entity.setTikuDetailTemplate(cursor.getInt(offset + 7));
        entity.setClassScheduleTemplate(cursor.getInt(offset + 8));
        entity.setId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemplateStyle entity, long rowId) {
        // Copies the SQLite-assigned rowId onto the bean so it now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemplateStyle entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemplateStyle entity) {
        // There is no null check here, so the entity must be non-null; a null id means there is no
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates on this table.
        return true;
    }
    
}
