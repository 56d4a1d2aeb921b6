/*
 * Declares the contract for a tab that hands out a database session and a network manager.
 */
package com.dravadex.norbedex.view.fragment.component;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

public interface MenuBarTab {
    DaoSession getDaoSession();
    NetManager getNetManager();
}
