/*
 * Uploads a new mark, built from an Intent's extras, on a background thread. After a 200 answer it
 * stores the mark locally, starts GetMarkStatusService and, when asked, polls the server until the
 * mark's analysis state allows a tip to be shown. The poll in getAnalyzedMarkList calls itself
 * after a one-second sleep. It is bounded by the instance counter getMarkStatusCount, which this
 * class only ever increments, so every poll run on one instance shares one budget. Marks the
 * server reports in state 1 are posted on the data bus, and their pictures go into
 * AddMarkTipDialog's static fields. A delayed broadcast then tells a receiver to show the tip.
 */
package com.zalteria.mommypocket.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.dialog.AddMarkTipDialog;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds polling state in instance fields, so two startService calls on one instance share the
 * counter and the last isCreateCategory value.
 */
public class MarkAddService {
    /**
     * Milliseconds slept by Thread.sleep before each repeated poll.
     */
    public static final int pausePeriod = 1000;
    /**
     * Polling stops once the counter exceeds 20, so one instance makes at most 21 poll requests
     * (counter values 0 to 20 at the check).
     */
    public static final int getMarkStatusMaxCount = 20;
    /**
     * Incremented after each poll request and never lowered here, so a later poll run on the same
     * instance starts with less budget.
     */
    int getMarkStatusCount = 0;
    /**
     * Taken from each started intent; it picks the tip broadcast delay, 800 ms when true and 300
     * ms otherwise.
     */
    public boolean isCreateCategory;

    public MarkAddService(){}

    //添加书签时需要上传各类参数
    public void startService(final Intent intent, Context mContext, final String markId){
        // The whole upload runs on the ThreadManager pool, so startService returns before anything
        // is sent or stored.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    MarkRestSource markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    String url = intent.getStringExtra("url");
                    String articleId = intent.getStringExtra("articleId");
                    String text = intent.getStringExtra("text");
                    // A missing channel extra counts as 1, while an explicit 0 counts as nothing
                    // to save in the check below.
                    short channel = intent.getShortExtra("channel", (short) 1);
                    short privated = intent.getShortExtra("privated", (short)0);
                    String categorys = intent.getStringExtra("categorys");
                    String nodeText = intent.getStringExtra("noteText");
                    int mark_type = intent.getIntExtra("mark_type", 0);

                    String _userId = intent.getStringExtra("_userId");
                    String _markId = intent.getStringExtra("_markId");

                    String qingdanId = intent.getStringExtra("qingdanId");
                    String tkl = intent.getStringExtra("tkl");
                    String biaoqian = intent.getStringExtra("biaoqian");
                    boolean startUp = intent.getBooleanExtra("startUp",false);

                    isCreateCategory = intent.getBooleanExtra("isCreateCategory",false);
                    // Example: url empty, text "abc", channel 0 and no qingdanId returns here; the
                    // same input with a qingdanId goes on and is uploaded.
                    if(((TextUtils.isEmpty(url)&&TextUtils.isEmpty(text))||channel == 0)&&TextUtils.isEmpty(qingdanId)){//url和text都为空或channel为0，并且精选集也没有，就不保存
                        return;
                    }
                    Mark mark = new Mark();
                    // The locally made id is only provisional; a 200 answer that carries data
                    // replaces it with the server's markId.
                    if (TextUtils.isEmpty(markId))mark.setMarkid(BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()));
                    else mark.setMarkid(markId);
                    mark.setChannel(channel);
                    mark.setUrl(url);
                    mark.setAttribute((short) 0);
                    mark.setCreatetime(System.currentTimeMillis());
                    // Only types 0 and 1 are sent; for any other type the Mark is built but
                    // neither uploaded nor stored.
                    if(mark_type == 0 || mark_type == 1){
                        // The url is URL-encoded as UTF-8, or sent as null when empty; any
                        // exception here or below is caught and only printed.
                        MarkRestResponse.AddResponse addResponse = markRestSource.addInSync(null, channel, !TextUtils.isEmpty(url) ? URLEncoder.encode(url, "utf-8") : null, articleId, null,categorys, mark.getMarkid(),privated,nodeText,"",_userId,_markId,tkl,qingdanId,biaoqian);
                        // A null response or any code other than 200 leaves nothing stored and
                        // starts no poll.
                        if(addResponse != null && addResponse.code == 200){
                            mark.setMarkAddStatus((short) 1);
                            if (addResponse.data != null){
                                // The server's id is written both into the stored mark and into
                                // the dialog's static markId, so both refer to the same server
                                // mark.
                                mark.setMarkid(addResponse.data.markId);
                                AddMarkTipDialog.markId = addResponse.data.markId;
                                BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
                            }
                            // stored on the phone until GetMarkStatusService brings the server's analysed mark
                            DataCenter.getMarkDbSource(ZalteriaApplication.getContext()).insertMark(mark);
                            GetMarkStatusService.startService(ZalteriaApplication.getContext());
                            if(startUp){
                                // The poll runs synchronously on this pool thread and can hold it
                                // for about 21 seconds of sleeps plus the requests.
                                getAnalyzedMarkList(mark.getMarkid(),mark_type);//异步状态通知
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocks its caller with Thread.sleep and retries by calling itself, so the stack can grow by
     * one frame per retry, up to 21 frames deep.
     */
    public void getAnalyzedMarkList(String markId,final int mark_type){
        if(getMarkStatusCount > getMarkStatusMaxCount){
            return;
        }
        String[] markIds = new String[]{markId};
        // The single id is sent as a one-element JSON array, for example ["abc"].
        final MarkListDTO markListDTO = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getAnalyzedMarksInSync(JsonUtil.getGSON().toJson(markIds)).data;
        // Counted after the request, so the limit check and the "at least 4" rule below both see
        // requests already made.
        getMarkStatusCount++;
        if (markListDTO == null) {
            try {
                // An interrupted sleep ends polling with no further retry.
                Thread.sleep(pausePeriod);
                getAnalyzedMarkList(markId,mark_type);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            List<MarkDTO> list = markListDTO.markList;
            // A null or empty markList ends polling with no retry and no message.
            if (list != null && list.size() > 0) {
                boolean isSendMessage = false;
                // Each state 0, 1 or 2 overwrites isSendMessage, so the last such mark in the list
                // decides; any other state leaves it unchanged.
                for(MarkDTO markDTO : list){
                    if(markDTO.analysisStatus.shortValue() == 0){//未解析
                        isSendMessage = false;
                    }else if(markDTO.analysisStatus.shortValue() == 1){//正在解析
                        isSendMessage = true;
                    }else if(markDTO.analysisStatus.shortValue() == 2){//完成解析
                        // A finished analysis ends polling only from the 4th request on. Example:
                        // done on request 1, so the poll repeats until the counter reaches 4, then
                        // posts a success with a null list and a count of 0.
                        if(getMarkStatusCount >= 4){
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.AddMarkSuccessResponse(null,0,mark_type));
                            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setAction("com.zalteria.mommypocket.broadcast.receiver.addMarkTip");
                                    ZalteriaApplication.getContext().sendBroadcast(intent);
                                }
                            },isCreateCategory?800: 300, TimeUnit.MILLISECONDS);
                            return;
                        }
                        isSendMessage = false;
                    }
                }
                // No mark in state 1 yet, so sleep one second and ask again, and return so this
                // call does nothing more.
                if(!isSendMessage){
                    try {
                        Thread.sleep(pausePeriod);
                        getAnalyzedMarkList(markId,mark_type);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                //添加图片
                List<MarkDTO> addMarkUrlList = new ArrayList<MarkDTO>();
                // The marks in state 1 are gathered again; since the last one decided
                // isSendMessage, the list holds at least one.
                for(MarkDTO markDTO : list){
                    if(markDTO.analysisStatus.shortValue() == 1){
                        addMarkUrlList.add(markDTO);
                    }
                }
                if(addMarkUrlList.size() > 0){
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.AddMarkSuccessResponse(addMarkUrlList,addMarkUrlList.size(),mark_type));

                    // Only the first collected mark supplies the dialog's cover picture and image
                    // list.
                    MarkDTO markDTO = addMarkUrlList.get(0);
                    if (markDTO != null){
                        if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                            MarkDTO.Image image = markDTO.imageList.get(0);
                            if(image != null) AddMarkTipDialog.categoryPic = image.url;
                        }
                        if (markDTO.images != null && !markDTO.images.isEmpty()) {
                            // Builds a comma-joined list: the first imageList url, then every
                            // entry of images, with the trailing comma cut. Example: "a" and
                            // ["b","c"] give "a,b,c".
                            String images = "";
                            if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                                images = markDTO.imageList.get(0).url + ",";

                            }
                            for (int i = 0; i < markDTO.images.size(); i++) {
                                images += markDTO.images.get(i) + ",";
                            }
                            images = images.substring(0, images.length() - 1);
                            AddMarkTipDialog.images = images;
                        }
                    }
                    // Same delayed broadcast as the finished case, and CollectResponse is posted
                    // on the data bus after it.
                    ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("com.zalteria.mommypocket.broadcast.receiver.addMarkTip");
                            ZalteriaApplication.getContext().sendBroadcast(intent);
                            BusProvider.getDataBusInstance().post(new DynamicRestResponse.CollectResponse());
                        }
                    },isCreateCategory?800: 300, TimeUnit.MILLISECONDS);
                }
            }
        }
    }
}
