/*
 * Holds the process-wide music switch, a static flag that starts true and that screens read and
 * write directly, and the routine for media item 0, which always throws IOException naming the
 * file.
 */
package settings;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Whether the background music plays, and the bundled item 0 of the media lists.
 */
public final class MusicSettings {
    public static boolean musicOn = true;

    private MusicSettings() {
    }

    /**
     * Item 0 is an encrypted asset of the app's own. No decoder and no asset ship here, so the file
     * stays absent and the call screens show their reload dialog.
     */
    public static void decryptFile(Context context, File file, String key) throws IOException {
        throw new IOException("bundled item 0 is not available: " + file.getName());
    }
}
