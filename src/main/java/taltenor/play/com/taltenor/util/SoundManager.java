/*
 * Plays short tones from a single, lazily made ToneGenerator on the music stream.
 */
package taltenor.play.com.taltenor.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short system tones for game events; the app ships no sound files.
 */
public class SoundManager {
    public static final int SOUND_ACTION = ToneGenerator.TONE_PROP_BEEP;
    private static SoundManager instance;
    /**
     * Volume 50 on ToneGenerator's scale of 0 to 100.
     */
    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void play(int sound) {
        // Each tone lasts 150 ms.
        toneGenerator.startTone(sound, 150);
    }
}
