// Stand-in for Baidu TTS's Conditions (the SDK is not served): which voice models to list.
package com.baidu.tts.client.model;

import java.util.ArrayList;
import java.util.List;

public class Conditions {

    final List<String> ids = new ArrayList<String>();
    final List<String> genders = new ArrayList<String>();

    public void appendId(String id) {
        ids.add(id);
    }

    public void appendGender(String gender) {
        genders.add(gender);
    }
}
