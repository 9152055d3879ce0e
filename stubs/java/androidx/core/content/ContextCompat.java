// Stand-in for androidx.core.content.ContextCompat, which Maven serves only as an AAR that cannot
// go on a compile class path: the permission check the app uses.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
