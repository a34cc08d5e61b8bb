/*
 * Keeps a pool of native ads from the NativeAD SDK and hands them to list positions through
 * LoadAdListener callbacks. attachAd serves the pool's least-shown ad at once. If the pool is
 * empty, it queues a ListenerRecord and starts a load. The SDK callbacks then merge new ads into
 * the pool and work through the queued records. loadAdList, listenerRecordList and isLoadingAd are
 * shared between attachAd and those callbacks. After each hand-out, sortList keeps the pool
 * ordered by how often each ad was shown. An ad already shown three times is answered with
 * loadAdFailure instead of being shown again.
 */
package com.zalteria.mommypocket.common;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.beans.AdEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdManager {
    private NativeAD mADManager;
    /**
     * Number of ads asked for in each loadAD call.
     */
    private int adCount = 6;
    /**
     * Set when a load starts and cleared in each SDK callback, so callers arriving with an empty
     * pool only queue and do not start a second load.
     */
    private boolean isLoadingAd = false;
    /**
     * Kept in ascending frequency order by sortList, so index 0 is always the ad shown the fewest
     * times.
     */
    private List<AdEntity> loadAdList = new ArrayList<>();
    /**
     * Callers still waiting for an ad, together with the position each one asked for.
     */
    private List<ListenerRecord> listenerRecordList = new ArrayList<>();

    /**
     * Builds the load listener and the NativeAD. It must run before any loadAD call, and attachAd
     * makes sure it runs once, on the first call with a non-empty appId.
     */
    private void initNativeAD(String appId, String posId) {
        NativeAD.NativeAdListener adLoadListener = new NativeAD.NativeAdListener() {//广告加载监听器
            // 成功获取广告之后，will be called.
            @Override
            public void onADLoaded(List<NativeADDataRef> arg0) {
                // Only ads whose description differs from every ad already cached are added, each
                // starting at frequency 0.
                getFinalAdList(arg0);
                isLoadingAd = false;
                // Each waiting record gets the current head of the pool. Raising its frequency and
                // re-sorting before the next record moves a less-shown ad to the front. With two
                // fresh ads at frequency 0, two waiting records receive different ads.
                Iterator<ListenerRecord> iterator = listenerRecordList.iterator();
                while (iterator.hasNext()) {
                    AdEntity adEntity = loadAdList.get(0);
                    ListenerRecord listenerRecord = iterator.next();
                    // Frequencies 0, 1 and 2 count as success; at 3 the caller gets a failure for
                    // that position. The count still rises afterwards.
                    if (adEntity.getFrequency() < 3) {
                        listenerRecord.loadAdListener.loadAdSuccess(listenerRecord.position, adEntity.getAdDataRef());
                    } else {
                        listenerRecord.loadAdListener.loadAdFailure(listenerRecord.position);
                    }
                    iterator.remove();
                    adEntity.setFrequency(adEntity.getFrequency() + 1);
                    sortList();
                }

                if (listenerRecordList.size() > 0) {
                    isLoadingAd = true;
                    mADManager.loadAD(adCount);
                }
            }

            @Override
            public void onNoAD(AdError arg0) {
                //没有更多广告
                isLoadingAd = false;
                // No new ads arrived. Waiting records are served from the pool when it holds
                // anything; otherwise each one is failed and removed, which leaves the queue
                // empty.
                Iterator<ListenerRecord> iterator = listenerRecordList.iterator();
                while (iterator.hasNext()) {
                    if (!loadAdList.isEmpty()) {
                        AdEntity adEntity = loadAdList.get(0);
                        ListenerRecord listenerRecord = iterator.next();
                        if (adEntity.getFrequency() < 3) {
                            listenerRecord.loadAdListener.loadAdSuccess(listenerRecord.position, adEntity.getAdDataRef());
                        } else {
                            listenerRecord.loadAdListener.loadAdFailure(listenerRecord.position);
                        }
                        iterator.remove();
                        adEntity.setFrequency(adEntity.getFrequency() + 1);
                        sortList();
                    } else {
                        ListenerRecord listenerRecord = iterator.next();
                        listenerRecord.loadAdListener.loadAdFailure(listenerRecord.position);
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onADError(NativeADDataRef arg0, AdError arg1) {
                // Handled exactly like onNoAD: serve from the pool or fail every waiting record.
                isLoadingAd = false;
                Iterator<ListenerRecord> iterator = listenerRecordList.iterator();
                while (iterator.hasNext()) {
                    if (!loadAdList.isEmpty()) {
                        AdEntity adEntity = loadAdList.get(0);
                        ListenerRecord listenerRecord = iterator.next();
                        if (adEntity.getFrequency() < 3) {
                            listenerRecord.loadAdListener.loadAdSuccess(listenerRecord.position, adEntity.getAdDataRef());
                        } else {
                            listenerRecord.loadAdListener.loadAdFailure(listenerRecord.position);
                        }
                        iterator.remove();
                        adEntity.setFrequency(adEntity.getFrequency() + 1);
                        sortList();
                    } else {
                        ListenerRecord listenerRecord = iterator.next();
                        listenerRecord.loadAdListener.loadAdFailure(listenerRecord.position);
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef arg0) {
                // 广告状态改变时无需处理
            }
        };
        // Uses the application context, so the ad loader does not hold on to any single screen.
        mADManager = new NativeAD(ZalteriaApplication.getContext(), appId, posId, adLoadListener);
    }

    /**
     * Both callbacks carry back the position passed to attachAd, so one listener can serve several
     * slots.
     */
    public interface LoadAdListener {
        void loadAdSuccess(int position, NativeADDataRef adDataRef);
        void loadAdFailure(int position);
    }

    /**
     * With an empty appId the caller fails at once and the SDK is never set up. appId and posId
     * only matter on the first successful call; later calls reuse that NativeAD.
     */
    public void attachAd(String appId, String posId, int position, LoadAdListener loadAdListener) {
        if (!TextUtils.isEmpty(appId)) {
            //保证 NativeAD 只初始化一次
            if (mADManager == null) {
                initNativeAD(appId, posId);
            }

            //有广告,直接回调
            if (!loadAdList.isEmpty()) {
                AdEntity adEntity = loadAdList.get(0);
                if (adEntity.getFrequency() < 3) {
                    loadAdListener.loadAdSuccess(position, adEntity.getAdDataRef());
                } else {
                    loadAdListener.loadAdFailure(position);
                }
                // Once the least-shown ad has been shown at least once, a new batch is requested
                // in the background so fresh ads can join the pool. Example: frequencies [1, 2]
                // trigger a load, while [0, 1] do not.
                if (adEntity.getFrequency() > 0) {
                    mADManager.loadAD(adCount);
                }
                // The hand-out counts only after the callback, so the ad just served moves behind
                // any ad that has been shown less.
                adEntity.setFrequency(adEntity.getFrequency() + 1);
                sortList();
            } else {
                //无广告,记录监听器等待加载
                if (!isLoadingAd) {
                    // Only the first caller with an empty pool starts a load; the others join the
                    // queue below and are answered from the SDK callbacks.
                    isLoadingAd = true;
                    mADManager.loadAD(adCount);
                }
                listenerRecordList.add(new ListenerRecord(position, loadAdListener));
            }
        } else {
            loadAdListener.loadAdFailure(position);
        }
    }

    /**
     * Pairs a waiting listener with the position it asked for until a load callback answers it.
     */
    public class ListenerRecord {
        public int position;
        public LoadAdListener loadAdListener;

        public ListenerRecord(int position, LoadAdListener loadAdListener) {
            this.position = position;
            this.loadAdListener = loadAdListener;
        }
    }

    private void getFinalAdList(List<NativeADDataRef> adList) {
        for (NativeADDataRef nativeADDataRef : adList) {
            // Matching is done on getDesc only, and against a pool that grows inside this loop.
            // Two ads with the same description in one batch therefore end up as a single entry.
            boolean isContain = false;
            for (AdEntity adEntity : loadAdList) {
                if (adEntity.getAdDataRef().getDesc().equals(nativeADDataRef.getDesc())) {
                    isContain = true;
                    break;
                }
            }

            AdEntity adEntity = new AdEntity();
            adEntity.setAdDataRef(nativeADDataRef);
            adEntity.setFrequency(0);
            if (!isContain) {
                loadAdList.add(adEntity);
            }
        }
    }

    /**
     * Bubble sort by frequency in ascending order. It swaps only on strictly greater values, so
     * equal frequencies keep their insertion order. Example: [1, 0, 0] becomes [0, 0, 1], with the
     * two zeros in their old order.
     */
    private void sortList() {
        for (int i = 0; i < loadAdList.size() - 1; i++) {
            for (int j = 1; j < loadAdList.size() - i; j++) {
                if (loadAdList.get(j - 1).getFrequency().compareTo(loadAdList.get(j).getFrequency()) > 0) {
                    AdEntity adEntity = loadAdList.get(j - 1);
                    loadAdList.set(j - 1, loadAdList.get(j));
                    loadAdList.set(j, adEntity);
                }
            }
        }
    }
}
