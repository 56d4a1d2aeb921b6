/*
 * Lazily creates one process-wide database helper and one DAO session over its writable database.
 * getInstance uses double-checked locking on a volatile field. Both lazy getters are synchronized,
 * so concurrent first calls build only one helper and one session.
 */
package com.dravadex.norbedex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.database.GartaroOpenHelper;
import com.dravadex.norbedex.database.dao.DaoMaster;
import com.dravadex.norbedex.database.dao.DaoSession;

public class DaoInstance {
    private static volatile DaoInstance instance = null;
    private DaoSession daoSession;
    GartaroOpenHelper openHelper;

    private void DaoInstance(){

    }

    public static DaoInstance getInstance(){
        if (instance == null){
            //同步加锁
            synchronized (DaoInstance.class){
                if (instance == null){
                    instance = new DaoInstance();
                }
            }

        }
        return instance;
    }

    public synchronized DaoSession getDaoSession(){
        if (daoSession == null){
            // The session is opened through YunApplation.context, but if getOpenHelper already
            // ran, the helper keeps the context it was first given.
            SQLiteDatabase db = getOpenHelper(YunApplation.context).getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();

        }
        return daoSession;
    }

    public synchronized GartaroOpenHelper getOpenHelper(Context context){
        // Only the first context passed here is used; later calls get the same helper whatever
        // context they pass.
        if(openHelper==null){
            openHelper = new GartaroOpenHelper(context);
        }
        return  openHelper;
    }

    public SQLiteDatabase getReadableDatabase(Context context){
        return  getOpenHelper(context).getReadableDatabase();
    }
}
