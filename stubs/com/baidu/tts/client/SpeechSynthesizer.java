// Stand-in for Baidu TTS's SpeechSynthesizer (the SDK is not served): hands on to the platform's
// android.speech.tts.TextToSpeech. Utterances are queued in order; the listener hears, per
// utterance and on the main thread, onSynthesizeStart and onSpeechStart when it starts,
// onSpeechProgressChanged as it goes, then onSynthesizeFinish and onSpeechFinish (or onError).
// pause() stops the engine and keeps what was not yet finished; resume() speaks it again.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    public static final int ERROR_ENGINE = -1;

    /** Baidu's speed and pitch run 0 to 15 with 5 as normal; the platform's rate 1.0 is normal. */
    private static final float NORMAL = 5f;

    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinkedList<SpeechSynthesizeBag> pending = new LinkedList<SpeechSynthesizeBag>();
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    private SpeechSynthesizerListener listener;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /** Starts the platform engine; what is queued before it is ready is spoken once it is. */
    public synchronized void setContext(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineReady(status == TextToSpeech.SUCCESS);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String id) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSynthesizeStart(id);
                        listener.onSpeechStart(id);
                    }
                });
            }

            @Override
            public void onRangeStart(final String id, int start, final int end, int frame) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeechProgressChanged(id, end);
                    }
                });
            }

            @Override
            public void onDone(final String id) {
                finished(id);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSynthesizeFinish(id);
                        listener.onSpeechFinish(id);
                    }
                });
            }

            @Override
            public void onError(final String id) {
                finished(id);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(id, new SpeechError(ERROR_ENGINE, "合成失败"));
                    }
                });
            }
        });
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setParam(String key, String value) {
        float level;
        try {
            level = Float.parseFloat(value) / NORMAL;
        } catch (NumberFormatException e) {
            return ERROR_ENGINE;
        }
        // PARAM_SPEAKER picks Baidu's female or male voice; the platform engine keeps its own voice.
        if (tts != null && PARAM_SPEED.equals(key)) {
            tts.setSpeechRate(level);
        } else if (tts != null && PARAM_PITCH.equals(key)) {
            tts.setPitch(level);
        }
        return 0;
    }

    /** The platform engine brings its own voices, so Baidu's model files are not needed. */
    public int loadModel(String speechModelPath, String textModelPath) {
        return 0;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        pending.addAll(bags);
        if (ready && !paused) {
            for (SpeechSynthesizeBag bag : bags) {
                speak(bag);
            }
        }
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public synchronized int resume() {
        paused = false;
        if (ready) {
            for (SpeechSynthesizeBag bag : pending) {
                speak(bag);
            }
        }
        return 0;
    }

    public synchronized int stop() {
        paused = false;
        pending.clear();
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    private synchronized void onEngineReady(boolean ok) {
        ready = ok;
        if (ok) {
            if (!paused) {
                for (SpeechSynthesizeBag bag : pending) {
                    speak(bag);
                }
            }
            return;
        }
        // No engine on the device: every waiting utterance fails, so the player moves on.
        for (final SpeechSynthesizeBag bag : new ArrayList<SpeechSynthesizeBag>(pending)) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onError(bag.getUtteranceId(), new SpeechError(ERROR_ENGINE, "没有语音引擎"));
                }
            });
        }
        pending.clear();
    }

    private void speak(SpeechSynthesizeBag bag) {
        tts.speak(bag.getText(), TextToSpeech.QUEUE_ADD, null, bag.getUtteranceId());
    }

    private synchronized void finished(String id) {
        for (SpeechSynthesizeBag bag : pending) {
            if (bag.getUtteranceId() != null && bag.getUtteranceId().equals(id)) {
                pending.remove(bag);
                return;
            }
        }
    }

    private void deliver(final Runnable callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    callback.run();
                }
            }
        });
    }
}
