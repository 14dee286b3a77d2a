package zenrivan.amazfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences. Each is -1 while unset.
 */
public class AppChecker {
    private static final String BIP_TYPE = "bipType";
    private static final String APP_CHOICE = "appChoice";
    private static final String REGION = "region";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Stores the watch model picked on the intro slide: 1 Bip, 2 Bip Lite. */
    public void setBipType(Context context, int type) {
        prefs(context).edit().putInt(BIP_TYPE, type).apply();
    }

    /** The stored watch model; 1 (Bip) opens the two-file import. */
    public int getHealthMode(Context context) {
        return prefs(context).getInt(BIP_TYPE, -1);
    }

    /** The saved companion app: 1 Mi Fit, 2 Amazfit. */
    public int getAppChoice(Context context) {
        return prefs(context).getInt(APP_CHOICE, -1);
    }

    public int getRegion(Context context) {
        return prefs(context).getInt(REGION, -1);
    }

    /**
     * The companion app in use: the saved choice when set, else 1 when Mi Fit can be launched, else
     * 2 when Amazfit can, else -1.
     */
    public int getPlatform(Context context) {
        int choice = getAppChoice(context);
        if (choice != -1)
            return choice;
        if (context.getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health") != null)
            return 1;
        if (context.getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null)
            return 2;
        return -1;
    }
}
