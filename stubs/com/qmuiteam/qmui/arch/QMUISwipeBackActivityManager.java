// Stand-in for QMUI arch's swipe-back manager (not served here). Its activities are not used by the
// app, so init only keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    static Application application;

    public static void init(Application application) {
        QMUISwipeBackActivityManager.application = application;
    }
}
