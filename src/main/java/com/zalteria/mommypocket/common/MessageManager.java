package com.zalteria.mommypocket.common;

import android.content.Intent;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds pushed messages until the app is in the foreground, then hands each message type to its
 * receiver: type 2 goes to the event bus, the other known types go out in one broadcast.
 */
public class MessageManager {
    private static MessageManager messageManager;
    private Queue<MessageDTO> messageQueue = new ConcurrentLinkedQueue<MessageDTO>();

    private MessageManager() {

    }

    /**
     * Created lazily on the first call; every caller shares this one queue.
     */
    public static MessageManager getInstance() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }


    /**
     * Each message goes through the single-message path, so a later entry with the same id
     * replaces an earlier one from the same list.
     */
    public void pushToQueue(List<MessageDTO> messageDTOList) {
        for (MessageDTO messageDTO : messageDTOList) {
            pushToQueue(messageDTO);
        }
    }

    /**
     * Replaces any queued message that has the same id, so only the newest copy is kept and it
     * moves to the tail. A message with an empty id never matches and is always appended.
     */
    public void  pushToQueue(MessageDTO messageDTO) {
        Iterator<MessageDTO> it = messageQueue.iterator();

        // drop any queued message with the same id before adding the new one
        while(it.hasNext()){
            MessageDTO queued = it.next();
            // Both ids must be non-empty to count as a match.
            if (!TextUtils.isEmpty(queued.id)&&!TextUtils.isEmpty(messageDTO.id)) {
                if (queued.id.equals(messageDTO.id)) {
                    it.remove();
                }

            }
        }
        // The queue is unbounded, so offer always succeeds.
        messageQueue.offer(messageDTO);
    }

    /**
     * In the background nothing is drained. Messages stay queued and "send_message" is set to
     * true; sendOnResume delivers them later without the foreground check and clears the flag. Any
     * exception is printed and swallowed.
     */
    public void send() {
        try {
            if (ProcessMonitor.isCompatForeground) {
                sendRedTipMessage();
                sendOrderMessage();
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", false);
            } else {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers unconditionally, unlike send, and always clears the pending flag.
     */
    public void sendOnResume() {
        sendRedTipMessage();
        sendOrderMessage();
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "send_message", false);
    }

    /**
     * Moves each known type out of the queue into its own list. ConcurrentLinkedQueue iterators
     * are weakly consistent, so removing during iteration does not throw. Types handled neither
     * here nor in sendRedTipMessage stay in the queue.
     */
    private void sendOrderMessage() {
        try {
            //---------------推广订单红点提示-------------
            Iterator<MessageDTO> itOrder = messageQueue.iterator();
            ArrayList<MessageDTO> orderMessage = new ArrayList<MessageDTO>();
            while (itOrder.hasNext()) {
                MessageDTO message = itOrder.next();
                if (message.type == 1) {
                    orderMessage.add(message);
                    itOrder.remove();
                }
            }
            //---------------我的订单红点提示-------------
            Iterator<MessageDTO> itOrderMy = messageQueue.iterator();
            ArrayList<MessageDTO> orderMyMessage = new ArrayList<MessageDTO>();
            while (itOrderMy.hasNext()) {
                MessageDTO message = itOrderMy.next();
                if (message.type == 6) {
                    orderMyMessage.add(message);
                    itOrderMy.remove();
                }
            }
            //---------------活动tab页红点提示---------------
            Iterator<MessageDTO> itActivity = messageQueue.iterator();
            ArrayList<MessageDTO> activityMessage = new ArrayList<MessageDTO>();
            while (itActivity.hasNext()) {
                MessageDTO message = itActivity.next();
                if (message.type == 4) {
                    activityMessage.add(message);
                    itActivity.remove();
                }
            }
            //---------------淘宝客询价红点提示-------------
            Iterator<MessageDTO> itTbkInquire = messageQueue.iterator();
            ArrayList<MessageDTO> tbkInquireMessage = new ArrayList<MessageDTO>();
            while (itTbkInquire.hasNext()) {
                MessageDTO message = itTbkInquire.next();
                if (message.type == 8) {
                    tbkInquireMessage.add(message);
                    itTbkInquire.remove();
                }
            }
            //---------------美豆金额提示-----------------
            Iterator<MessageDTO> itMeidou = messageQueue.iterator();
            ArrayList<MessageDTO> meidouMessage = new ArrayList<MessageDTO>();
            while (itMeidou.hasNext()) {
                MessageDTO message = itMeidou.next();
                if (message.type == 7) {
                    meidouMessage.add(message);
                    itMeidou.remove();
                }
            }
            //-----------------小程序的分享串----------------
            ArrayList<MessageDTO> miniMessage = new ArrayList<MessageDTO>();

            Iterator<MessageDTO> itMini = messageQueue.iterator();
            while (itMini.hasNext()) {
                MessageDTO message = itMini.next();
                if (message.type == 3) {
                    miniMessage.add(message);
                    itMini.remove();
                }
            }

            //-----------------收趣猫发推荐----------------
            ArrayList<MessageDTO> catMessage = new ArrayList<MessageDTO>();

            Iterator<MessageDTO> itCat = messageQueue.iterator();
            while (itCat.hasNext()) {
                MessageDTO message = itCat.next();
                if (message.type == 5) {
                    catMessage.add(message);
                    itCat.remove();
                }
            }

            //---------------美星问答中心---------------
            ArrayList<MessageDTO> moneyMessage = new ArrayList<MessageDTO>();

            Iterator<MessageDTO> moneyIterator = messageQueue.iterator();
            while (moneyIterator.hasNext()) {
                MessageDTO message = moneyIterator.next();
                if (message.type == 9) {
                    moneyMessage.add(message);
                    moneyIterator.remove();
                }
            }

            //---------------了解我们---------------
            ArrayList<MessageDTO> knowAppMessage = new ArrayList<MessageDTO>();

            Iterator<MessageDTO> knowAppIterator = messageQueue.iterator();
            while (knowAppIterator.hasNext()) {
                MessageDTO message = knowAppIterator.next();
                if (message.type == 10) {
                    knowAppMessage.add(message);
                    knowAppIterator.remove();
                }
            }

            //---------------首页顶部tab页红点提示---------------
            Iterator<MessageDTO> itTabTop = messageQueue.iterator();
            ArrayList<MessageDTO> tabTopMessage = new ArrayList<MessageDTO>();
            while (itTabTop.hasNext()) {
                MessageDTO message = itTabTop.next();
                if (message.type == 15) {
                    tabTopMessage.add(message);
                    itTabTop.remove();
                }
            }

            //---------------加保险---------------
            Iterator<MessageDTO> itJiaBao = messageQueue.iterator();
            ArrayList<MessageDTO> jiaBaoMessage = new ArrayList<MessageDTO>();
            while (itJiaBao.hasNext()) {
                MessageDTO message = itJiaBao.next();
                if (message.type == 16) {
                    jiaBaoMessage.add(message);
                    itJiaBao.remove();
                }
            }

            //---------------会员限时免息---------------
            Iterator<MessageDTO> itFanXianTip = messageQueue.iterator();
            ArrayList<MessageDTO> fanXianTipMessage = new ArrayList<MessageDTO>();
            while (itFanXianTip.hasNext()) {
                MessageDTO message = itFanXianTip.next();
                if (message.type == 17) {
                    fanXianTipMessage.add(message);
                    itFanXianTip.remove();
                }
            }
            // A list becomes an extra only when it is non-empty, so a receiver must treat a
            // missing key as no messages. The lists go in through the Serializable overload of
            // putExtra.
            Intent intent = new Intent();
            intent.setAction("com.zalteria.mommypocket.broadcast.receiver.message");
            if (!orderMessage.isEmpty()) {
                intent.putExtra("orderMessage", orderMessage);
            }
            if (!orderMyMessage.isEmpty()) {
                intent.putExtra("orderMyMessage", orderMyMessage);
            }
            if (!activityMessage.isEmpty()) {
                intent.putExtra("activityMessage", activityMessage);
            }
            if (!miniMessage.isEmpty()) {
                intent.putExtra("miniMessage", miniMessage);
            }
            if (!catMessage.isEmpty()) {
                intent.putExtra("catMessage", catMessage);
            }
            if (!tbkInquireMessage.isEmpty()) {
                intent.putExtra("tbkInquireMessage", tbkInquireMessage);
            }
            if (!meidouMessage.isEmpty()) {
                intent.putExtra("meidouMessage", meidouMessage);
            }
            if (!moneyMessage.isEmpty()) {
                intent.putExtra("moneyMessage", moneyMessage);
            }
            if (!knowAppMessage.isEmpty()) {
                intent.putExtra("knowAppMessage", knowAppMessage);
            }
            if (!tabTopMessage.isEmpty()) {
                intent.putExtra("tabTopMessage", tabTopMessage);
            }
            if (!jiaBaoMessage.isEmpty()) {
                intent.putExtra("jiaBaoMessage", jiaBaoMessage);
            }
            if (!fanXianTipMessage.isEmpty()) {
                intent.putExtra("fanXianTipMessage", fanXianTipMessage);
            }
            // Nothing is broadcast when every list is empty.
            if (!orderMessage.isEmpty()
                    || !orderMyMessage.isEmpty()
                    || !activityMessage.isEmpty()
                    || !miniMessage.isEmpty()
                    || !catMessage.isEmpty()
                    || !tbkInquireMessage.isEmpty()
                    || !meidouMessage.isEmpty()
                    || !moneyMessage.isEmpty()
                    || !knowAppMessage.isEmpty()
                    || !tabTopMessage.isEmpty()
                    || !jiaBaoMessage.isEmpty()
                    || !fanXianTipMessage.isEmpty()) {
                ZalteriaApplication.getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 messages update the stored unread counters and are posted on the data bus instead of
     * being broadcast.
     */
    private void sendRedTipMessage() {
        try {
            Iterator<MessageDTO> it = messageQueue.iterator();
            List<MessageDTO> redTipMessage = new ArrayList<MessageDTO>();
            while (it.hasNext()) {
                MessageDTO message = it.next();
                if (message.type == 2) {
                    redTipMessage.add(message);
                    it.remove();
                }
            }
            if (!redTipMessage.isEmpty()) {
                // Counters are stored before the post, so a subscriber that reads them already
                // sees the new totals.
                storeRedTipCount(redTipMessage);
                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowRedTipMessage(redTipMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储红点的数量
     */
    public void storeRedTipCount(List<MessageDTO> messageDTOList) {
        for (MessageDTO messageDTO : messageDTOList) {
            if (messageDTO.redTipType == 1) {
                int unreadLike = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_like_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), unreadLike + messageDTO.redTipNum, "unread_like_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "like_red_tip_type");//红点提示类型
            } else if (messageDTO.redTipType == 2) {
                int unreadComment = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), unreadComment + messageDTO.redTipNum, "unread_comment_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "comment_red_tip_type");//红点提示类型
            } else if (messageDTO.redTipType == 3) {
                int unreadCollect = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_collect_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), unreadCollect + messageDTO.redTipNum, "unread_collect_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, "collect_red_tip_type");//红点提示类型
            } else if (messageDTO.redTipType == 4) {
                int unreadFans = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_fans_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), unreadFans + messageDTO.redTipNum, "unread_fans_num");
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), messageDTO.isNumRedTip, SharedPreferenesUtil.FANS_RED_TIP_TYPE);//红点提示类型
            } else if (messageDTO.redTipType == 5) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update", true);
            }
        }
    }

    /**
     * Sums the four unread counters, for example 1 + 2 + 0 + 4 = 7. The new_follow_update flag is
     * not counted. Returns 0 if reading fails.
     */
    public static int getTotalPersonalHomeRedTip() {
        int totalRedTip = 0;
        try {
            int unreadCollect = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_collect_num");
            int unreadComment = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
            int unreadLike = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_like_num");
            int unreadFans = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_fans_num");
            totalRedTip = unreadCollect + unreadComment + unreadLike + unreadFans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalRedTip;
    }

}
