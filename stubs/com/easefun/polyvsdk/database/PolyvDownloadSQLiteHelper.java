/*
 * Stand-in for the Polyv VOD SDK's download list (the SDK can't be had): an SQLite table of the
 * downloads the app added, whose progress PolyvDownloader writes as it downloads.
 */
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

public final class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String TABLE = "downloadlist";
    private static PolyvDownloadSQLiteHelper instance;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, "polyv_downloadlist.db", null, 1);
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, title TEXT, duration TEXT, filesize INTEGER,"
                + " bitrate INTEGER NOT NULL, fileType INTEGER NOT NULL, percent INTEGER NOT NULL DEFAULT 0,"
                + " total INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("fileType", info.getFileType());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, "vid = ? AND bitrate = ? AND fileType = ?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** The first download added for vid, or null. */
    public PolyvDownloadInfo getDownloadFileByVid(String vid) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "vid = ?", new String[]{vid}, null, null, "rowid", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PolyvDownloadInfo info = new PolyvDownloadInfo(vid, cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("filesize")), cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")));
            info.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("fileType")));
            info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
            info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
            return info;
        }
    }

    /** Written by PolyvDownloader: the bytes written of the total for a download. */
    public void update(String vid, int bitrate, int fileType, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, "vid = ? AND bitrate = ? AND fileType = ?",
                new String[]{vid, String.valueOf(bitrate), String.valueOf(fileType)});
    }
}
