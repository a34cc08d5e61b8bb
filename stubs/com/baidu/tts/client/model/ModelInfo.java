// Stand-in for Baidu TTS's ModelInfo (the SDK is not served): one voice model, by its id.
package com.baidu.tts.client.model;

public class ModelInfo {

    private final String serverId;

    ModelInfo(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
