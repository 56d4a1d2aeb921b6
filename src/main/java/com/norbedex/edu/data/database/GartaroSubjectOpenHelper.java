package com.norbedex.edu.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravadex.norbedex.database.dao.DaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 打开下载解压后的科目题库数据库（绝对路径）。该文件由服务端生成，这里只补建缺少的表，不做升级。
 */
public class GartaroSubjectOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public GartaroSubjectOpenHelper(Context context, String path) {
        super(context, path, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The file already holds the question bank tables; only the ones it lacks are added, so
        // that a DaoMaster session can be opened on it.
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
