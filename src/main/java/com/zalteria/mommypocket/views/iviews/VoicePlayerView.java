/*
 * Audio player callbacks: download and seek progress as ints, load completion with the MarkDTO and
 * its URL, speech end, phone-call state, a loaded tag mark, and stop.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;

public interface VoicePlayerView {

    void updateDownloadProgress(int progress);

    void seekPlay(int progress);

    void loadComplete(MarkDTO markDTO ,String url);

    void updateSeekProgress(int currentPosition);

    void speechComplete();

    void receiveNewPhoneCall(boolean isCallActive);

    void loadTagMarkComplete(DayMarkDTO dayMarkDTO);

    void stopPlay();
}
