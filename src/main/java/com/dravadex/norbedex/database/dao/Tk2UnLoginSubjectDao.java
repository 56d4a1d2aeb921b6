/*
 * Maps Tk2UnLoginSubject objects to TK2_UN_LOGIN_SUBJECT rows for greenDAO's AbstractDao, which
 * calls these hooks to insert, update, load and refresh. Every field has one fixed position:
 * Properties ordinal n is column n in createTable, bind index n+1 in both bindValues overloads and
 * cursor column offset+n in the readers. Besides integer columns it carries one REAL (score) and
 * one nullable TEXT (name), each needing the matching bind call and getter. The key SQLite assigns
 * on insert comes back through updateKeyAfterInsert.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TK2_UN_LOGIN_SUBJECT".
*/
public class Tk2UnLoginSubjectDao extends AbstractDao<Tk2UnLoginSubject, Long> {

    /**
     * Has to agree with the name embedded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TK2_UN_LOGIN_SUBJECT";

    /**
     * Properties of entity Tk2UnLoginSubject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The four id fields are long, so they are written with bindLong and read with getLong
         * without narrowing.
         */
        public final static Property SubjectId = new Property(1, long.class, "subjectId", false, "SUBJECT_ID");
        public final static Property PaperId = new Property(2, long.class, "paperId", false, "PAPER_ID");
        public final static Property ChapterId = new Property(3, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property SectionId = new Property(4, long.class, "sectionId", false, "SECTION_ID");
        public final static Property ExerciseType = new Property(5, int.class, "exerciseType", false, "EXERCISE_TYPE");
        public final static Property ExerciseSatus = new Property(6, int.class, "exerciseSatus", false, "EXERCISE_SATUS");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property FinishCount = new Property(8, int.class, "finishCount", false, "FINISH_COUNT");
        /**
         * A double, stored in a REAL column and moved with bindDouble and getDouble rather than
         * the long calls used elsewhere.
         */
        public final static Property Score = new Property(9, double.class, "score", false, "SCORE");
        public final static Property CostTime = new Property(10, long.class, "costTime", false, "COST_TIME");
    }


    public Tk2UnLoginSubjectDao(DaoConfig config) {
        super(config);
    }
    
    public Tk2UnLoginSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true skips creating a table that already exists; false makes execSQL fail in
        // that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted highest row; NAME is the only column that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TK2_UN_LOGIN_SUBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 1: subjectId
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 2: paperId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"SECTION_ID\" INTEGER NOT NULL ," + // 4: sectionId
                "\"EXERCISE_TYPE\" INTEGER NOT NULL ," + // 5: exerciseType
                "\"EXERCISE_SATUS\" INTEGER NOT NULL ," + // 6: exerciseSatus
                "\"NAME\" TEXT," + // 7: name
                "\"FINISH_COUNT\" INTEGER NOT NULL ," + // 8: finishCount
                "\"SCORE\" REAL NOT NULL ," + // 9: score
                "\"COST_TIME\" INTEGER NOT NULL );"); // 10: costTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TK2_UN_LOGIN_SUBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tk2UnLoginSubject entity) {
        // Clearing first is what stores NULL for a null id or name, since those are skipped below
        // rather than bound; otherwise the reused statement would keep the previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSubjectId());
        stmt.bindLong(3, entity.getPaperId());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getSectionId());
        // exerciseType and exerciseSatus are ints widened to long; their ordinals 5 and 6 give
        // bind indexes 6 and 7.
        stmt.bindLong(6, entity.getExerciseType());
        stmt.bindLong(7, entity.getExerciseSatus());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getFinishCount());
        // score has ordinal 9, hence bind index 10; e.g. 87.5 is stored as REAL 87.5.
        stmt.bindDouble(10, entity.getScore());
        stmt.bindLong(11, entity.getCostTime());
    }

    /**
     * Applies the same bindings to the framework SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tk2UnLoginSubject entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSubjectId());
        stmt.bindLong(3, entity.getPaperId());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getSectionId());
        stmt.bindLong(6, entity.getExerciseType());
        stmt.bindLong(7, entity.getExerciseSatus());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getFinishCount());
        stmt.bindDouble(10, entity.getScore());
        stmt.bindLong(11, entity.getCostTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tk2UnLoginSubject readEntity(Cursor cursor, int offset) {
        // Pulls each column from offset plus its ordinal, using the getter that matches its type:
        // with offset 0, score is getDouble(9) and costTime is getLong(10). Only id and name are
        // checked for NULL.
        Tk2UnLoginSubject entity = new Tk2UnLoginSubject(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // subjectId
            cursor.getLong(offset + 2), // paperId
            cursor.getLong(offset + 3), // chapterId
            cursor.getLong(offset + 4), // sectionId
            cursor.getInt(offset + 5), // exerciseType
            cursor.getInt(offset + 6), // exerciseSatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8), // finishCount
            cursor.getDouble(offset + 9), // score
            cursor.getLong(offset + 10) // costTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tk2UnLoginSubject entity, int offset) {
        // Updates an existing object in place using the same positions and getters as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.getLong(offset + 1));
        entity.setPaperId(cursor.getLong(offset + 2));
        entity.setChapterId(cursor.getLong(offset + 3));
        entity.setSectionId(cursor.getLong(offset + 4));
        entity.setExerciseType(cursor.getInt(offset + 5));
        entity.setExerciseSatus(cursor.getInt(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFinishCount(cursor.getInt(offset + 8));
        entity.setScore(cursor.getDouble(offset + 9));
        entity.setCostTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tk2UnLoginSubject entity, long rowId) {
        // The rowid returned by the insert is the key itself, since _id aliases the rowid; e.g.
        // rowid 12 becomes id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tk2UnLoginSubject entity) {
        // Returns null for a null entity, unlike hasKey.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tk2UnLoginSubject entity) {
        // Dereferences the entity, so it must be non-null; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true since the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity need.
        return true;
    }
    
}
