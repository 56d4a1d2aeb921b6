/*
 * Maps MenuBarBean objects to MENU_BAR_BEAN rows in a table with no primary key, so the key type
 * is Void and getKey, readKey and updateKeyAfterInsert return null while hasKey returns false.
 * Twelve fields are stored in one order shared by the Properties ordinals 0 to 11, createTable,
 * bindValues (ordinal plus one) and readEntity (offset plus ordinal). Text fields are bound only
 * when non-null; int fields are bound every time and their columns are NOT NULL. The id field is
 * an ordinary int column named ID, not a key, and the row id SQLite assigns on insert is not kept.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.MenuBarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENU_BAR_BEAN".
*/
public class MenuBarBeanDao extends AbstractDao<MenuBarBean, Void> {

    public static final String TABLENAME = "MENU_BAR_BEAN";

    /**
     * Properties of entity MenuBarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is name, not an id; no Property in this class has the primary-key flag set.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property PageType = new Property(1, String.class, "pageType", false, "PAGE_TYPE");
        public final static Property PageCode = new Property(2, int.class, "pageCode", false, "PAGE_CODE");
        public final static Property Sequence = new Property(3, int.class, "sequence", false, "SEQUENCE");
        public final static Property ItemOneId = new Property(4, int.class, "itemOneId", false, "ITEM_ONE_ID");
        public final static Property ItemSecondId = new Property(5, int.class, "itemSecondId", false, "ITEM_SECOND_ID");
        public final static Property CategoryCode = new Property(6, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Ico = new Property(8, String.class, "ico", false, "ICO");
        public final static Property NavBarType = new Property(9, int.class, "navBarType", false, "NAV_BAR_TYPE");
        /**
         * The primary-key flag is false and the column is ID, not _id, so this value is stored
         * like any other int and plays no part in getKey or hasKey.
         */
        public final static Property Id = new Property(10, int.class, "id", false, "ID");
        public final static Property OpenType = new Property(11, int.class, "openType", false, "OPEN_TYPE");
    }


    public MenuBarBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MenuBarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY; SQLite still keeps its own hidden rowid per row, but
        // nothing here reads or stores it.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_BAR_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"PAGE_TYPE\" TEXT," + // 1: pageType
                "\"PAGE_CODE\" INTEGER NOT NULL ," + // 2: pageCode
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 3: sequence
                "\"ITEM_ONE_ID\" INTEGER NOT NULL ," + // 4: itemOneId
                "\"ITEM_SECOND_ID\" INTEGER NOT NULL ," + // 5: itemSecondId
                "\"CATEGORY_CODE\" TEXT," + // 6: categoryCode
                "\"URL\" TEXT," + // 7: url
                "\"ICO\" TEXT," + // 8: ico
                "\"NAV_BAR_TYPE\" INTEGER NOT NULL ," + // 9: navBarType
                "\"ID\" INTEGER NOT NULL ," + // 10: id
                "\"OPEN_TYPE\" INTEGER NOT NULL );"); // 11: openType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Leaving ifExists false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_BAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuBarBean entity) {
        // Null text fields are skipped, not bound, so clearing is what turns them into NULL on a
        // reused statement rather than the prior entity's value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(2, pageType);
        }
        // Int fields are bound unconditionally: pageCode (ordinal 2) goes to ?3, and openType
        // (ordinal 11) goes to ?12.
        stmt.bindLong(3, entity.getPageCode());
        stmt.bindLong(4, entity.getSequence());
        stmt.bindLong(5, entity.getItemOneId());
        stmt.bindLong(6, entity.getItemSecondId());
 
        // categoryCode, url and ico take slots ?7 to ?9 and may be left NULL.
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(7, categoryCode);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(9, ico);
        }
        stmt.bindLong(10, entity.getNavBarType());
        // id is bound at ?11 as plain data, matching the eleventh column in createTable.
        stmt.bindLong(11, entity.getId());
        stmt.bindLong(12, entity.getOpenType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuBarBean entity) {
        // Binds the same twelve slots as the DatabaseStatement method above.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(2, pageType);
        }
        stmt.bindLong(3, entity.getPageCode());
        stmt.bindLong(4, entity.getSequence());
        stmt.bindLong(5, entity.getItemOneId());
        stmt.bindLong(6, entity.getItemSecondId());
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(7, categoryCode);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(9, ico);
        }
        stmt.bindLong(10, entity.getNavBarType());
        stmt.bindLong(11, entity.getId());
        stmt.bindLong(12, entity.getOpenType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, and the cursor is not touched.
        return null;
    }    

    @Override
    public MenuBarBean readEntity(Cursor cursor, int offset) {
        // Column position is offset plus ordinal: with offset 0, navBarType comes from column 9
        // and id from column 10.
        MenuBarBean entity = new MenuBarBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pageType
            cursor.getInt(offset + 2), // pageCode
            cursor.getInt(offset + 3), // sequence
            cursor.getInt(offset + 4), // itemOneId
            cursor.getInt(offset + 5), // itemSecondId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ico
            cursor.getInt(offset + 9), // navBarType
            cursor.getInt(offset + 10), // id
            cursor.getInt(offset + 11) // openType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MenuBarBean entity, int offset) {
        // Refills every field of the given object from the row, so none keeps an earlier value.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPageType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageCode(cursor.getInt(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
        entity.setItemOneId(cursor.getInt(offset + 4));
        entity.setItemSecondId(cursor.getInt(offset + 5));
        entity.setCategoryCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIco(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNavBarType(cursor.getInt(offset + 9));
        // The row's ID column sets the id field here, but it is not treated as a key.
        entity.setId(cursor.getInt(offset + 10));
        entity.setOpenType(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MenuBarBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MenuBarBean entity) {
        // Null for any entity, including one whose id field is set.
        return null;
    }

    @Override
    public boolean hasKey(MenuBarBean entity) {
        // The entity has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
