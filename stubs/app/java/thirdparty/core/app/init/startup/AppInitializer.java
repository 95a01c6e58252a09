// Stand-in for outside start-up code that no library can be told from: it keeps the application.
package thirdparty.core.app.init.startup;

import android.app.Application;

public class AppInitializer {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
