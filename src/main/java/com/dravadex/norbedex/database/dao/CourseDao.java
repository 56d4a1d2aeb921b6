/*
 * Maps Course objects to the seventeen-column COURSE table for greenDAO's AbstractDao, which
 * performs inserts, updates, loads and deletes and calls back into the overrides here. Apart from
 * the key, every field is a boxed Long, Double, Integer or String, so each column is nullable and
 * each field is written or read only after a null check. bindValues sends fields to parameters 1
 * to 17 and readEntity takes them from columns offset to offset+16. Properties, CREATE TABLE and
 * both methods share one order, so a new column must be added to all four.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE".
*/
public class CourseDao extends AbstractDao<Course, Long> {

    /**
     * The table name is also spelled out in the create and drop statements, which must change
     * together with it.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset+n and bound to statement parameter n+1; for
         * example meetFlag, ordinal 16, is read at offset+16 and bound to parameter 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * classTypeId is a boxed Long like the key and is bound with bindLong and read with
         * getLong, so its full 64-bit range survives the round trip.
         */
        public final static Property ClassTypeId = new Property(1, Long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Prices are boxed Doubles stored in REAL columns, so a missing price stays null rather
         * than becoming 0.0.
         */
        public final static Property OriginalPrice = new Property(3, Double.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property RealPrice = new Property(4, Double.class, "realPrice", false, "REAL_PRICE");
        /**
         * The Integer properties from itemOneId to meetFlag sit in INTEGER columns, which SQLite
         * stores as up to 64-bit integers; they are read back with getInt to fit the Java field
         * type.
         */
        public final static Property ItemOneId = new Property(5, Integer.class, "itemOneId", false, "ITEM_ONE_ID");
        public final static Property ItemSecondId = new Property(6, Integer.class, "itemSecondId", false, "ITEM_SECOND_ID");
        public final static Property Cover = new Property(7, String.class, "cover", false, "COVER");
        public final static Property BuyNums = new Property(8, Integer.class, "buyNums", false, "BUY_NUMS");
        public final static Property FaceFlag = new Property(9, Integer.class, "faceFlag", false, "FACE_FLAG");
        public final static Property LiveFlag = new Property(10, Integer.class, "liveFlag", false, "LIVE_FLAG");
        public final static Property VideoFlag = new Property(11, Integer.class, "videoFlag", false, "VIDEO_FLAG");
        public final static Property RemoteFlag = new Property(12, Integer.class, "remoteFlag", false, "REMOTE_FLAG");
        public final static Property CourseNum = new Property(13, Integer.class, "courseNum", false, "COURSE_NUM");
        public final static Property ComId = new Property(14, Integer.class, "comId", false, "COM_ID");
        public final static Property MemberFlag = new Property(15, Integer.class, "memberFlag", false, "MEMBER_FLAG");
        public final static Property MeetFlag = new Property(16, Integer.class, "meetFlag", false, "MEET_FLAG");
    }


    public CourseDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true adds IF NOT EXISTS, making repeated creation a no-op when
        // COURSE already exists; with false, a second call fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, and no other column has NOT NULL, so
        // any field except the key may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASS_TYPE_ID\" INTEGER," + // 1: classTypeId
                "\"NAME\" TEXT," + // 2: name
                "\"ORIGINAL_PRICE\" REAL," + // 3: originalPrice
                "\"REAL_PRICE\" REAL," + // 4: realPrice
                "\"ITEM_ONE_ID\" INTEGER," + // 5: itemOneId
                "\"ITEM_SECOND_ID\" INTEGER," + // 6: itemSecondId
                "\"COVER\" TEXT," + // 7: cover
                "\"BUY_NUMS\" INTEGER," + // 8: buyNums
                "\"FACE_FLAG\" INTEGER," + // 9: faceFlag
                "\"LIVE_FLAG\" INTEGER," + // 10: liveFlag
                "\"VIDEO_FLAG\" INTEGER," + // 11: videoFlag
                "\"REMOTE_FLAG\" INTEGER," + // 12: remoteFlag
                "\"COURSE_NUM\" INTEGER," + // 13: courseNum
                "\"COM_ID\" INTEGER," + // 14: comId
                "\"MEMBER_FLAG\" INTEGER," + // 15: memberFlag
                "\"MEET_FLAG\" INTEGER);"); // 16: meetFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop also succeeds when the table is absent; either way, all
        // stored course rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Reset every parameter first: up to sixteen optional fields are skipped when null, so a
        // reused statement would otherwise keep stale values from the previous course in those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound so SQLite assigns the row id; a non-null id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long classTypeId = entity.getClassTypeId();
        if (classTypeId != null) {
            stmt.bindLong(2, classTypeId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            // Prices go through bindDouble, so the REAL columns receive the exact double value
            // held by the Double.
            stmt.bindDouble(4, originalPrice);
        }
 
        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(5, realPrice);
        }
 
        Integer itemOneId = entity.getItemOneId();
        if (itemOneId != null) {
            // Integer values widen to long for bindLong; e.g. itemOneId 42 is bound as 42L.
            stmt.bindLong(6, itemOneId);
        }
 
        Integer itemSecondId = entity.getItemSecondId();
        if (itemSecondId != null) {
            stmt.bindLong(7, itemSecondId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        Integer buyNums = entity.getBuyNums();
        if (buyNums != null) {
            stmt.bindLong(9, buyNums);
        }
 
        Integer faceFlag = entity.getFaceFlag();
        if (faceFlag != null) {
            stmt.bindLong(10, faceFlag);
        }
 
        Integer liveFlag = entity.getLiveFlag();
        if (liveFlag != null) {
            stmt.bindLong(11, liveFlag);
        }
 
        Integer videoFlag = entity.getVideoFlag();
        if (videoFlag != null) {
            stmt.bindLong(12, videoFlag);
        }
 
        Integer remoteFlag = entity.getRemoteFlag();
        if (remoteFlag != null) {
            stmt.bindLong(13, remoteFlag);
        }
 
        Integer courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindLong(14, courseNum);
        }
 
        Integer comId = entity.getComId();
        if (comId != null) {
            stmt.bindLong(15, comId);
        }
 
        Integer memberFlag = entity.getMemberFlag();
        if (memberFlag != null) {
            stmt.bindLong(16, memberFlag);
        }
 
        Integer meetFlag = entity.getMeetFlag();
        if (meetFlag != null) {
            // meetFlag is the last property, ordinal 16, hence parameter 17; a new column must
            // follow it here and in both readEntity methods.
            stmt.bindLong(17, meetFlag);
        }
    }

    /**
     * This repeats the DatabaseStatement binding for Android's SQLiteStatement; the two overloads
     * must stay identical in parameter numbers and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long classTypeId = entity.getClassTypeId();
        if (classTypeId != null) {
            stmt.bindLong(2, classTypeId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Double originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindDouble(4, originalPrice);
        }
 
        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(5, realPrice);
        }
 
        Integer itemOneId = entity.getItemOneId();
        if (itemOneId != null) {
            stmt.bindLong(6, itemOneId);
        }
 
        Integer itemSecondId = entity.getItemSecondId();
        if (itemSecondId != null) {
            stmt.bindLong(7, itemSecondId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        Integer buyNums = entity.getBuyNums();
        if (buyNums != null) {
            stmt.bindLong(9, buyNums);
        }
 
        Integer faceFlag = entity.getFaceFlag();
        if (faceFlag != null) {
            stmt.bindLong(10, faceFlag);
        }
 
        Integer liveFlag = entity.getLiveFlag();
        if (liveFlag != null) {
            stmt.bindLong(11, liveFlag);
        }
 
        Integer videoFlag = entity.getVideoFlag();
        if (videoFlag != null) {
            stmt.bindLong(12, videoFlag);
        }
 
        Integer remoteFlag = entity.getRemoteFlag();
        if (remoteFlag != null) {
            stmt.bindLong(13, remoteFlag);
        }
 
        Integer courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindLong(14, courseNum);
        }
 
        Integer comId = entity.getComId();
        if (comId != null) {
            stmt.bindLong(15, comId);
        }
 
        Integer memberFlag = entity.getMemberFlag();
        if (memberFlag != null) {
            stmt.bindLong(16, memberFlag);
        }
 
        Integer meetFlag = entity.getMeetFlag();
        if (meetFlag != null) {
            stmt.bindLong(17, meetFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there yields null rather than the 0 that
        // getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // Every column, the key included, is checked with isNull before it is read, because getInt
        // or getDouble on a NULL cell returns 0 and would turn a missing value into a real number;
        // e.g. a NULL ORIGINAL_PRICE becomes a null originalPrice, not 0.0.
        Course entity = new Course(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // classTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // originalPrice
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // realPrice
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // itemOneId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // itemSecondId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cover
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // buyNums
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // faceFlag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // liveFlag
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // videoFlag
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // remoteFlag
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // courseNum
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // comId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // memberFlag
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // meetFlag
        );
        // Each call returns a new instance; the in-place overload below serves callers that reuse
        // an object.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Fills an existing Course in place from the same columns, overwriting all seventeen
        // fields, and sets a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassTypeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalPrice(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setRealPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setItemOneId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setItemSecondId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBuyNums(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFaceFlag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLiveFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVideoFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRemoteFlag(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCourseNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setComId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMemberFlag(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMeetFlag(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id has its key
        // afterwards and can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Course entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Course entity) {
        // This dereferences entity without a check, so the argument must not be null; true means
        // the key is already set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
