/*
 * Keeps the signed-in user's categories in the local greenDAO database, queues each local insert,
 * field change or delete as a CategorySync row holding a JSON body and an update type, and sends a
 * broadcast so a sync receiver can push that queue. updateCategory rereads the stored row to find
 * which field changed, and it replaces older queued changes to that field. Read methods build
 * lists for different screens: they wrap the user categories with pseudo entries ("all", "none",
 * "count", "add"), fill mark counts from the mark and link tables, and order the user entries
 * through sortCategoryList. Some loaders run on an async session and post to dataBus instead of
 * returning a value. storeLatestCategores reconciles the table with a server list and then
 * triggers one of those loaders. Callers get one shared instance per logged-in user from
 * getCategoryDbSourceInstance.
 */
package com.zalteria.model.database;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalteria.common.utils.CharacterParser;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.base.CategoryPinyinComparator;
import com.zalteria.model.database.base.PersonalDbSource;
import com.zalteria.model.database.base.SortComparator;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.CategorySort;
import com.zalteria.model.database.bean.CategorySync;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkCategory;
import com.zalteria.model.database.dao.CategoryDao;
import com.zalteria.model.database.dao.CategorySyncDao;
import com.zalteria.model.database.dao.MarkCategoryDao;
import com.zalteria.model.database.dao.MarkDao;
import com.zalteria.model.database.dao.MarkSyncDao;
import com.zalteria.model.database.response.CategoryDbResponse;
import com.zalteria.model.rest.bean.CategoryDTO;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * daoSession, db, gson and dataBus are used below but not declared in this class, so they are
 * inherited from PersonalDbSource.
 */
public class CategoryDbSource extends PersonalDbSource {

    private CategoryDao categoryDao;
    private CategorySyncDao categorySyncDao;
    private MarkDao markDao;
    private MarkSyncDao markSyncDao;
    private MarkCategoryDao markCategoryDao;
    /**
     * Single shared instance. It is replaced whenever the logged-in user differs from its userid,
     * and cleanCategoryDbSource drops it.
     */
    private static CategoryDbSource categoryDbSource = null;
    /**
     * The login user read at construction. getCategoryDbSourceInstance compares it with the
     * current login to decide whether a new instance, and so a new user database, is needed.
     */
    private String userid;
    /**
     * The Application passed to the factory, kept only so sendSyncBroadCast can send broadcasts
     * after construction.
     */
    private Context context;

    private CategoryDbSource(Context context){
        super(context);
        // Read before the DAOs are taken, so userid matches the user that the super constructor
        // saw in the same preferences.
        userid = SharedPreferenesUtil.getLoginUser(context);
        categoryDao = daoSession.getCategoryDao();
        markCategoryDao = daoSession.getMarkCategoryDao();
        categorySyncDao = daoSession.getCategorySyncDao();
        markSyncDao = daoSession.getMarkSyncDao();
        markDao = daoSession.getMarkDao();
        this.context = context;
    }

    /**
     * synchronized so that two threads cannot both see a null or stale instance and each build
     * one. If construction or the user check throws, the exception is printed and the previous
     * instance is returned; that instance can still be null.
     */
    public static synchronized CategoryDbSource getCategoryDbSourceInstance(Application context){
        try {
            if (categoryDbSource == null) {
                categoryDbSource = new CategoryDbSource(context);
            } else {
                // A different login user means the cached instance points at the previous user's
                // data. A fresh instance is built, and the old one is simply dropped.
                if (!categoryDbSource.userid.equals(SharedPreferenesUtil.getLoginUser(context))){
                    categoryDbSource = new CategoryDbSource(context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return categoryDbSource;
    }

    /**
     * Clears the cached instance so the next getCategoryDbSourceInstance call rebuilds it from the
     * current login.
     */
    public static void cleanCategoryDbSource(){
        categoryDbSource = null;
    }

    /**
     * Carries no extras: whatever receiver is registered for this action reads the pending
     * CategorySync rows itself.
     */
    private void sendSyncBroadCast(){
        Intent syncMarkIntent = new Intent();
        syncMarkIntent.setAction("com.zalteria.broadcast.receiver.SyncMark");
        context.sendBroadcast(syncMarkIntent);
    }

    /**
     * Stores the row and queues an update type 1 sync record carrying the full DTO. The category's
     * own createtime serves as the queue time, and one broadcast follows.
     */
    public void insertCategory(Category category){
        //1插入 2修改 3删除栏目下所有标签 4只删除分类（变成没有分类的标签）
        categoryDao.insertInTx(category);
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.id = category.getCategoryid();
        categoryDTO.createtime = category.getCreatetime();
        categoryDTO.updatetime = category.getUpdatetime();
        categoryDTO.parentid = category.getParentid();
        categoryDTO.name = category.getName();
        categoryDTO.orderid = category.getOrderid();
        categoryDTO.dataActive = 1;
        // CategorySync arguments are row id (null lets the DAO assign it), category id, JSON
        // content, update type and queue time.
        CategorySync categorySync = new CategorySync(null,category.getCategoryid(),gson.toJson(categoryDTO), (short) 1,category.getCreatetime());
        categorySyncDao.insertInTx(categorySync);
        sendSyncBroadCast();
    }

    /**
     * Records at most one changed field per call: the checks run in the order parentid, name,
     * orderid, autoShareKindle, privated, and the first difference found is the only field set in
     * the DTO. If no stored row exists, or nothing differs, no sync record is written and the row
     * is not updated.
     */
    public void updateCategory(Category category,boolean isDoSync){
        // One timestamp is used both as the sync record's time and as the new updatetime, so the
        // two always match.
        Long loacltime =  System.currentTimeMillis();
        // The raw cursor builds a separate Category from the row, so the comparisons see stored
        // values even if the caller's object is a DAO-managed entity already edited in memory.
        Category storedCategory= loadCategoryByCategoryIdUnCache(category.getCategoryid());
        CategoryDTO categoryDTO = new CategoryDTO();
        // Null parentid and autoShareKindle are normalised to "0" and 0 on both sides, so the
        // equals calls below neither throw nor treat null and 0 as a change. privated is
        // normalised only on the stored side, which is why its branch also checks the new value
        // for null.
        if(category.getParentid()==null){category.setParentid("0");}
        if(storedCategory!=null&&storedCategory.getParentid()==null){storedCategory.setParentid("0");}
        if(category.getAutoShareKindle()==null){category.setAutoShareKindle((short)0);}
        if(storedCategory!=null&&storedCategory.getAutoShareKindle()==null){storedCategory.setAutoShareKindle((short)0);}
        if(storedCategory!=null&&storedCategory.getPrivated()==null){storedCategory.setPrivated((short)0);}
        if(storedCategory!=null&&!storedCategory.getParentid().equals(category.getParentid())){
            categoryDTO.parentid = category.getParentid();
            // Deletes earlier pending modify records for this category whose JSON text mentions
            // "parentid", so only the newest parent change stays queued. The other branches do the
            // same for their own field name.
            categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())
                    ,CategorySyncDao.Properties.UpdateType.eq(2)
                    ,CategorySyncDao.Properties.Content.like("%parentid%")).list());
        }else if (storedCategory!=null&& ! storedCategory.getName().equals(category.getName())) {
            categoryDTO.name = category.getName();
            categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())
                    ,CategorySyncDao.Properties.UpdateType.eq(2)
                    ,CategorySyncDao.Properties.Content.like("%name%")).list());
        }else if (storedCategory!=null&&!storedCategory.getOrderid().equals(category.getOrderid())) {
            categoryDTO.orderid = category.getOrderid();
            categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())
                    ,CategorySyncDao.Properties.UpdateType.eq(2)
                    ,CategorySyncDao.Properties.Content.like("%orderid%")).list());
        }else if (storedCategory!=null&&!storedCategory.getAutoShareKindle().equals(category.getAutoShareKindle())) {
            categoryDTO.autoShareKindle = category.getAutoShareKindle();
            categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())
                    ,CategorySyncDao.Properties.UpdateType.eq(2)
                    ,CategorySyncDao.Properties.Content.like("%autoShareKindle%")).list());
        }else if (storedCategory!=null&&category.getPrivated()!=null&&!storedCategory.getPrivated().equals(category.getPrivated())) {
            categoryDTO.privated = category.getPrivated();
            categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())
                    ,CategorySyncDao.Properties.UpdateType.eq(2)
                    ,CategorySyncDao.Properties.Content.like("%privated%")).list());
        }
        // The DTO fields start as null, so a non-null field here means one of the branches above
        // found a change.
        if(categoryDTO.parentid!=null||categoryDTO.orderid!=null||categoryDTO.name!=null||categoryDTO.autoShareKindle!=null||categoryDTO.privated!=null){
            CategorySync categorySync = new CategorySync(null,category.getCategoryid(),gson.toJson(categoryDTO), (short) 2,loacltime);
            categorySyncDao.insertInTx(categorySync);
            // The new updatetime is written onto the caller's object before the update, so the
            // caller also sees the stamped time.
            category.setUpdatetime(loacltime);
            categoryDao.updateInTx(category);
            // When false, the caller is batching, as updateCategoryList does, and sends a single
            // broadcast itself.
            if(isDoSync){
                sendSyncBroadCast();
            }
        }
    }

    /**
     * Each category goes through the same single-field diff with broadcasts suppressed. One
     * broadcast is then sent, even when none of them changed.
     */
    public void updateCategoryList(List<Category> categoryList){
        for (Category category : categoryList) {
            updateCategory(category,false);
        }
        sendSyncBroadCast();
    }

    /**
     * Removes the category but keeps its marks, which lose this link and count as uncategorised.
     * Every pending sync record of the category is dropped first, including an unsent insert, so
     * the queue ends with just this update type 4 delete.
     */
    public void deleteCategoryOnly(Category category){
        Long loacltime =  System.currentTimeMillis();
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.updatetime = loacltime;
        categoryDTO.id = category.getCategoryid();
        categoryDTO.dataActive = 4;
        // Link rows go before the category row, so no mark points at a category id that no longer
        // exists locally.
        markCategoryDao.deleteInTx(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).list());
        categoryDao.deleteInTx(category);
        categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())).list());
        CategorySync categorySync = new CategorySync(null,category.getCategoryid(),gson.toJson(categoryDTO), (short) 4,loacltime);
        categorySyncDao.insertInTx(categorySync);
        sendSyncBroadCast();
    }

    /**
     * Deletes the category together with every mark linked to it, then replaces all of its pending
     * sync records with one update type 3 record.
     */
    public void deleteCategoryAndMark(Category category){
        Long loacltime =  System.currentTimeMillis();
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.updatetime = loacltime;
        categoryDTO.id = category.getCategoryid();
        categoryDTO.dataActive = 3;
        //查出该栏目下的标签
        List<Mark> list =  markDao.queryBuilder().where(new WhereCondition.StringCondition(MarkDao.Properties.Markid.columnName + " IN (" +
                "SELECT " + MarkCategoryDao.Properties.Markid.columnName
                + " FROM MARK_CATEGORY where " + MarkCategoryDao.Properties.Categoryid.columnName +" = ?)", category.getCategoryid())).list();
        // deleteMarkCategory removes all link rows of these marks, including links to other
        // categories, before the marks themselves are deleted.
        deleteMarkCategory(list);
        markDao.deleteInTx(list);
        categoryDao.deleteInTx(category);
        categorySyncDao.deleteInTx(categorySyncDao.queryBuilder().where(CategorySyncDao.Properties.Categoryid.eq(category.getCategoryid())).list());
        CategorySync categorySync = new CategorySync(null,category.getCategoryid(),gson.toJson(categoryDTO), (short) 3,loacltime);
        categorySyncDao.insertInTx(categorySync);
        sendSyncBroadCast();

    }

    /**
     * Runs one query and one delete transaction per mark, so the cost grows with the list size. An
     * empty list does nothing.
     */
    public void deleteMarkCategory(List<Mark> markList){
        for (Mark mark: markList) {
            markCategoryDao.deleteInTx(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(mark.getMarkid())).list());
        }
    }

    /**
     * Returns null when no row matches, and also when the query throws; the exception message goes
     * to LogUtil. Only the first row is read if several share the category id.
     */
    public Category loadCategoryByCategoryIdUnCache(String categoryid){
        Category category = null;
        Cursor cursor = null;
        try {
            String orderby = null;
            String id = CategoryDao.Properties.Id.columnName;
            String categoryidColumn = CategoryDao.Properties.Categoryid.columnName;
            String name = CategoryDao.Properties.Name.columnName;
            String createtime = CategoryDao.Properties.Createtime.columnName;
            String updatetime = CategoryDao.Properties.Updatetime.columnName;
            String orderid = CategoryDao.Properties.Orderid.columnName;
            String parentid = CategoryDao.Properties.Parentid.columnName;
            String autoShareKindle = CategoryDao.Properties.AutoShareKindle.columnName;
            String privated = CategoryDao.Properties.Privated.columnName;
            cursor = db.query("CATEGORY", new String[]{
                            id,
                            categoryidColumn,
                            name,
                            createtime,
                            updatetime,
                            orderid,
                            parentid,
                            autoShareKindle,
                            privated
                    },
                    categoryidColumn + "=?",
                    new String[]{categoryid},
                    null, null, orderby);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = new Category();
                // Columns are looked up by name from the projection above, so their order in the
                // array does not matter.
                category.setId(cursor.getLong(cursor.getColumnIndex(id)));
                category.setCategoryid(cursor.getString(cursor.getColumnIndex(categoryidColumn)));
                category.setName(cursor.getString(cursor.getColumnIndex(name)));
                category.setCreatetime(cursor.getLong(cursor.getColumnIndex(createtime)));
                category.setUpdatetime(cursor.getLong(cursor.getColumnIndex(updatetime)));
                category.setOrderid(cursor.getLong(cursor.getColumnIndex(orderid)));
                category.setParentid(cursor.getString(cursor.getColumnIndex(parentid)));
                category.setAutoShareKindle(cursor.getShort(cursor.getColumnIndex(autoShareKindle)));
                category.setPrivated(cursor.getShort(cursor.getColumnIndex(privated)));
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return category;
    }

    /**
     * Takes the first match only. markcount is the number of link rows for the category, with no
     * filter on the marks' analysis status.
     */
    public Category loadCategoryByCategoryId(String categoryid){
        List<Category> categories = categoryDao.queryBuilder().where(CategoryDao.Properties.Categoryid.eq(categoryid)).list();
        if(categories!=null && !categories.isEmpty()){
            Category category = categories.get(0);
            category.setMarkcount(markCategoryDao.queryBuilder()
                    .where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
            return  category;
        }else{
            return null;
        }
    }

    public long loadCategoryCount(){
        return categoryDao.queryBuilder().count();
    }

    /**
     * Asynchronous: the listener runs when the async session finishes the query and posts a
     * ListResponse on dataBus; nothing is returned. The posted layout is [all, none, user
     * categories sorted, add].
     */
    public void loadAllCategoryList(){
        QueryBuilder<Category> categoryQueryBuilder = categoryDao.queryBuilder();
        categoryQueryBuilder.orderAsc(CategoryDao.Properties.Orderid);
        Query<Category> query = categoryQueryBuilder.build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The result is the list from the Orderid-ascending query built above.
                List<Category> categoryList = (List<Category>) operation.getResult();
                List<Category> categories = new ArrayList<Category>();
                //all none
                categories.add(new Category(null,"all","全部分类",null,null,null,null,null,null));
                categories.add(new Category(null,"none","未分类",null,null,null,null,null,null));
                categories.addAll(categoryList);
                // Counting rules: "all" counts marks with analysis status 1, "none" counts
                // analysed marks that have no link row at all, and a user category counts its link
                // rows whatever the marks' status.
                for (Category category: categories) {
                    if(category.getCategoryid().equals("all")) {
                        category.setMarkcount(markDao.queryBuilder().where(MarkDao.Properties.AnalysisStatus.eq(1)).count());
                    }else if(category.getCategoryid().equals("none")){
                        category.setMarkcount(markDao.queryBuilder().where(new WhereCondition.StringCondition(MarkDao.Properties.Markid.columnName + " NOT IN (" +
                                "SELECT " + MarkCategoryDao.Properties.Markid.columnName
                                + " FROM MARK_CATEGORY)")
                                ,MarkDao.Properties.AnalysisStatus.eq(1)).count());
                    } else{
                        category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
                    }
                }
                // "add" is appended before sorting so that size - 1 excludes it. subList writes
                // through to the list, so only the user categories between the pseudo entries are
                // reordered. For example, with 3 user categories the size is 6 and subList(2, 5)
                // covers exactly them.
                categories.add(new Category(null,"add","add",null,null,null,null,null,null));
                sortCategoryList(categories.subList(2, categories.size() - 1));
                dataBus.post(new CategoryDbResponse.ListResponse(categories));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Returns only real categories with link counts, sorted by the current mode; there are no
     * pseudo entries.
     */
    public List<Category> loadAllCategoryListForEdit(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        for (Category category: categoryList) {
            category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
        }
        sortCategoryList(categoryList);
        if(categoryList.size()==0){
            return new ArrayList<Category>();
        }else{
            return categoryList;
        }
    }

    /**
     * Like the edit list, but each entry's checked flag is reset to false first, so a selection
     * screen starts with nothing chosen.
     */
    public List<Category> loadAllCategoryListForSeach(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        for (Category category: categoryList) {
            category.setChecked(false);
            category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
        }
        sortCategoryList(categoryList);
        if(categoryList.size()==0){
            return new ArrayList<Category>();
        }else{
            return categoryList;
        }
    }

    /**
     * Synchronous version of loadAllCategoryList with the same layout and counting rules; the list
     * is returned instead of posted.
     */
    public List<Category> loadAllCategoryListForShow(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        List<Category> categoriesList = new ArrayList<Category>();
        //all none
        categoriesList.add(new Category(null,"all","全部分类",null,null,null,null,null,null));
        categoriesList.add(new Category(null,"none","未分类",null,null,null,null,null,null));
        categoriesList.addAll(categoryList);
        for (Category category: categoriesList) {
            if(category.getCategoryid().equals("all")) {
                category.setMarkcount(markDao.queryBuilder().where(MarkDao.Properties.AnalysisStatus.eq(1)).count());
            }else if(category.getCategoryid().equals("none")){
                category.setMarkcount(markDao.queryBuilder().where(new WhereCondition.StringCondition(MarkDao.Properties.Markid.columnName + " NOT IN (" +
                        "SELECT " + MarkCategoryDao.Properties.Markid.columnName
                        + " FROM MARK_CATEGORY)")
                        ,MarkDao.Properties.AnalysisStatus.eq(1)).count());
            } else{
                category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
            }
        }
        categoriesList.add(new Category(null,"add","add",null,null,null,null,null,null));
        sortCategoryList(categoriesList.subList(2, categoriesList.size() - 1));
        return categoriesList;
    }

    /**
     * Layout is [all, user categories sorted, add] with no "none" entry, so the sorted range
     * starts at index 1. For example, 2 user categories give size 4 and subList(1, 3).
     */
    public List<Category> loadCategoryListForSyncKindle(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        List<Category> categoriesList = new ArrayList<Category>();
        //all
        categoriesList.add(new Category(null,"all","全部书签",null,null,null,null,null,null));
        categoriesList.addAll(categoryList);
        for (Category category: categoriesList) {
            if(category.getCategoryid().equals("all")) {
                category.setMarkcount(markDao.queryBuilder().where(MarkDao.Properties.AnalysisStatus.eq(1)).count());
            }else{
                category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
            }
        }
        categoriesList.add(new Category(null,"add","add",null,null,null,null,null,null));
        sortCategoryList(categoriesList.subList(1, categoriesList.size() - 1));
        return categoriesList;
    }

    /**
     * Only rows whose AutoShareKindle equals 1; rows with null or 0 are left out. The order is
     * whatever the database returns.
     */
    public List<Category> loadKindleSyncCategorys(){
        return categoryDao.queryBuilder().where(CategoryDao.Properties.AutoShareKindle.eq(1)).list();
    }

    /**
     * Real categories sorted first, then "add" appended, so the add entry is always last and never
     * sorted.
     */
    public List<Category> loadAllCategoryListForModify(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        List<Category> categoriesList = new ArrayList<Category>();
        categoriesList.addAll(categoryList);
        for (Category category: categoriesList) {
            category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
        }
        sortCategoryList(categoriesList);
        categoriesList.add(new Category(null,"add","add",null,null,null,null,null,null));
        return categoriesList;
    }

    public List<Category> loadAllCategoryListForAddMark(){
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        List<Category> categoriesList = new ArrayList<Category>();
        categoriesList.addAll(categoryList);
        for (Category category: categoriesList) {
            category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
        }
        sortCategoryList(categoriesList);
        return categoriesList;
    }

    /**
     * Runs one category lookup per link row. Links whose category row is gone are skipped, and
     * unique() throws if two rows share the category id.
     */
    public List<Category> loadCategoryListByMarkId(String markid){
        List<MarkCategory> markCategoryList = markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Markid.eq(markid)).build().list();
        List<Category> categorylist = new ArrayList<Category>();
        if(markCategoryList!=null&&markCategoryList.size()>0)
        {
            for (MarkCategory markCategory: markCategoryList) {
                Category category =  categoryDao.queryBuilder().where(CategoryDao.Properties.Categoryid.eq(markCategory.getCategoryid())).build().unique();
                if(category!=null) {
                    categorylist.add(category);
                }
            }
        }
        return categorylist;
    }

    public List<Category> loadCategoryListByCategoryName(String categoryName){
        return categoryDao.queryBuilder().where(CategoryDao.Properties.Name.eq(categoryName)).build().list();
    }

    /**
     * Makes the local table mirror the server list. Matched ids are updated while keeping the
     * local primary key, unknown ids are inserted, and local rows absent from the list are
     * deleted. Any exception, including a null list or a DTO with null id, returns false. The
     * removal scan compares every local row with every DTO, so its cost is local count times list
     * size.
     */
    public boolean storeLatestCategores(List<CategoryDTO> categoryDTOs){
        boolean isSuccess = false;
        List<Category> updates = new ArrayList<Category>();
        List<Category> inserts = new ArrayList<Category>();
        List<Category> removes = new ArrayList<Category>();
        try {
            for (CategoryDTO categoryDTO : categoryDTOs) {
                Category category = categoryDao.queryBuilder().where(CategoryDao.Properties.Categoryid.eq(categoryDTO.id)).build().unique();
                if (category != null) {
                    // Every column is overwritten with the server's values, and a null in the DTO
                    // becomes null locally.
                    updates.add(new Category(category.getId(),categoryDTO.id, categoryDTO.name, categoryDTO.createtime, categoryDTO.updatetime, categoryDTO.parentid, categoryDTO.orderid,categoryDTO.autoShareKindle,categoryDTO.privated));
                } else {
                    inserts.add(new Category(null,categoryDTO.id, categoryDTO.name, categoryDTO.createtime, categoryDTO.updatetime, categoryDTO.parentid, categoryDTO.orderid,categoryDTO.autoShareKindle,categoryDTO.privated));
                }
            }
            List<Category> categories = categoryDao.queryBuilder().list();
            for (Category category : categories) {
                boolean isExist = false;
                for (CategoryDTO pageDto : categoryDTOs) {
                    if (pageDto.id.equals(category.getCategoryid())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    removes.add(category);
                }
            }
            categoryDao.updateInTx(updates);
            categoryDao.insertInTx(inserts);
            categoryDao.deleteInTx(removes);
            // On success, the refreshed flow list is posted asynchronously on dataBus before this
            // method returns true.
            loadAllCategoryListForFlow();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Sorts in place according to the global CategorySort.categorySort. Mode 1 uses
     * SortComparator, mode 2 sorts by spelling letters, and any other value leaves the incoming
     * order, which for these callers is Orderid ascending. Exceptions are printed and the list is
     * left as it stands.
     */
    public void sortCategoryList(List<Category> SourceDateList){
        try {
            if(CategorySort.categorySort==1){
                SortComparator sortComparator = new SortComparator();
                Collections.sort(SourceDateList, sortComparator);
            }
            else if(CategorySort.categorySort==2){
                List<Category> sortedList = new ArrayList<Category>();
                CharacterParser characterParser = CharacterParser.getInstance();
                CategoryPinyinComparator pinyinComparator = new CategoryPinyinComparator();
                if(SourceDateList!=null&&SourceDateList.size()>0)
                {
                    // Each category gets its sort letter from the first character of
                    // characterParser's output for its name, upper-cased, plus the whole output
                    // upper-cased. An empty name gets "#" for both.
                    for(int i=0;i<SourceDateList.size();i++){
                        Category category = SourceDateList.get(i);
                        if(!TextUtils.isEmpty(category.getName())){
                            String pinyin  = characterParser.getSelling(category.getName());
                            String sortString = pinyin.substring(0,1).toUpperCase();
                            //首位是字母的做正常处理
                            if(sortString.matches("[A-Z]"))
                            {
                                category.setSortLetters(sortString.toUpperCase());
                                category.setSortPinYin(pinyin.toUpperCase());
                            }
                            else
                            {
                                category.setSortLetters(sortString.toUpperCase());
                                category.setSortPinYin(pinyin.toUpperCase());
                            }
                        }
                        else{
                            category.setSortLetters("#");
                            category.setSortPinYin("#");
                        }
                        sortedList.add(category);
                    }
                    // clear and addAll put the same elements back, so a subList view passed in by
                    // the loaders still writes through to its backing list before the comparator
                    // sort.
                    SourceDateList.clear();
                    SourceDateList.addAll(sortedList);
                    Collections.sort(SourceDateList, pinyinComparator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the names of categories with autoShareKindle 1, in Orderid order, with "/", and drops
     * the trailing separator. For example, A and B give "A/B". When none qualify, a fixed "all"
     * label is returned.
     */
    public String getAutoShareKindleCategory(){
        StringBuffer categoryName = new StringBuffer();
        List<Category> categoryList = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).list();
        for (Category category: categoryList) {
            if(category.getAutoShareKindle()!=null&&category.getAutoShareKindle()==1){
                categoryName.append(category.getName());
                categoryName.append("/");
            }
        }
        if(categoryName.length()>0){
            categoryName.deleteCharAt(categoryName.length()-1);
        }else{
            categoryName.append("全部");
        }
        return categoryName.toString();
    }

    /**
     * Asynchronous: the user categories are counted and sorted first, then wrapped as [count,
     * none, sorted categories, "+新建"] and posted as a CategoryFlowListResponse.
     */
    public void loadAllCategoryListForFlow(){
        QueryBuilder<Category> categoryQueryBuilder = categoryDao.queryBuilder();
        categoryQueryBuilder.orderAsc(CategoryDao.Properties.Orderid);
        Query<Category> query = categoryQueryBuilder.build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Category> categoryList = (List<Category>) operation.getResult();
                for (Category category: categoryList) {
                    category.setMarkcount(markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
                }
                sortCategoryList(categoryList);
                List<Category> categories = new ArrayList<Category>();
                // The "count" pseudo entry carries the number of user categories in its name, so
                // with 4 categories the text begins with "4".
                categories.add(new Category(null,"count",categoryList.size()+"个标签:",null,null,null,null,null,null));
                categories.add(new Category(null,"none","未分类",null,null,null,null,null,null));
                categories.addAll(categoryList);
                categories.add(new Category(null,"add","+新建",null,null,null,null,null,null));
                dataBus.post(new CategoryDbResponse.CategoryFlowListResponse(categories));
            }
        });
        asyncSession.queryList(query);
    }

    /**
     * Posts a CategoryModeListResponse with the layout [none, sorted user categories], each with
     * its mark count, its newest analysed mark and whether a mark of it is still being analysed
     * (analysis status 0).
     */
    public void loadAllCategoryListForCategoryMode(){
        Query<Category> query = categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Orderid).build();
        final AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<Category> categoryList = (List<Category>) operation.getResult();
                // Sorted before "none" is prepended, so the pseudo entry stays first whatever the
                // sort mode.
                sortCategoryList(categoryList);
                List<Category> categories = new ArrayList<Category>();
                categories.add(new Category(null,"none","未分类",null,null,null,null,null,null));
                categories.addAll(categoryList);
                for (Category category: categories) {
                    WhereCondition inCategory;
                    // "none" selects marks with no link row at all; any other entry selects marks
                    // linked to its id through the bound "?" argument.
                    if(category.getCategoryid().equals("none")){
                        inCategory = new WhereCondition.StringCondition(MarkDao.Properties.Markid.columnName + " NOT IN (" +
                                "SELECT " + MarkCategoryDao.Properties.Markid.columnName + " FROM MARK_CATEGORY)");
                    }else{
                        inCategory = new WhereCondition.StringCondition(MarkDao.Properties.Markid.columnName + " IN (" +
                                "SELECT " + MarkCategoryDao.Properties.Markid.columnName + " FROM MARK_CATEGORY where "
                                + MarkCategoryDao.Properties.Categoryid.columnName + " = ?)", category.getCategoryid());
                    }
                    // The analysed builder is shared: count() runs before orderDesc and limit are
                    // added to it, so the count is not affected by that ordering or limit.
                    QueryBuilder<Mark> analysed = markDao.queryBuilder().where(inCategory, MarkDao.Properties.AnalysisStatus.eq(1));
                    // Counted as in loadAllCategoryListForShow: analysed marks for "none", links otherwise.
                    category.setMarkcount(category.getCategoryid().equals("none") ? analysed.count()
                            : markCategoryDao.queryBuilder().where(MarkCategoryDao.Properties.Categoryid.eq(category.getCategoryid())).count());
                    // Newest analysed mark by createtime, or null when the category has none.
                    List<Mark> firstMarks = analysed.orderDesc(MarkDao.Properties.Createtime).limit(1).list();
                    category.setFirstMark(firstMarks.isEmpty() ? null : firstMarks.get(0));
                    // Same category condition with analysis status 0. Any such mark turns the
                    // loading flag on.
                    category.setShowLoading(markDao.queryBuilder().where(inCategory, MarkDao.Properties.AnalysisStatus.eq(0)).count() > 0);
                }
                dataBus.post(new CategoryDbResponse.CategoryModeListResponse(categories));
            }
        });
        asyncSession.queryList(query);
    }
}
