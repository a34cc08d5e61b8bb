// Stand-in for Baidu TTS's SpeechError (the SDK is not served): why an utterance failed.
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
