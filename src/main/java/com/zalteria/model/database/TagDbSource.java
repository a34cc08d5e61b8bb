package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.database.base.PublicDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.dao.TagDao;
import com.zalteria.model.database.response.TagDbResponse;

import java.util.List;

/**
 * The tabs (tags) of the good and article pages, kept in the order the server gave them. They are
 * shown before login too, so they live in the public database.
 */
public class TagDbSource extends PublicDbSource {
    private static TagDbSource tagDbSource;
    private TagDao tagDao;
    private Bus dataBus;

    private TagDbSource(Context context) {
        super(context);
        tagDao = daoSession.getTagDao();
        dataBus = BusProvider.getDataBusInstance();
    }

    public static synchronized TagDbSource getTagDbSourceInstance(Application application) {
        try {
            if (tagDbSource == null) {
                tagDbSource = new TagDbSource(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagDbSource;
    }

    /**
     * Replaces the stored tags of one kind (good tabs or not) with the given list, numbering them
     * in list order.
     */
    public synchronized void storeInitTags(List<Tag> tags, boolean isGoodTab) {
        tagDao.deleteInTx(tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(isGoodTab)).list());
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            tag.setId(null);
            tag.setIsGoodTab(isGoodTab);
            tag.setTagOrderId(i);
        }
        tagDao.insertInTx(tags);
    }

    /** Posts the stored tags of one kind, in order, as a GoodTagListResponse. */
    public void loadAllTags(boolean isGoodTab) {
        dataBus.post(new TagDbResponse.GoodTagListResponse(loadTags(isGoodTab)));
    }

    public TagDbResponse.GoodTagListResponse loadAllGoodTags() {
        return new TagDbResponse.GoodTagListResponse(loadTags(true));
    }

    private List<Tag> loadTags(boolean isGoodTab) {
        return tagDao.queryBuilder().where(TagDao.Properties.IsGoodTab.eq(isGoodTab))
                .orderAsc(TagDao.Properties.TagOrderId).list();
    }
}
