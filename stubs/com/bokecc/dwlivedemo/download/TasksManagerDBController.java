// Stand-in for the CC live SDK demo module's replay download store
// (com.bokecc.dwlivedemo.download), which the tree doesn't hold: one SQLite table of DownLoadBean
// records, keyed by package URL.
package com.bokecc.dwlivedemo.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksManagerDBController extends SQLiteOpenHelper {

    private static final String TABLE = "replay_download";

    TasksManagerDBController(Context context) {
        super(context, "cc_replay_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, id INTEGER, lesson_id INTEGER, room_id TEXT,"
                + " path TEXT, task_status INTEGER, progress INTEGER, total INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored record of a package URL, or null. */
    public synchronized DownLoadBean getDownLoadBeanByUrl(String url) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            DownLoadBean bean = new DownLoadBean();
            bean.setUrl(url);
            bean.setId(c.getInt(c.getColumnIndexOrThrow("id")));
            bean.setLessonId(c.getLong(c.getColumnIndexOrThrow("lesson_id")));
            bean.setRoomId(c.getString(c.getColumnIndexOrThrow("room_id")));
            bean.setPath(c.getString(c.getColumnIndexOrThrow("path")));
            bean.setTaskStatus(c.getInt(c.getColumnIndexOrThrow("task_status")));
            bean.setProgress(c.getLong(c.getColumnIndexOrThrow("progress")));
            bean.setTotal(c.getLong(c.getColumnIndexOrThrow("total")));
            return bean;
        }
    }

    synchronized void save(DownLoadBean bean) {
        ContentValues values = new ContentValues();
        values.put("url", bean.getUrl());
        values.put("id", bean.getId());
        values.put("lesson_id", bean.getLessonId());
        values.put("room_id", bean.getRoomId());
        values.put("path", bean.getPath());
        values.put("task_status", bean.getTaskStatus());
        values.put("progress", bean.getProgress());
        values.put("total", bean.getTotal());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void delete(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }
}
