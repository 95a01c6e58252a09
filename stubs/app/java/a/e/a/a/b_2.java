// Stand-in for obfuscated outside code (a.e.a.a.b) that no library can be told from: it keeps the
// application context it is given.
package a.e.a.a;

import android.content.Context;

public class b_2 {

    private static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
