/*
 * Downloads saved marks' content for offline use in three passes: web page text, then images, then
 * files. Each pass pages through the marks the database reports as not yet downloaded. Before
 * every mark, it re-checks the network state and the user's download preferences. Those
 * preferences are read at the start of each request and again whenever the data bus posts a config
 * change. A failed check ends that pass and moves on to the next one. Successful downloads update
 * the mark's status in the database and bump the shared MarkDownloadPageUtil.DELETE_COUNT, and
 * text downloads also record their cache size. After all three passes, MarkCleanService is started
 * to trim the cache.
 */
package com.zalteria.mommypocket.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.MarkDownloadPageUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.model.database.bean.MarkContent;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.cache.downloader.DiskImageDownloader;
import com.zalteria.mommypocket.cache.downloader.FileDownloader;
import com.zalteria.mommypocket.cache.downloader.ImageDownloader;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏内容下载
 *
 */
public class MarkDownloadService extends BaseIntentService {

    /**
     * Turns a page's image URL list into JSON stored on the mark, and parses it back for the image
     * pass.
     */
    private Gson gson = JsonUtil.getGSON();

    private MarkRestSource markRestSource;

    private MarkDbSource markDbSource;

    private ImageDownloader imageDownloader;

    private FileDownloader fileDownloader;

    private MarkCacheDbSource markCacheDbSource;

    // 是否可下载
    private boolean auto_download = true;

    // 是否仅Wifi下载
    private boolean only_wifi_download = true;

    // 下载内容类型
    private int download_content_type = 0;

    public MarkDownloadService() {
        super("MarkDownloadService");
    }

    /**
     * Any running instance is stopped first, and a new one is started only when the network state
     * is non-zero; with no network, a running download is stopped and nothing replaces it.
     */
    public static void startService(Context context) {
        if (ServiceUtil.isServiceRunning(context, MarkDownloadService.class)) {
            stopService(context);
        }

        if (NetworkUtil.getNetworkState(context) != 0) {
            Intent serviceIntent = new Intent(context, MarkDownloadService.class);
            context.startService(serviceIntent);
        }
    }

    /**
     * Stops the service only if it is running.
     */
    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, MarkDownloadService.class)) {
            Intent serviceIntent = new Intent(context, MarkDownloadService.class);
            context.stopService(serviceIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * The sources and downloaders are assigned before delegating to the superclass, so they are
     * set before onHandleIntent uses them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        imageDownloader = DiskImageDownloader.getInstance(this);
        fileDownloader = FileDownloader.getInstance(this);
        markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;
    }

    /**
     * Refreshes the preferences first so a new request never runs on stale flags; null is passed
     * because the handler ignores its event.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        offlineConfigChangeResponse(null);
        download();
    }

    /**
     * 订阅
     */
    @Subscribe
    public void offlineConfigChangeResponse(UserViewResponse.OfflineConfigChangeResponse response) {
        // When nothing is stored, auto download is on and Wi-Fi-only is off.
        auto_download = SharedPreferenesUtil.getUserBoolean(this, "auto_download", true);
        only_wifi_download = SharedPreferenesUtil.getUserBoolean(this, "only_wifi_download", false);
        // Only the value 1 lets the image and file passes download anything; any other value stops
        // those passes at their first mark.
        download_content_type = SharedPreferenesUtil.getUserInt(this, "download_content_type");
    }

    /**
     * 分页收藏下载
     */
    public void download() {
        // Any exception thrown in here ends all remaining passes and also skips starting
        // MarkCleanService.
        try {
            // 登录用户
            String loginUser = ZalteriaApplication.getUserId_2();
            // 网页H5
            int h5Count = (int) markDbSource.loadUnDownloadContentMarksCount();
            if (h5Count > 0) {
                // The paging state in MarkDownloadPageUtil is static and shared by all three
                // passes, so it is re-initialised before each one.
                MarkDownloadPageUtil.init();
                MarkDownloadPageUtil.initTotalPage(h5Count);
                while (MarkDownloadPageUtil.hasMore()) {
                    // The query takes no page argument; each successful download in the helpers
                    // bumps MarkDownloadPageUtil.DELETE_COUNT.
                    List<Mark> markList = markDbSource.loadUnDownloadContentMarksList();
                    // 停止后不再翻页
                    boolean stopDownload = false;
                    for (Mark mark : markList) {
                        // 判断当前网络 ：0代表没有网络，1代表WIFI网络 ，2代表移动网络
                        if (NetworkUtil.getNetworkState(this) == 0) {
                            stopDownload = true;
                            break;
                        }
                        if (!auto_download) {
                            stopDownload = true;
                            break;
                        }
                        // In Wi-Fi-only mode, a mobile connection (state 2) stops the pass instead
                        // of skipping just this mark.
                        if (only_wifi_download) {
                            if (NetworkUtil.getNetworkState(this) == 1) {
                                downloadH5(mark, loginUser);
                            } else {
                                stopDownload = true;
                                break;
                            }
                        } else {
                            downloadH5(mark, loginUser);
                        }
                    }
                    // Stopping leaves the page loop entirely, so no later pages are loaded;
                    // control falls through to the next pass, which repeats the same checks on its
                    // first mark.
                    if (stopDownload) {
                        break;
                    }
                    MarkDownloadPageUtil.nextPage();
                }
            }

            // 图片
            int imagesCount = (int) markDbSource.loadUnDownloadImageMarksCount();
            if (imagesCount > 0) {
                MarkDownloadPageUtil.init();
                MarkDownloadPageUtil.initTotalPage(imagesCount);
                while (MarkDownloadPageUtil.hasMore()) {
                    List<Mark> markList = markDbSource.loadUnDownloadImageMarksList();
                    boolean stopDownload = false;
                    for (Mark mark : markList) {
                        // 判断当前网络 ：0代表没有网络，1代表WIFI网络 ，2代表移动网络
                        if (NetworkUtil.getNetworkState(this) == 0) {
                            stopDownload = true;
                            break;
                        }
                        if (!auto_download) {
                            stopDownload = true;
                            break;
                        }
                        if (only_wifi_download) {
                            if (NetworkUtil.getNetworkState(this) == 1) {
                                // Images are fetched only when download_content_type is 1.
                                if (download_content_type == 1) {
                                    downloadImage(mark.getMarkid(), mark.getImages());
                                } else {
                                    stopDownload = true;
                                    break;
                                }
                            } else {
                                stopDownload = true;
                                break;
                            }
                        } else {
                            if (download_content_type == 1) {
                                downloadImage(mark.getMarkid(), mark.getImages());
                            } else {
                                stopDownload = true;
                                break;
                            }
                        }
                    }
                    if (stopDownload) {
                        break;
                    }
                    MarkDownloadPageUtil.nextPage();
                }
            }

            // 文件
            int filesCount = (int) markDbSource.loadUnDownloadFileMarksCount();
            if (filesCount > 0) {
                MarkDownloadPageUtil.init();
                MarkDownloadPageUtil.initTotalPage(filesCount);
                while (MarkDownloadPageUtil.hasMore()) {
                    List<Mark> markList = markDbSource.loadUnDownloadFileMarksList();
                    boolean stopDownload = false;
                    for (Mark mark : markList) {
                        // 判断当前网络 ：0代表没有网络，1代表WIFI网络 ，2代表移动网络
                        if (NetworkUtil.getNetworkState(this) == 0) {
                            stopDownload = true;
                            break;
                        }
                        if (!auto_download) {
                            stopDownload = true;
                            break;
                        }
                        if (only_wifi_download) {
                            if (NetworkUtil.getNetworkState(this) == 1) {
                                if (download_content_type == 1) {
                                    downloadFile(mark.getMarkid(), mark.getUrl(), mark.getTitle());
                                } else {
                                    stopDownload = true;
                                    break;
                                }
                            } else {
                                stopDownload = true;
                                break;
                            }
                        } else {
                            if (download_content_type == 1) {
                                downloadFile(mark.getMarkid(), mark.getUrl(), mark.getTitle());
                            } else {
                                stopDownload = true;
                                break;
                            }
                        }
                    }
                    if (stopDownload) {
                        break;
                    }
                    MarkDownloadPageUtil.nextPage();
                }
            }
            // Reached only when no pass threw; MarkCleanService.startService does nothing if the
            // cleaner is already running.
            MarkCleanService.startService(this);
        } catch (Exception e) {
            // Failures are only logged, and the request ends without a retry here.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 网页H5
     *
     * @param mark
     * @param loginUser
     */
    public void downloadH5(Mark mark, String loginUser) {
        try {
            // h5内容和图片
            MarkRestResponse.GetResponse response = markRestSource.getInSync(loginUser, mark.getMarkid(), mark.getType());
            // Any code other than 200 leaves the mark unchanged in the database.
            if (response.code == 200) {
                mark.setWordSize(response.data.wordSize);
                String content = response.data.h5;
                List<String> images = response.data.images;
                // 更新图片下载列表
                if (images != null && images.size() > 0) {
                    // Stores the image URLs as JSON so that downloadImage can parse them later.
                    mark.setImages(gson.toJson(images));
                }
                // 收藏内容下载
                if (!TextUtils.isEmpty(content)) {
                    // The status becomes 1 when the page lists images and 2 when it lists none.
                    if (images != null && images.size() != 0) {
                        mark.setContentDownloadStatus(Short.parseShort("1"));
                    } else {
                        mark.setContentDownloadStatus(Short.parseShort("2"));
                    }
                    // A null word count from the server is saved as 0.
                    mark.setWordSize(response.data.wordSize == null ? 0 : response.data.wordSize);
                    // The mark row is updated before its content row is inserted with a null id.
                    markDbSource.updateMark(mark);
                    markDbSource.insertMarkContent(new MarkContent(null, mark.getMarkid(), content));
                    // 计数器++
                    MarkDownloadPageUtil.DELETE_COUNT++;

                    // 缓存记录
                    MarkCache cache = new MarkCache(null, mark.getMarkid(), System.currentTimeMillis(), 0, null, null, (long) content.getBytes().length);
                    markCacheDbSource.insertMarkCache(cache);
                }
            }
        } catch (Exception e) {
            // The status is reset only on this object; nothing here writes it back to the
            // database.
            mark.setContentDownloadStatus(Short.parseShort("0"));
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 图片下载
     *
     * @param markid
     * @param images
     */
    public void downloadImage(String markid, String images) {
        try {
            if (!TextUtils.isEmpty(images)) {
                // The list is parsed as a raw ArrayList; a JSON array of strings yields String
                // elements.
                List<String> downloadImageList = gson.fromJson(images, ArrayList.class);
                // 收藏图片下载
                if (downloadImageList != null && downloadImageList.size() > 0) {
                    int imageDownloadSuccessCount = 0;
                    for (String downloadImageUrl : downloadImageList) {
                        // Every URL is tried even after an earlier one fails.
                        boolean success = imageDownloader.downloadImage(markid, downloadImageUrl);
                        if (success) {
                            imageDownloadSuccessCount++;
                        }
                    }
                    // The mark is flagged as downloaded only when every image succeeded; for
                    // example, 3 out of 4 leaves it unflagged.
                    if (imageDownloadSuccessCount == downloadImageList.size()) {
                        // 图片下载
                        markDbSource.updateMarkImagesDownloadedStatus(markid);
                        // 计数器++
                        MarkDownloadPageUtil.DELETE_COUNT++;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 文件下载
     *
     * @param downloadFilePath
     */
    public void downloadFile(String markid, String downloadFilePath, String title) {
        try {
            if (!TextUtils.isEmpty(downloadFilePath)) {
                // 判断容量是否还有
                MarkRestResponse.CheckUserFileSizeResponse checkResponse = markRestSource.checkUserFileSize(ZalteriaApplication.getUserId_2(), markid);
                if (checkResponse.code == 200) {
                    // Only a successful download flags the file as downloaded and bumps the
                    // counter.
                    boolean success = fileDownloader.downloadFile(markid, downloadFilePath, title);
                    if (success) {
                        markDbSource.updateMarkFileDownloadedStatus(markid);
                        // 计数器++
                        MarkDownloadPageUtil.DELETE_COUNT++;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and the mark is left unchanged.
            LogUtil.e(e.getMessage());
        }
    }
}
