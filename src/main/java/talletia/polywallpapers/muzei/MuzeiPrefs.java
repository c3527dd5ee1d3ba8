/*
 * Stores the Muzei update interval in a private SharedPreferences file. When nothing has been
 * saved, it defaults to 1000*60*60*24 ms, which is one day.
 */
package talletia.polywallpapers.muzei;

import android.content.Context;
import android.content.SharedPreferences;

public class MuzeiPrefs {

    public static int NETWORK_ANY = 0;
    public static int NETWORK_WIFI = 1;
    private static String KEY_UPDATE = "config_update";
    private static String KEY_NETWORK = "config_network";
    private static String PREFS_NAME = "PolyWallpapers";

    public static int getUpdateInterval(Context context) {
        return getPrefs(context).getInt(KEY_UPDATE, 1000*60*60*24);
    }

    /**
     * Unlike the static getter, this is an instance method, so callers need an object. apply
     * writes the value asynchronously.
     */
    public void setUpdateInterval(Context context, int interval) {
        getPrefs(context).edit().putInt(KEY_UPDATE, interval).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
