/*
 * A single-method interface taking the request code, the result code and the result Intent, which
 * Android may pass as null.
 */
package lifecycle;

import android.content.Intent;

/**
 * A delegate that wants the game activity's results; SdkManager.init registers it by type.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
