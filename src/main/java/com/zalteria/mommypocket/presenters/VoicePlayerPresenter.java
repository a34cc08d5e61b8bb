/*
 * Drives the voice player: it keeps static snapshots of the user's saved marks and of a tag's
 * marks, picks the next or a random entry from them when speech ends or the user skips, and
 * fetches that entry's HTML over REST when it is flagged as analysed. Fetch results arrive as bus
 * events on the two @Subscribe handlers, which pass the chosen entry and its content to the view.
 * It also relays phone call state, seek-bar moves and synthesizer finish or error to the view, and
 * plays a short cue before switching items. Offline voice models are downloaded and loaded, with
 * the combined download progress reported to the view. Next or random selection does nothing until
 * the static lists have been filled by the save methods.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelInfo;
import com.baidu.tts.client.model.ModelManager;
import com.baidu.tts.client.model.OnDownloadListener;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkUpdateUtil;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.custom_views.voice.VoicePlayer;
import com.zalteria.mommypocket.views.custom_views.voice.VoicePlayerController;
import com.zalteria.mommypocket.views.iviews.VoicePlayerView;
import com.zalteria.mommypocket.views.responses.DiscoveryViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class VoicePlayerPresenter extends Presenter{
    /**
     * Used to load the cue sound, read the saved voice gender and check network state.
     */
    private Context context;
    private MarkRestSource markRestSource;
    private VoicePlayerView voicePlayerView;
    private SpeechSynthesizer speechSynthesizer;
    private ModelManager mModelManager;

    /**
     * Static, so the snapshots are shared by every presenter instance; they are written on a
     * worker thread by the static save methods and read by the next and random pickers.
     */
    public static List<MarkDTO> currentMyMarkList = new ArrayList<>();
    public static List<DayMarkDTO> currentMarkList = new ArrayList<>();

    public SoundPool soundPool;
    public int soundId;
    /**
     * Holds the last chosen entry between calls, because the asynchronous content response is
     * matched to whatever entry this field names when the response arrives.
     */
    public MarkDTO nextMark;
    public DayMarkDTO nextTagMark;
    /**
     * Used for both the left and the right channel of the cue sound, on SoundPool's 0 to 1 scale.
     */
    public float volume = 0.9f;
    public PhoneStateListener phoneStateListener;

    public VoicePlayerPresenter(VoicePlayerView voicePlayerView, Context context, SpeechSynthesizer speechSynthesizer){
        this.voicePlayerView = voicePlayerView;
        this.context = context;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.speechSynthesizer = speechSynthesizer;
        SpeechListener speechListener = new SpeechListener();
        // Registering here means every speech end or error reaches the view through
        // speechComplete.
        speechSynthesizer.setSpeechSynthesizerListener(speechListener);
        // 模型
        mModelManager = ZalteriaApplication.mModelManager;

        // Allows at most two streams at once on the music stream; the last argument is the
        // sample-rate quality value.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,5);
        // SoundPool loads asynchronously, so a play request made before loading finishes may stay
        // silent.
        soundId = soundPool.load(context, R.raw.play_next,1);
        phoneStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Ringing and off-hook both report true and idle reports false, so the view is
                // told a call is in progress from the first ring until the line is idle again.
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //通话中
                        voicePlayerView.receiveNewPhoneCall(true);
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        //空闲
                        voicePlayerView.receiveNewPhoneCall(false);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        //来电响铃
                        voicePlayerView.receiveNewPhoneCall(true);
                        break;
                }
            }
        };
    }


    /**
     * Pair with stopCallStateListen; any exception raised while registering is printed and
     * ignored, so call-state events may simply never arrive.
     */
    public void startCallStateListen(){
        TelephonyManager telephonyManager = (TelephonyManager) ZalteriaApplication.getContext().getSystemService(Service.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    public void stopCallStateListen(){
        TelephonyManager telephonyManager = (TelephonyManager) ZalteriaApplication.getContext().getSystemService(Service.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            try {
                // LISTEN_NONE unregisters this listener, ending the call-state callbacks to the
                // view.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only speech finish and error are acted on, and both call speechComplete, so the view moves
     * on the same way whether speech ended normally or failed.
     */
    public class SpeechListener implements SpeechSynthesizerListener {

        @Override
        public void onSynthesizeStart(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

        @Override
        public void onSynthesizeFinish(String s) {

        }

        @Override
        public void onSpeechStart(String s) {

        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {

        }

        @Override
        public void onSpeechFinish(String s) {
            voicePlayerView.speechComplete();
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            voicePlayerView.speechComplete();
            LogUtil.e("错误" + speechError.description);
        }
    }

    public void saveCurrentMyMarkListQuery(){
        // Only posts a request on the UI bus and does not change currentMyMarkList itself.
        BusProvider.getUiBusInstance().post(new MarkViewResponse.SaveCurrentMyMarkListResponse());
    }

    /**
     * 把我的收藏当前查询的list进行保存
     */
    public static void saveCurrentMarkList(final List<MarkDTO> markDTOList){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty input leaves the previous snapshot untouched rather than
                // clearing it.
                if(markDTOList != null && !markDTOList.isEmpty()){
                    currentMyMarkList.clear();
                    for(MarkDTO markDTO : markDTOList){

                        // Entries without an articleId are dropped, as are entries whose type is
                        // 21.
                        if(markDTO.articleId != null && !TextUtils.isEmpty("" + markDTO.articleId) && markDTO.type.shortValue() != 21){
                            currentMyMarkList.add(markDTO);
                        }
                    }
                }
            }
        });
    }

    public void saveCurrentTagMarkList(int tagId){
        // Posts the tag id on the UI bus and does not change currentMarkList itself.
        BusProvider.getUiBusInstance().post(new DiscoveryViewResponse.SaveCurrentMarkListResponse(tagId));
    }


    /**
     * 把Tag当前查询list进行保存
     */
    public static void saveCurrentTagMarkList(final List<DayMarkDTO> markDTOList){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(markDTOList != null && !markDTOList.isEmpty()){
                    currentMarkList.clear();
                    for(DayMarkDTO markDTO : markDTOList){
                        // The same filter as the saved-mark list: an articleId is required and
                        // type 21 is excluded.
                        if(markDTO.articleId != null && !TextUtils.isEmpty("" + markDTO.articleId) && markDTO.type != 21){
                            currentMarkList.add(markDTO);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called when an item finishes playing; the play mode read from VoicePlayerController decides
     * whether to stop, go sequentially or go random, and any mark type other than the two handled
     * stops after the cue.
     */
    public void autoPlayNext(final String currentMarkId, final Long currentArticleId, final VoicePlayer.MarkType markType, final int tagId){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(markType == VoicePlayer.MarkType.MY_MARK) {
                    //标记为已读
                    MarkDTO readMarkDTO = new MarkDTO();
                    readMarkDTO.id = currentMarkId;
                    readMarkDTO.status = (short) 1;
                    // Only saved marks are set to status 1 when they finish; discovery marks are
                    // not updated.
                    MarkUpdateUtil.update(readMarkDTO, 1);

                    switch (VoicePlayerController.playControlType) {
                        case CLOSE:
                            playNextSound();
                            voicePlayerView.stopPlay();
                            break;
                        case NEXT:
                            getNextMark(currentMarkId);
                            break;
                        case RANDOM:
                            getRandomMark();
                            break;
                        default:
                            break;
                    }
                }else if(markType == VoicePlayer.MarkType.DISCORVERY_MARK){
                    switch (VoicePlayerController.playControlType){
                        case CLOSE:
                            playNextSound();
                            voicePlayerView.stopPlay();
                            break;
                        case NEXT:
                            getNextTagMark(currentArticleId, tagId);
                            break;
                        case RANDOM:
                            getRandomTagMark(tagId);
                            break;
                        default:
                            break;
                    }
                }else{
                    playNextSound();
                    voicePlayerView.stopPlay();
                }
            }
        });
    }

    /**
     * User-initiated skip: nothing is marked read, and any mode other than RANDOM falls back to
     * sequential next, so a skip does not stop playback; mark types other than the two handled do
     * nothing.
     */
    public void playNext(final String currentMarkId, final Long currentArticleId, final VoicePlayer.MarkType markType, final int tagId){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(markType == VoicePlayer.MarkType.MY_MARK) {
                    switch (VoicePlayerController.playControlType) {
                        case NEXT:
                            getNextMark(currentMarkId);
                            break;
                        case RANDOM:
                            getRandomMark();
                            break;
                        default:
                            getNextMark(currentMarkId);
                            break;
                    }
                }else if(markType == VoicePlayer.MarkType.DISCORVERY_MARK){
                    switch (VoicePlayerController.playControlType){
                        case NEXT:
                            getNextTagMark(currentArticleId, tagId);
                            break;
                        case RANDOM:
                            getRandomTagMark(tagId);
                            break;
                        default:
                            getNextTagMark(currentArticleId, tagId);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Scans for markId and takes the entry after it, wrapping at the end: with list [A, B, C] and
     * markId C, m reaches 2, which equals size-1, so nextMark becomes A.
     */
    public void getNextMark(String markId){
        // Returning here on an empty list also skips the cue sound.
        if(currentMyMarkList.isEmpty()) return;
        playNextSound();
        boolean isNext=false;
        for(int m=0;m<currentMyMarkList.size();m++){
            // markId must be non-null because equals is called on it.
            if(!markId.equals(currentMyMarkList.get(m).id)){
                continue;
            }else{
                isNext=true;
            }
            if(m==currentMyMarkList.size()-1){
                nextMark = currentMyMarkList.get(0);
            }else{
                nextMark = currentMyMarkList.get(m+1);
            }
            if(isNext){
                break;
            }
        }
        if(nextMark != null){
            // A non-zero analysised flag means the content is fetched first; otherwise the view
            // gets the entry with null content at once.
            if(nextMark.analysised != null && nextMark.analysised.shortValue() != 0){
                getMarkContent();
            }else {
                voicePlayerView.loadComplete(nextMark, null);
            }
        }
    }


    /**
     * Same wrap-around search as getNextMark but matched by articleId, so the Long passed in must
     * equal the stored Long value; tagId is only passed on.
     */
    public void getNextTagMark(Long articleId, int tagId){
        if(currentMarkList.isEmpty()) return;
        playNextSound();
        boolean isNext=false;
        for(int m=0; m<currentMarkList.size(); m++){
            if(!articleId.equals(currentMarkList.get(m).articleId)){
                continue;
            }else{
                isNext=true;
            }
            if(m == currentMarkList.size()-1){
                nextTagMark = currentMarkList.get(0);
            }else{
                nextTagMark = currentMarkList.get(m + 1);
            }
            if(isNext){
                break;
            }
        }

        if(nextTagMark != null){
            // A non-zero analysised flag triggers a content fetch; otherwise the entry goes to the
            // view as it is.
            if(nextTagMark.analysised != null && nextTagMark.analysised.shortValue() != 0){
                getTagMarkContent(tagId);
            }else{
                voicePlayerView.loadTagMarkComplete(nextTagMark);
            }
        }
    }


    /**
     * The empty check guarantees size is at least 1, so nextInt returns an index from 0 to size-1,
     * for example 0 to 4 for five entries; the current item can be picked again.
     */
    public void getRandomMark(){
        if(currentMyMarkList.isEmpty())
            return;
        playNextSound();

        try {
            Random random = new Random();
            int number = random.nextInt(currentMyMarkList.size());
            nextMark = currentMyMarkList.get(number);
        }catch (Exception e){
            // Falls back to the first entry if random selection throws.
            nextMark = currentMyMarkList.get(0);
        }

        if(nextMark != null){
            if(nextMark.analysised != null && nextMark.analysised.shortValue() != 0){
                getMarkContent();
            }else{
                voicePlayerView.loadComplete(nextMark, null);
            }
        }
    }

    /**
     * Same random pick as getRandomMark but over the tag list; tagId is only passed on to the
     * content fetch.
     */
    public void getRandomTagMark(int tagId){
        if(currentMarkList.isEmpty()) return;
        playNextSound();

        try {
            Random random = new Random();
            int number = random.nextInt(currentMarkList.size());
            nextTagMark = currentMarkList.get(number);
        }catch (Exception e){
            nextTagMark = currentMarkList.get(0);
        }
        if(nextTagMark != null){
            if(nextTagMark.analysised != null && nextTagMark.analysised.shortValue() != 0){
                getTagMarkContent(tagId);
            }else{
                voicePlayerView.loadTagMarkComplete(nextTagMark);
            }
        }
    }

    /**
     * start() and stop() from the base Presenter bracket the request; tagId is not part of the
     * request, whose result arrives as a VoiceGetDailyResponse on the bus.
     */
    private void getTagMarkContent(int tagId){
        if(nextTagMark != null){
            start();
            markRestSource.getDailyInAsyn(true, nextTagMark.id, nextTagMark.articleId, nextTagMark.type, (short) 3);
        }
    }

    /**
     * On code 200 the HTML is stored in nextTagMark.content before the view is told; stop() runs
     * for any code so the loading state ends on failure too. nextTagMark must still be the
     * requested entry when this arrives.
     */
    @Subscribe
    public void getMarkContentResponse(final MarkRestResponse.VoiceGetDailyResponse getDailyResponse){
        if(getDailyResponse.code == 200){
            nextTagMark.content = getDailyResponse.data.h5;
            voicePlayerView.loadTagMarkComplete(nextTagMark);
        }
        stop();
    }

    public void playNextSound(){
        // Priority 1, loop 0 so the cue plays once, rate 1 for normal speed.
        soundPool.play(soundId,volume,volume,1,0,1);
    }

    private void getMarkContent(){
        if(nextMark != null){
            start();
            markRestSource.getInAsyn(nextMark.id, true, nextMark.type);
        }
    }

    /**
     * Unlike the tag path, the HTML is passed as a separate argument and is not stored on
     * nextMark.
     */
    @Subscribe
    public void getMarkContentResponse(final MarkRestResponse.VoiceGetResponse getResponse){
        if(getResponse.code == 200){
            String html5 = getResponse.data.h5;
            voicePlayerView.loadComplete(nextMark, html5);
        }
        stop();
    }

    /**
     * Parses a JSON array of images with the inherited gson and returns the first url; an empty
     * array gives null, as does a null string since Gson returns null for it.
     */
    public String getCoverImage(String imageList){
        Type listType = new TypeToken<Collection<MarkDTO.Image>>(){}.getType();
        List<MarkDTO.Image> imgs = gson.fromJson(imageList, listType);
        if(imgs != null && imgs.size() > 0){
            return imgs.get(0).url;
        }
        return null;
    }

    /**
     * The input must be non-null; String.replace changes every occurrence, so each of the four
     * script URLs is pointed at its local path wherever it appears, the JsCode snippet is removed
     * and the css placeholder is filled.
     */
    public String replaceMarkContent(String originalHtmlContent){
        String tempStr = originalHtmlContent.replace(Constants.MARK_JS_DOMAIN + "/article/js/base.js", Constants.BASE_JS_PATH);
        tempStr = tempStr.replace(Constants.MARK_JS_DOMAIN + "/article/js/plugin.js", Constants.PLUGIN_JS_PATH);
        tempStr = tempStr.replace(Constants.MARK_JS_DOMAIN + "/article/js/common.js", Constants.COMMON_JS_PATH);
        tempStr = tempStr.replace(Constants.MARK_JS_DOMAIN + "/article/js/article.js", Constants.ARTICLE_JS_PATH);
        tempStr = tempStr.replace(JsCode.getIntroductionInfo, "");
        tempStr = tempStr.replace("{{ csslink }}", Constants.CSS_PATH);
        return tempStr;
    }

    /**
     * Loads every valid local model matching the saved gender, defaulting to female, into the
     * application-wide synthesizer rather than the one given to the constructor; any exception is
     * printed and ignored.
     */
    public void userModel(){
        try {
            String gender = SharedPreferenesUtil.getDefultString(context, VoicePlayerController.genderShareKey);
            if(TextUtils.isEmpty(gender)){
                gender = "female";
            }

            Conditions conditions = new Conditions();
            conditions.appendGender(gender);

            ModelBags modelBags = mModelManager.getLocalModels(conditions).get();
            if (null != modelBags) {
                for (ModelInfo modelInfo : modelBags.getModelInfos()) {
                    String modelId = modelInfo.getServerId();
                    if (mModelManager.isModelValid(modelId)) {
                        String textFilePath = mModelManager.getTextModelFileAbsPath(modelId);
                        String speechFilePath = mModelManager.getSpeechModelFileAbsPath(modelId);
                        ZalteriaApplication.mSpeechSynthesizer.loadModel(speechFilePath, textFilePath);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dragging only updates the displayed progress, and the actual seek happens once on release,
     * so the player is not repositioned for every intermediate value.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(fromUser)
                voicePlayerView.updateSeekProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            voicePlayerView.seekPlay(seekBar.getProgress());
        }
    }

    /**
     * Does nothing when the network state is 0; otherwise it requests the server models with ids
     * 22 and 23 and starts one download per returned model, each with its own listener.
     */
    public class ModelDownloadRunnable implements Runnable{

        @Override
        public void run() {
            try {
                int networkState = NetworkUtil.getNetworkState(context);
                if(networkState != 0){
                    Conditions conditions = new Conditions();
                    conditions.appendId("22");
                    conditions.appendId("23");
                    ModelBags modelBags = mModelManager.getServerModels(conditions).get();
                    List<ModelInfo> modelInfos = null;
                    if(null != modelBags)
                        modelInfos = modelBags.getModelInfos();
                    if(modelInfos != null)
                        for (ModelInfo modelInfo : modelInfos) {
                            mModelManager.download(modelInfo.getServerId(), new DownloadListener());
                        }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * These counters are static, so download progress is shared by every presenter instance;
     * totalVoiceBytes equals the two per-voice totals added together.
     */
    public static final long maleTotalBytes = 7866809;
    public static long maleDownloadedBytes = 0;

    public static final long femaleTotalBytes = 7866809;
    public static long femaleDownloadedBytes = 0;

    public static final long totalVoiceBytes = 15733618;
    public static long totalDownloadedBytes = 0;

    public class DownloadListener implements OnDownloadListener {

        @Override
        public void onStart(String modelId) {

        }

        @Override
        public void onProgress(String modelId, long downloadedBytes, long totalBytes) {
            try{
                switch (modelId){
                    case "22":
                        if(downloadedBytes == totalBytes)
                            femaleDownloadedBytes = femaleTotalBytes;
                        else
                            femaleDownloadedBytes = downloadedBytes;
                        break;
                    case "23":
                        if(downloadedBytes == totalBytes)
                            maleDownloadedBytes = maleTotalBytes;
                        else
                            maleDownloadedBytes = downloadedBytes;
                        break;
                }
                totalDownloadedBytes = femaleDownloadedBytes + maleDownloadedBytes;
                // Clamping keeps the combined count at or below totalVoiceBytes, so the reported
                // progress cannot exceed 100.
                totalDownloadedBytes = totalDownloadedBytes <= totalVoiceBytes ? totalDownloadedBytes : totalVoiceBytes;
                int downloadProgress = (int)(totalDownloadedBytes / (float) totalVoiceBytes * 100f);
                // At 100 the application is flagged as having local models and they are loaded
                // straight away, before the view is updated.
                if(downloadProgress == 100) {
                    ZalteriaApplication.localModelAvaliable = true;
                    userModel();
                }
                voicePlayerView.updateDownloadProgress(downloadProgress);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(String modelId, int code) {

        }
    }
}
