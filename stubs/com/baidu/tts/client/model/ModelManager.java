// Stand-in for Baidu TTS's ModelManager (the SDK is not served). The platform engine that
// SpeechSynthesizer hands on to keeps its voices on the device, so a model needs no files: the
// server offers each id asked for, "downloading" one fetches nothing (0 of 0 bytes) and makes it
// local, and a local model is always valid.
package com.baidu.tts.client.model;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ModelManager {

    private final Set<String> local = new LinkedHashSet<String>();

    public ModelManager(Context context) {
    }

    public synchronized Future<ModelBags> getLocalModels(Conditions conditions) {
        ModelBags bags = new ModelBags();
        for (String id : local) {
            if (conditions.ids.isEmpty() || conditions.ids.contains(id)) {
                bags.getModelInfos().add(new ModelInfo(id));
            }
        }
        return done(bags);
    }

    public Future<ModelBags> getServerModels(Conditions conditions) {
        ModelBags bags = new ModelBags();
        for (String id : conditions.ids) {
            bags.getModelInfos().add(new ModelInfo(id));
        }
        return done(bags);
    }

    public void download(String modelId, OnDownloadListener listener) {
        synchronized (this) {
            local.add(modelId);
        }
        listener.onStart(modelId);
        listener.onProgress(modelId, 0, 0);
        listener.onFinish(modelId, 0);
    }

    public synchronized boolean isModelValid(String modelId) {
        return local.contains(modelId);
    }

    public String getTextModelFileAbsPath(String modelId) {
        return "";
    }

    public String getSpeechModelFileAbsPath(String modelId) {
        return "";
    }

    private static Future<ModelBags> done(final ModelBags bags) {
        FutureTask<ModelBags> task = new FutureTask<ModelBags>(new Callable<ModelBags>() {
            @Override
            public ModelBags call() {
                return bags;
            }
        });
        task.run();
        return task;
    }
}
