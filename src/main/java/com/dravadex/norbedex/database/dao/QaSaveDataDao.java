/*
 * Maps QaSaveData objects to rows of the QA_SAVE_DATA SQLite table through greenDAO's AbstractDao,
 * with a Long key held in the _id column. The Properties ordinals, the column order in
 * createTable, the parameter indexes in both bindValues overloads and the cursor offsets in
 * readKey and readEntity all describe one column layout, so a change to any of them has to be made
 * in all of them. On insert the base class binds the entity and runs the statement, then calls
 * updateKeyAfterInsert to copy the new row id back onto the object.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.QaSaveData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QA_SAVE_DATA".
*/
public class QaSaveDataDao extends AbstractDao<QaSaveData, Long> {

    public static final String TABLENAME = "QA_SAVE_DATA";

    /**
     * Properties of entity QaSaveData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, primary-key flag and
         * SQL column name; ordinal n is bound at parameter n+1 and read at cursor offset+n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Paths = new Property(2, String.class, "paths", false, "PATHS");
        /**
         * Declared as primitive int, so the column is NOT NULL and the value is bound and read
         * without a null check; the same holds for CourseFlag.
         */
        public final static Property ClassifyId = new Property(3, int.class, "classifyId", false, "CLASSIFY_ID");
        public final static Property CourseFlag = new Property(4, int.class, "courseFlag", false, "COURSE_FLAG");
        public final static Property CourseName = new Property(5, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Label = new Property(6, String.class, "label", false, "LABEL");
        public final static Property QuestionTitle = new Property(7, String.class, "questionTitle", false, "QUESTION_TITLE");
        public final static Property QuestionDesc = new Property(8, String.class, "questionDesc", false, "QUESTION_DESC");
    }


    public QaSaveDataDao(DaoConfig config) {
        super(config);
    }
    
    public QaSaveDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets schema setup run against a database that already has the table
        // without an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QA_SAVE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"PATHS\" TEXT," + // 2: paths
                "\"CLASSIFY_ID\" INTEGER NOT NULL ," + // 3: classifyId
                "\"COURSE_FLAG\" INTEGER NOT NULL ," + // 4: courseFlag
                "\"COURSE_NAME\" TEXT," + // 5: courseName
                "\"LABEL\" TEXT," + // 6: label
                "\"QUESTION_TITLE\" TEXT," + // 7: questionTitle
                "\"QUESTION_DESC\" TEXT);"); // 8: questionDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QA_SAVE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QaSaveData entity) {
        // Clearing first makes every parameter not bound below read as NULL, so a null field in
        // this entity cannot pick up a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, so SQLite picks the key on insert; AUTOINCREMENT keeps
            // it from reusing ids of deleted rows.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(3, paths);
        }
        stmt.bindLong(4, entity.getClassifyId());
        stmt.bindLong(5, entity.getCourseFlag());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(8, questionTitle);
        }
 
        String questionDesc = entity.getQuestionDesc();
        if (questionDesc != null) {
            // questionDesc has ordinal 8, so it goes to parameter 9, the ninth and last column.
            stmt.bindString(9, questionDesc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QaSaveData entity) {
        // Same binding as the DatabaseStatement overload but for Android's own SQLiteStatement;
        // the two must stay identical or rows written through one path would differ from the
        // other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(3, paths);
        }
        stmt.bindLong(4, entity.getClassifyId());
        stmt.bindLong(5, entity.getCourseFlag());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(8, questionTitle);
        }
 
        String questionDesc = entity.getQuestionDesc();
        if (questionDesc != null) {
            stmt.bindString(9, questionDesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, so it sits at offset + 0; a NULL there
        // yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QaSaveData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code reads a
        // plain query from 0 or this table's part of a wider row; constructor arguments follow
        // ordinal order.
        QaSaveData entity = new QaSaveData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paths
            cursor.getInt(offset + 3), // classifyId
            cursor.getInt(offset + 4), // courseFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courseName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // label
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // questionTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // questionDesc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QaSaveData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaths(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns go straight to getInt with no isNull test, since the setters take
        // primitives.
        entity.setClassifyId(cursor.getInt(offset + 3));
        entity.setCourseFlag(cursor.getInt(offset + 4));
        entity.setCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestionTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuestionDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QaSaveData entity, long rowId) {
        // Writes the row id SQLite assigned back onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QaSaveData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QaSaveData entity) {
        // True only once an id is set, by the caller or by updateKeyAfterInsert; unlike getKey
        // this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable, so the base class may change them in place, as
        // updateKeyAfterInsert does when it sets the id after insert.
        return true;
    }
    
}
