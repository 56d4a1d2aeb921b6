/*
 * Persists UserInfo objects in the USER_INFO table, which has userId as its _id primary key,
 * eleven nullable text columns and five NOT NULL numeric columns. The AbstractDao base calls
 * createTable and dropTable for the schema, bindValues when it fills insert or update statements,
 * readKey and readEntity when it turns cursor rows into objects, and updateKeyAfterInsert after an
 * insert. Every method addresses columns by the same 0 to 16 ordering as Properties and
 * createTable. Adding, removing or reordering a field therefore means changing all of them
 * together.
 */
package com.dravadex.norbedex.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.norbedex.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field is userId rather than id, yet it still maps to column _id, so getKey,
         * hasKey and updateKeyAfterInsert go through getUserId and setUserId.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property HeadPicMax = new Property(7, String.class, "headPicMax", false, "HEAD_PIC_MAX");
        public final static Property UserSign = new Property(8, String.class, "userSign", false, "USER_SIGN");
        public final static Property HkAddress = new Property(9, String.class, "hkAddress", false, "HK_ADDRESS");
        public final static Property IdentityId = new Property(10, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property IdentityTypeCode = new Property(11, String.class, "identityTypeCode", false, "IDENTITY_TYPE_CODE");
        /**
         * Ordinals 12 to 16 use primitive types, which is why their columns are declared NOT NULL
         * and the binders write them without a null check.
         */
        public final static Property IntegralRemaining = new Property(12, int.class, "integralRemaining", false, "INTEGRAL_REMAINING");
        public final static Property Recharge = new Property(13, double.class, "recharge", false, "RECHARGE");
        /**
         * A primitive boolean stored as an INTEGER holding 1 or 0; readEntity turns any non-zero
         * value back into true.
         */
        public final static Property UpdateInfo = new Property(14, boolean.class, "updateInfo", false, "UPDATE_INFO");
        public final static Property StuId = new Property(15, long.class, "stuId", false, "STU_ID");
        public final static Property VipFlag = new Property(16, int.class, "vipFlag", false, "VIP_FLAG");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. An insert
        // without userId normally gets one more than the current largest rowid, and the id of a
        // deleted last row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"NAME\" TEXT," + // 3: name
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"EMAIL\" TEXT," + // 6: email
                "\"HEAD_PIC_MAX\" TEXT," + // 7: headPicMax
                "\"USER_SIGN\" TEXT," + // 8: userSign
                "\"HK_ADDRESS\" TEXT," + // 9: hkAddress
                "\"IDENTITY_ID\" TEXT," + // 10: identityId
                "\"IDENTITY_TYPE_CODE\" TEXT," + // 11: identityTypeCode
                "\"INTEGRAL_REMAINING\" INTEGER NOT NULL ," + // 12: integralRemaining
                "\"RECHARGE\" REAL NOT NULL ," + // 13: recharge
                "\"UPDATE_INFO\" INTEGER NOT NULL ," + // 14: updateInfo
                "\"STU_ID\" INTEGER NOT NULL ," + // 15: stuId
                "\"VIP_FLAG\" INTEGER NOT NULL );"); // 16: vipFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters because null text fields below are skipped; without it a reused
        // statement would keep the previous user's values in those positions.
        stmt.clearBindings();
 
        // Each nullable field binds at its ordinal plus one, and only when set. For example,
        // userId with ordinal 0 binds at 1, and username with ordinal 1 binds at 2. An unset field
        // stays NULL after the clear above.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
 
        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(8, headPicMax);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(9, userSign);
        }
 
        String hkAddress = entity.getHkAddress();
        if (hkAddress != null) {
            stmt.bindString(10, hkAddress);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(11, identityId);
        }
 
        String identityTypeCode = entity.getIdentityTypeCode();
        if (identityTypeCode != null) {
            stmt.bindString(12, identityTypeCode);
        }
        // Primitive fields are always bound: integralRemaining is widened from int to long,
        // recharge goes in as a REAL, and updateInfo becomes 1 or 0.
        stmt.bindLong(13, entity.getIntegralRemaining());
        stmt.bindDouble(14, entity.getRecharge());
        stmt.bindLong(15, entity.getUpdateInfo() ? 1L: 0L);
        // stuId is already a long; vipFlag on the next line is an int widened like
        // integralRemaining.
        stmt.bindLong(16, entity.getStuId());
        stmt.bindLong(17, entity.getVipFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; both must
        // keep the same positions and null handling.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
 
        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(8, headPicMax);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(9, userSign);
        }
 
        String hkAddress = entity.getHkAddress();
        if (hkAddress != null) {
            stmt.bindString(10, hkAddress);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(11, identityId);
        }
 
        String identityTypeCode = entity.getIdentityTypeCode();
        if (identityTypeCode != null) {
            stmt.bindString(12, identityTypeCode);
        }
        // Same order and positions as above: parameters 13 to 17 carry ordinals 12 to 16.
        stmt.bindLong(13, entity.getIntegralRemaining());
        stmt.bindDouble(14, entity.getRecharge());
        stmt.bindLong(15, entity.getUpdateInfo() ? 1L: 0L);
        stmt.bindLong(16, entity.getStuId());
        stmt.bindLong(17, entity.getVipFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at offset + 0; a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds the object with its 17-argument constructor in column order. NULL text columns
        // become null, while numeric columns are read directly. For example, a stored UPDATE_INFO
        // of 1 gives true, and a RECHARGE of 2.5 comes back as the double 2.5.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headPicMax
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userSign
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hkAddress
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // identityId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // identityTypeCode
            cursor.getInt(offset + 12), // integralRemaining
            cursor.getDouble(offset + 13), // recharge
            cursor.getShort(offset + 14) != 0, // updateInfo
            cursor.getLong(offset + 15), // stuId
            cursor.getInt(offset + 16) // vipFlag
        );
        // The new instance is returned to the caller; nothing here registers it anywhere.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, so a column left NULL
        // clears the matching text field to null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadPicMax(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserSign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHkAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdentityId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIdentityTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Numeric columns are read without an isNull check because the schema declares them NOT
        // NULL.
        entity.setIntegralRemaining(cursor.getInt(offset + 12));
        entity.setRecharge(cursor.getDouble(offset + 13));
        // getShort(...) != 0 turns the stored flag back into a boolean, mirroring the 1 or 0
        // written by the binders.
        entity.setUpdateInfo(cursor.getShort(offset + 14) != 0);
        entity.setStuId(cursor.getLong(offset + 15));
        entity.setVipFlag(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Stores the row id SQLite assigned in userId, so later updates and hasKey see the entity
        // as keyed.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            // A null entity yields null instead of an exception; otherwise the result is userId,
            // which may itself be null before an insert.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Calls getUserId without a null check, so callers must pass a non-null entity.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
