// Stand-in for Baidu TTS's ModelBags (the SDK is not served): a list of voice models.
package com.baidu.tts.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelBags {

    private final List<ModelInfo> modelInfos = new ArrayList<ModelInfo>();

    public List<ModelInfo> getModelInfos() {
        return modelInfos;
    }
}
