// Stand-in for LitePal (not served here). The app opens no database through it, so initialize only
// keeps the context that LitePal would use.
package org.litepal;

import android.content.Context;

public class LitePal {
    static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
