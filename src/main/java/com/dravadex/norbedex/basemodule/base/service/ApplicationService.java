package com.dravadex.norbedex.basemodule.base.service;

import android.app.Application;

/**
 * What a module's application object offers: the hosting Application, and the hook that loads the
 * module's own services once that Application is known.
 */
public interface ApplicationService {

    void loadModuleApplicationService();

    Application getApplication();
}
