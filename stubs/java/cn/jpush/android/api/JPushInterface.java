// Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), which no registry here
// serves (io.github.jpush:jiguang-sdk is the server-side client). A push service, so a plain stand-in:
// it keeps the alias and tags it is given and whether push runs, and deliverMessage hands a message on
// the way the SDK's receivers get one: an ACTION_MESSAGE_RECEIVED broadcast, to this app, with the
// text in EXTRA_MESSAGE.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean sRunning;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    public static void init(Context context) {
        sRunning = true;
    }

    public static void resumePush(Context context) {
        sRunning = true;
    }

    public static boolean isPushStopped(Context context) {
        return !sRunning;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = tags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(tags);
    }

    /** The alias last set (stand-in accessor). */
    public static String getAlias() {
        return sAlias;
    }

    /** The tags last set (stand-in accessor). */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(sTags);
    }

    /** Hands a pushed message to the app's receivers; nothing is delivered while push is stopped. */
    public static boolean deliverMessage(Context context, String message) {
        if (!sRunning) return false;
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message));
        return true;
    }
}
