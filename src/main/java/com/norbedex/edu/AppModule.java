/*
 * Supplies the app-wide singletons for the component: an application Context, the two network
 * managers, a database session, and the course and home-page managers built from them. Dagger
 * fills each method's parameters from the other provide methods here, so requesting a
 * CourseManager first resolves Context, NetManager and DaoSession. Each result is then cached once
 * per component because of @Singleton.
 */
package com.norbedex.edu;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.data.HomePageManager;
import com.norbedex.edu.data.database.GartaroOpenHelper;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoMaster;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private Application         application;
    static  String              YDHXSTRING = "示例机构";


    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Reads the application from YunApplation.getYunApplation(), so this constructor is only
     * usable once that returns the running application; a null there makes provideContext throw
     * NullPointerException.
     */
    @Inject
    public AppModule() {
        this.application = YunApplation.getYunApplation();
    }



    @Provides
    @Singleton
    Context provideContext() {
        // Returning the application context rather than an activity keeps these long-lived
        // singletons from holding on to a single screen.
        return application.getApplicationContext();
    }


    @Provides
    @Singleton
    CourseManager provideCourseManager(Context context, NetManager mNetManager,DaoSession daoSession) {
        return new CourseManager(context, mNetManager, daoSession);
    }


    @Provides
    @Singleton
    HomePageManager provideHomeManager(Context context, NetManager mNetManager) {
        return new HomePageManager(context, mNetManager);
    }


    @Provides
    @Singleton
    NetManager provideNetManager(Context context){
        return new NetManager(context);
    }


    @Provides
    @Singleton
    NetTikuManager provideNetTikuManager(Context context){
        return new NetTikuManager(context);
    }

    @Provides
    @Singleton
    DaoSession provideSession(Context context){
        // Opening the writable database can throw. The error is rethrown with its cause, so
        // whoever requests a DaoSession sees the real failure.
        try{
            GartaroOpenHelper helper = new GartaroOpenHelper(context);
            // The database is opened once here, and because the binding is @Singleton every
            // DaoSession consumer shares this session.
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            return daoSession;
        }catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException("Could not open the database", e);
        }

    }

}
