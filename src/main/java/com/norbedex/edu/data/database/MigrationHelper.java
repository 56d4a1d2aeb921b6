/*
 * Carries table data across a schema change. migrate() walks the given DAO classes in order. A
 * missing table is simply created. An existing one is renamed to a temporary name and its indexes
 * are removed. The table is then created afresh through the DAO's own createTable, and matching
 * columns are copied across in one INSERT … SELECT before the copy is dropped. Column lists come
 * from an empty query on the old table and from the DAO's properties.
 */
package com.norbedex.edu.data.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时迁移表结构：按 DAO 的当前定义重建表，并保留旧表中仍存在的列的数据。
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    /**
     * Each table is renamed, created again from its DAO and filled from the renamed copy. Columns
     * that the old table lacks get NULL, or 0 when the DAO declares them NOT NULL. A table that does
     * not exist yet is only created.
     */
    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            if (!isTableExists(db, tableName)) {
                createTable(db, daoClass);
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // A temporary table left from an earlier run would make the rename below fail, so it
            // is removed first.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
            // Renamed tables keep their index names; createTable runs with ifNotExists false and
            // would fail creating an index whose name is still taken.
            dropIndexes(db, tempTableName);
            createTable(db, daoClass);

            // Names as SQLite reports them, compared below with the DAO's column names
            // case-sensitively.
            List<String> oldColumns = getColumns(db, tempTableName);
            StringBuilder insertColumns = new StringBuilder();
            StringBuilder selectColumns = new StringBuilder();
            for (Property property : daoConfig.properties) {
                String column = "\"" + property.columnName + "\"";
                String value;
                // Example: DAO columns _id (Long), NAME (String), AGE (int); the old table has _id
                // and NAME. The statement becomes INSERT INTO "T" ("_id","NAME","AGE") SELECT
                // "_id","NAME",0 FROM "T_MIGRATION_TEMP"; a missing boxed or String column is left
                // out and gets its column default, NULL unless one is declared.
                if (oldColumns.contains(property.columnName)) {
                    value = column;
                } else if (property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (insertColumns.length() > 0) {
                    insertColumns.append(',');
                    selectColumns.append(',');
                }
                insertColumns.append(column);
                selectColumns.append(value);
            }
            // With no column to copy the rows are not moved, and dropping the copy below discards
            // them.
            if (insertColumns.length() > 0) {
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + insertColumns + ") SELECT "
                        + selectColumns + " FROM \"" + tempTableName + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static boolean isTableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void dropIndexes(Database db, String tableName) {
        List<String> indexes = new ArrayList<>();
        // Only indexes with SQL text are listed; SQLite's automatic ones for PRIMARY KEY or UNIQUE
        // have none and go with their table.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ? AND sql IS NOT NULL",
                new String[]{tableName});
        try {
            while (cursor.moveToNext()) {
                indexes.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String index : indexes) {
            db.execSQL("DROP INDEX \"" + index + "\"");
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows but still gives the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's static createTable(Database, boolean), the same method DaoMaster uses.
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // The method is static, hence the null receiver; passing ifNotExists false works
            // because the table name is free at this point, renamed away or never present.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the table of " + daoClass.getSimpleName(), e);
        }
    }
}
