/*
 * Opens the greenDAO database under a fixed file name and upgrades it step by step from an older
 * schema version. onUpgrade enters the switch at the stored old version and then runs every later
 * step down to the final break, each step passing its DAO classes to MigrationHelper. Afterwards
 * createAllTables adds any table that still does not exist, so new tables appear without a
 * migration step.
 */
package com.norbedex.edu.data.database;

import android.content.Context;

import com.dravadex.norbedex.database.dao.CompanyDao;
import com.dravadex.norbedex.database.dao.CourseDao;
import com.dravadex.norbedex.database.dao.DaoMaster;
import com.dravadex.norbedex.database.dao.DownLoadVideoDao;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.database.dao.SchoolDao;
import com.dravadex.norbedex.database.dao.SearchHistoryDao;
import com.dravadex.norbedex.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.norbedex.database.dao.SysConfigServiceDao;
import com.dravadex.norbedex.database.dao.TemplateStyleDao;
import com.dravadex.norbedex.database.dao.TikuDBVersionDao;
import com.dravadex.norbedex.database.dao.TikuTopicConfigDao;
import com.dravadex.norbedex.database.dao.TikuUserExerciseDao;
import com.dravadex.norbedex.database.dao.TikuUserExerciseNetDao;
import com.dravadex.norbedex.database.dao.UserInfoDao;

import org.greenrobot.greendao.database.Database;

public class GartaroOpenHelper extends DaoMaster.DevOpenHelper {
    /**
     * Changing this name would make the helper open a new, empty database file rather than upgrade
     * the existing one.
     */
    private static final String DATABASE_NAME = "gartaro_greendao3.db";
    Context ctx;
    static String YDHXSTRING = "Example Corp";
    public GartaroOpenHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context,DATABASE_NAME, null);
        this.ctx = context;
    }

    /**
     * Called when the stored schema version is lower than the one DaoMaster declares. newVersion
     * is never read, so every upgrade runs from oldVersion to the last case whatever the target
     * is.
     */
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {

        // 按旧版本号逐级向下执行迁移（各 case 有意贯穿）
        switch (oldVersion) {
            // Old versions 10 to 13 share one entry point. For example, oldVersion 12 migrates
            // SysConfigService here and then runs every step from 14 to 48, so that table passes
            // through MigrationHelper again at many later steps.
            case 10:
            case 11:
            case 12:
            case 13:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 14:
                MigrationHelper.migrate(database,TikuDBVersionDao.class,
                        TikuUserExerciseDao.class,
                        TikuUserExerciseNetDao.class);
            case 15:
                MigrationHelper.migrate(database, CompanyDao.class,SchoolDao.class, SearchHistoryDao.class);
            case 16:
                MigrationHelper.migrate(database,TikuTopicConfigDao.class);
            case 17:
                MigrationHelper.migrate(database,UserInfoDao.class
                        ,TemplateStyleDao.class,
                        SysConfigServiceDao.class);
            case 18:
                MigrationHelper.migrate(database,TemplateStyleDao.class);
            case 19:
                MigrationHelper.migrate(database, SysConfigServiceDao.class,TemplateStyleDao.class,SubmitStudyProgressBeanDao.class);
            case 20:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 21:
                MigrationHelper.migrate(database, SysConfigServiceDao.class,TemplateStyleDao.class);
            case 22:
                MigrationHelper.migrate(database, CourseDao.class);
            case 23:
                MigrationHelper.migrate(database, DownLoadVideoDao.class);
            case 24:
                MigrationHelper.migrate(database,SysConfigServiceDao.class);
            case 25:
                MigrationHelper.migrate(database,SysConfigServiceDao.class);
            case 26:
                MigrationHelper.migrate(database,SysConfigServiceDao.class);
            case 27:
                MigrationHelper.migrate(database,SysConfigServiceDao.class);
                // Two classes are migrated in separate calls here, one after the other, rather
                // than in a single call.
                MigrationHelper.migrate(database,SubmitStudyProgressBeanDao.class);
            case 28:
                MigrationHelper.migrate(database,SysConfigServiceDao.class);
                MigrationHelper.migrate(database,SchoolDao.class);
            case 29:
                MigrationHelper.migrate(database,DownLoadVideoDao.class);
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 30:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 31:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 32:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 33:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 34:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 35:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 36:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 37:
                MigrationHelper.migrate(database, DownLoadVideoDao.class);
            case 38:
                MigrationHelper.migrate(database, SubmitStudyProgressBeanDao.class);
                MigrationHelper.migrate(database, MenuBarBeanDao.class);
            case 39:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 40:
                MigrationHelper.migrate(database, UserInfoDao.class);
            case 41:
                MigrationHelper.migrate(database, MenuBarBeanDao.class);
            // Versions 42, 43 and 44 share one step, and 45 and 46 share the next, so any of these
            // entry points runs the same remaining chain.
            case 42:
            case 43:
            case 44:
                MigrationHelper.migrate(database, SysConfigServiceDao.class);
            case 45:
            case 46:
                MigrationHelper.migrate(database,SysConfigServiceDao.class );
            case 47:
                MigrationHelper.migrate(database, TemplateStyleDao.class);
            case 48:
                // This is the last step and the only break. For example, oldVersion 47 migrates
                // TemplateStyle and then SearchHistory. An oldVersion below 10 or above 48 matches
                // no case and goes straight to createAllTables with no migration.
                MigrationHelper.migrate(database, SearchHistoryDao.class);
                break;
        }

        // true means ifNotExists, so tables already present, including the migrated ones, are kept
        // and only missing tables are created.
        DaoMaster.createAllTables(database, true);//创建新的表
    }
}
