/*
 * Lazily creates one shared holder of the system AudioManager from the application context, and
 * getInstance fetches the manager again if the field has become null.
 */
package app.common.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioHelper {
    public static AudioHelper instance;

    public AudioManager audioManager;
    public final Context context;

    /**
     * These start at zero and at the normal ringer mode; nothing in this class updates them.
     */
    public int streamVolume = 0;
    public int maxVolume = 0;
    public int ringerMode = AudioManager.RINGER_MODE_NORMAL;

    public AudioHelper(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AudioHelper(context.getApplicationContext());
        }
        // Covers a null from getSystemService in the constructor, or a field cleared elsewhere.
        if (instance.audioManager == null) {
            instance.audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        return instance;
    }
}
