/*
 * Turns a list of marks into RecyclerView rows whose layout and behaviour depend on the list's
 * kind, each entry's type and template, and a few flags set from outside. Each row goes through
 * three steps. getItemViewType turns the entry into a MarkDTO and picks a template code;
 * onCreateViewHolder inflates the matching layout into the shared RecyclerViewHolder;
 * onBindViewHolder runs the process and set steps for that template. Those steps read shared
 * adapter state (listType, categoryId, user, qingdanType and the longClickDialog flag) and route
 * taps to three listener interfaces, passing the row's layout position. Setters for listeners, the
 * page manager and the goods-list flags affect only rows bound after they are called.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.QingdanPreviewActivity;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for several personal mark and goods lists. listType picks the row layouts and which
 * controls appear. The row after the last entry is always a footer, so positions 0 to size-1 map
 * straight onto markList. The local lists (made with the two-argument constructor) hold the
 * stored Mark, the others the server's MarkDTO: T is the one the list holds.
 */
public class PersonalMarkListAdapter<T> extends RecyclerView.Adapter<PersonalMarkListAdapter.RecyclerViewHolder> {
    /**
     * Its head picture, name and user id fill the category head row, and its gaoyong value decides
     * between tkPrice and tkPriceGaoyong in the price and rebate lines. It may be null, in which
     * case the head row is left alone and the tkPrice lines are used.
     */
    public User user;

    /**
     * Values of listType. They are only compared one by one, so they need only stay distinct;
     * QINGDAN_GOOD_LIST is 3 and OTHER_CATEGORY_MARK_LIST is 4.
     */
    public static final int LIKED_LIST = 0;
    public static final int SOURCE_MARK_LIST = 1;
    public static final int CATEGORY_MARK_LIST = 2;
    /**
     * A read-only list: the say box is disabled, the more button and private icon are hidden, no
     * long-press is attached and the coupon row gives way to the top view.
     */
    public static final int OTHER_CATEGORY_MARK_LIST = 4;
    /**
     * Hides the private icon and the rebate label, sends the more button to
     * onQingdanGoodMoreClick, attaches no long-press, and takes its goods layouts from
     * goodListType.
     */
    public static final int QINGDAN_GOOD_LIST = 3;
    public static final int COLLECT_GOOD_LIST = 5;
    public static final int COLLECT_MARK_LIST = 6;
    /**
     * Count shown in the collected-list head row as "共N条"; set from outside and read only when
     * that row binds.
     */
    public int markCount;
    /**
     * Passed on to onItemLongClick and onCategoryBtnClick. The values "-4" and "-5" also turn on
     * the category button. Null when the two-argument constructor is used.
     */
    private String categoryId;

    private int listType;
    /**
     * Layout for goods rows in QINGDAN_GOOD_LIST: 1, 2, 3 and 4 pick the more, big-card, plain
     * goods and default layouts. It starts at 4, and setGoodListType ignores 0.
     */
    private int goodListType = 4;
    public Activity mContext;
    /**
     * Holds either Mark or MarkDTO entries. getMarkDTO converts a Mark on each read, so the
     * conversion runs again at every bind and every click that needs the row.
     */
    public List<T> markList;
    /**
     * Batch mode of the local lists: 0 normal, 1 choosing marks. status holds each row's choice,
     * indexed like markList.
     */
    public static int MODE = 0;
    public List<Boolean> status = new ArrayList<>();
    /**
     * True keeps a lone goods entry in QINGDAN_GOOD_LIST on the goodListType layouts instead of
     * the single-good layout.
     */
    private boolean removeToOnlyOneGood;

    /**
     * pageName and pageParams go into the intent that the head row's avatar opens, as fromPage and
     * fromPageParams.
     */
    public JSONObject pageParams;
    public String pageName;
    /**
     * 1 hides the more button on every row that runs processMoreClick, whatever the list type.
     */
    public int qingdanType;

    //foot print
    private static final int HORIZONTAL_VIEW = 2;
    private boolean isFootPrint;

    /**
     * Footer row type. getItemViewType also returns it for null entries and for goodListType
     * values it does not know, and onCreateViewHolder gives it the footer layout through its
     * default case.
     */
    private static final int TYPE_FOOT    = 1;

    public int clickAction = 0;
    private boolean hasUploadPic;   //是否已经上传图片了

    /**
     * Read when a row binds or when a tap fires. processSay, processMoreClick and
     * processCategoryBtnClick call mOnItemClickListener or onEditListener directly, so rows that
     * use those paths need them set.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnEditListener onEditListener;
    private OnCollectHeadListener onCollectHeadListener;
    /**
     * setFootItem asks it whether more pages remain, so it must be set before the footer binds.
     */
    private PageManager pageManager;

    /**
     * context inflates rows, resolves colours and drawables, and starts activities. markList
     * starts empty and is filled from outside.
     */
    public PersonalMarkListAdapter(Activity context, int listType, User user, String categoryId){
        mContext = context;
        markList = new ArrayList<>();
        this.listType = listType;
        this.user = user;
        this.categoryId = categoryId;
    }

    /**
     * Takes the user from ZalteriaApplication.getUser_2() and leaves categoryId null, so an
     * adapter built this way never shows the category button.
     */
    public PersonalMarkListAdapter(Activity context, int listType) {
        this(context, listType, ZalteriaApplication.getUser_2(), null);
    }

    /**
     * Every row unchosen.
     */
    public void initStatus() {
        status.clear();
        for (int i = 0; i < markList.size(); i++) {
            status.add(false);
        }
    }

    /**
     * The row's mark in the server's form, which the rows are bound from.
     */
    public MarkDTO getMarkDTO(int position) {
        Object mark = markList.get(position);
        return mark instanceof Mark ? MarkCreateUtil.createMarkDTO((Mark) mark) : (MarkDTO) mark;
    }

    /**
     * When true, the single-good qingdan row hides its picture strip on the next bind.
     */
    public void setHasUploadPic(boolean hasUploadPic) {
        this.hasUploadPic = hasUploadPic;
    }

    /**
     * Passing 0 keeps the previous layout choice.
     */
    public void setGoodListType(int goodListType) {
        if (goodListType != 0) {
            this.goodListType = goodListType;
        }
    }

    public void setRemoveToOnlyOneGood(boolean removeToOnlyOneGood) {
        this.removeToOnlyOneGood = removeToOnlyOneGood;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnEditClickListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setOnCollectHeadListener(OnCollectHeadListener onCollectHeadListener) {
        this.onCollectHeadListener = onCollectHeadListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 row.
        return markList.size()+1;
    }

    /**
     * Example: in QINGDAN_GOOD_LIST with two type-21 entries and goodListType 2, positions 0 and 1
     * get TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD and position 2 gets TYPE_FOOT.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The last-position test runs before markList.get, so the footer position, one past the
        // last entry, is never read from the list. Null entries also render as footers.
        if (markList == null || markList.size() <=0 || position == getItemCount()-1|| markList.get(position) == null) {
            return TYPE_FOOT;
        }else {
            // Converted once here, then read by each branch below.
            MarkDTO markDTO = getMarkDTO(position);
            // LIKED_LIST puts every entry on the staggered layout; setLikedListItem later picks
            // goods or article content inside it.
            if(listType == LIKED_LIST){
                viewType = TemplateCode.TEMPLATE_STAGGERED;
            }else if(listType == COLLECT_GOOD_LIST){
                // The collected lists mark their head entry with the id "head_fen_lei". equals is
                // called on markDTO.id, so entries of these lists need a non-null id.
                if (markDTO.id.equals("head_fen_lei")) {
                    viewType = TemplateCode.TEMPLATE_COLLECT_GOOD_HEAD;
                } else {
                    viewType = TemplateCode.TEMPLATE_COLLECT_GOOD;
                }
            }else if(listType == COLLECT_MARK_LIST){
                if (markDTO.id.equals("head_fen_lei")) {
                    viewType = TemplateCode.TEMPLATE_COLLECT_GOOD_HEAD;
                } else {
                    viewType = TemplateCode.TEMPLATE_COLLECT_MARK;
                }
            } else {
                // Type 21 entries are goods; other entries go by their template field, which picks
                // one of the two head rows or falls back to the staggered layout.
                if(markDTO.type != null && markDTO.type == 21) {
                    if(listType == QINGDAN_GOOD_LIST) {
                        //如果清单中只有一个商品
                        if (markList.size() == 1 && !removeToOnlyOneGood) {
                            // markList.size() counts entries only, so one good means a two-row
                            // adapter: the good and the footer.
                            viewType = TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN;
                        } else {
                            // A goodListType outside 1 to 4 turns the entry into TYPE_FOOT, so it
                            // renders as a footer row.
                            if (goodListType == 3) {
                                viewType = TemplateCode.TEMPLATE_GOOD;
                            } else if (goodListType == 1) {
                                viewType = TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN;
                            } else if (goodListType == 2) {
                                viewType = TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD;
                            } else if (goodListType == 4) {
                                viewType = TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT;
                            } else {
                                viewType = TYPE_FOOT;
                            }

                        }
                    }else  {
                        // Outside QINGDAN_GOOD_LIST, goods take the plain goods layout whatever
                        // goodListType is.
                        viewType = TemplateCode.TEMPLATE_GOOD;
                    }

                }else if(markDTO.template == TemplateCode.TEMPLATE_MARK_LIST_HEAD) {
                    viewType = TemplateCode.TEMPLATE_MARK_LIST_HEAD;
                } else if(markDTO.template == TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD) {
                    viewType = TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD;
                } else {
                    viewType = TemplateCode.TEMPLATE_STAGGERED;
                }
            }

        }
        return viewType;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        switch (viewType){
            case  HORIZONTAL_VIEW :
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.foot_print_horizontal_view, parent, false));
                break;
            case TemplateCode.TEMPLATE_STAGGERED:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_stagger, parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_good, parent, false));
                break;
            case TemplateCode.TEMPLATE_COLLECT_GOOD_HEAD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.my_collect_head_num_layout, parent, false));
                break;
            case TemplateCode.TEMPLATE_COLLECT_GOOD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.personal_good_list_item, parent, false));
                break;
            case TemplateCode.TEMPLATE_COLLECT_MARK:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.personal_mark_list_item, parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_good_more_qingdan,
                        parent, false));
                break;
            // Both head templates inflate the same layout; setCategoryListHead and
            // setUnCategoryListHead differ only in what they put into it.
            case TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_head,
                        parent, false));
                break;
            case TemplateCode.TEMPLATE_MARK_LIST_HEAD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_head,
                        parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_good_single_qingdan,
                        parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_good_big_card,
                        parent, false));
                break;
            case TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_item_template_good_single_default_qingdan,
                        parent, false));
                break;
            case TemplateCode.TEMPLATE_EMPTY:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.layout_no_data, parent, false));
                break;
            // TYPE_FOOT and any code not listed above get the footer layout.
            default:
                holder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PersonalMarkListAdapter.RecyclerViewHolder holder, int position, List<Object> payloads) {
        // A call with payloads does a full bind only when payloads is null or empty. With any
        // payload present, the row keeps its current content.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Any exception from the steps below is printed and swallowed, leaving the row with
        // whatever was set before the failure.
        try {
            // With no entries, the lone footer row also returns here and stays unbound.
            if (markList == null || markList.size() == 0) return;

            final int viewType = getItemViewType(position);

            // A TEMPLATE_EMPTY row is left exactly as inflated.
            if (viewType == TemplateCode.TEMPLATE_EMPTY) {
                return; //我的数据空页面
            }

            if (viewType == TYPE_FOOT) {
                setFootItem(holder);   //设置footer
                return;
            }

            // Marks the row full span only under a staggered grid; other layout managers keep
            // their own params.
            if (viewType == HORIZONTAL_VIEW) {
                if(holder.foot_print_view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_foot_item.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
                return;
            }

            final MarkDTO curMarkDTO = getMarkDTO(position);

            if (viewType == TemplateCode.TEMPLATE_MARK_LIST_HEAD){
                setCategoryListHead(holder, curMarkDTO);
            }else if(viewType == TemplateCode.TEMPLATE_MARK_LIST_UNCATEGORY_HEAD){
                setUnCategoryListHead(holder, curMarkDTO);
            } else if (viewType == TemplateCode.TEMPLATE_COLLECT_GOOD) {
                setCollectGoodList(holder, curMarkDTO);
                processMoreClick(holder, curMarkDTO);
                processTitle(holder, curMarkDTO);
                processPrivate(holder, curMarkDTO);
            } else if (viewType == TemplateCode.TEMPLATE_COLLECT_MARK) {
                setCollectMarkList(holder, curMarkDTO);
                processMoreClick(holder, curMarkDTO);
                processTitle(holder, curMarkDTO);
                processPrivate(holder, curMarkDTO);
            } else if (viewType == TemplateCode.TEMPLATE_COLLECT_GOOD_HEAD) {
                // The head row receives its position rather than its DTO, and looks the entry up
                // again when its button is tapped.
                processHeadNum(holder, position);
            } else if(viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN ||
                    viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT||
                    viewType == TemplateCode.TEMPLATE_GOOD ||
                    viewType ==TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD
                    || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN) {

                // All five goods layouts run the same steps. Steps that check views for null skip
                // the ones a layout lacks.
                processTitle(holder, curMarkDTO);
                setItemListener(holder);
                processGoodPrice(holder, curMarkDTO);
                processStaggeredImage(holder, curMarkDTO);
                processMoreClick(holder, curMarkDTO);
                processPrivate(holder, curMarkDTO);
                processCategoryBtnClick(holder, curMarkDTO);
                processSay(holder, curMarkDTO);
                // The tip uses the dotted-more variant only for the single and default qingdan
                // layouts.
                showGuideTip(holder, curMarkDTO, viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN
                        || viewType == TemplateCode.TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT, viewType);
                if(viewType == TemplateCode.TEMPLATE_GOOD_SINGLE_QING_DAN && hasUploadPic) {
                    holder.qingdan_preview_good_item1_pic_ll.setVisibility(View.GONE);
                }

            } else if(viewType == TemplateCode.TEMPLATE_STAGGERED){
                processTitle(holder, curMarkDTO);
                processStaggeredImage(holder, curMarkDTO);
                // Liked rows skip the update-time, long-press, more, private, category and say
                // steps, and use their own price and like views instead.
                if(listType == LIKED_LIST) {
                    setLikedListItem(holder, curMarkDTO);
                }else{
                    holder.item_update_time_rl.setVisibility(View.VISIBLE);
                    setItemListener(holder);
                    processMoreClick(holder, curMarkDTO);
                    processPrivate(holder, curMarkDTO);
                    processUpdateTime(holder, curMarkDTO);
                    processCategoryBtnClick(holder, curMarkDTO);
                    processSay(holder, curMarkDTO);
                    showGuideTip(holder, curMarkDTO, false, viewType);
                }
                // Runs in both branches, so like counts and collect icons show on every staggered
                // row.
                setCollectVisible(holder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the collected-list head row. Its full span makes it sit above both columns of a
     * staggered grid.
     */
    private void processHeadNum(RecyclerViewHolder holder, final int position) {
        if(holder.my_collect_head_rl.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.my_collect_head_rl.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        // With markCount 12 the label reads "共12条".
        holder.my_collect_head_num_tv.setText("共" + markCount + "条");
        holder.my_collect_head_fen_lei_iv.setImageResource(R.drawable.my_collect_head_fen_lei);
        holder.my_collect_head_fen_lei_tv.setText("按分类查看");
        holder.my_collect_head_fen_lei_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtil reports as a double click are dropped before the
                // listener runs.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

                if (onCollectHeadListener != null) {
                    // position is captured at bind time, and the DTO is fetched again at tap time.
                    onCollectHeadListener.onFenLeiClick(v, getMarkDTO(position));
                }
            }
        });
    }

    /**
     * Fills a collected-mark row: first picture, first category label and the row tap.
     */
    protected void setCollectMarkList(RecyclerViewHolder holder, final MarkDTO markDTO){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the params the row came with by match-parent width and wrap-content height.
        holder.itemView.setLayoutParams(layoutParams);

        List<MarkDTO.Image> images = markDTO.imageList;
        SimpleDraweeView imageView =  holder.personal_good_list_item_image;
        // No image, or an empty first URL, gives a grey square and clears the picture and its tag
        // through setImageURI.
        if (null == images || images.isEmpty() || TextUtils.isEmpty(images.get(0).url)) {
            setBackgroundColor(imageView, R.color.image_gray_background);
            imageView.setAspectRatio(1);
            setImageURI(imageView,"");
        }else{
            String url  = "";
            Object urlObject = holder.personal_good_list_item_image.getTag();
            MarkDTO.Image image = images.get(0);
            url = image.url;
            // The tag holds the URL last loaded into this view. An equal URL means the recycled
            // view already shows it, so the ratio and the load are both skipped.
            if (urlObject == null || !TextUtils.equals(urlObject.toString(), url)) {
                if(url != null){
                    float ratio = 1;

                    if(image.width != null && image.height != null) {
                        // Example: width "300" and height "900" give 0.333, raised to 0.5 below,
                        // so a picture is never drawn more than twice as tall as it is wide. A
                        // width or height that is not a number throws here, and onBindViewHolder's
                        // catch swallows it.
                        ratio = Float.parseFloat(image.width) / Float.parseFloat(image.height);
                    }

                    if(ratio < 0.5f){
                        ratio = 0.5f;
                    }
                    imageView.setAspectRatio(ratio);

                    setImageURI(imageView, url);
                    imageView.setTag(url);
                }
            }
        }

        // Without categories the label reads "未分类" and drops any tap listener left by an earlier
        // bind. Otherwise it shows "#" plus the first category's name and reports taps to
        // onCollectHeadListener.
        if (null == markDTO.categorys || markDTO.categorys.isEmpty()) {
            holder.personal_good_list_item_fen_lei.setText("未分类");
            holder.personal_good_list_item_fen_lei.setOnClickListener(null);
        } else {
            holder.personal_good_list_item_fen_lei.setText("#" + markDTO.categorys.get(0).name);
            holder.personal_good_list_item_fen_lei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCollectHeadListener != null) {
                        onCollectHeadListener.onClickCategory(v, markDTO);
                    }
                }
            });
        }

        // If no item listener is set at bind time, nothing is attached, and a recycled row keeps
        // the listener from its earlier bind.
        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Fills a collected-goods row: picture, platform tag, final price, desc visibility, category
     * label and the row tap.
     */
    protected void setCollectGoodList(RecyclerViewHolder holder, final MarkDTO markDTO){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        List<MarkDTO.Image> images = markDTO.imageList;
        if (null != images && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).url)) {
            String url  = images.get(0).url;
            // Unlike setCollectMarkList, this loads straight into the view, without ImageUtils or
            // an aspect ratio, and sets the grey background only when the URL changes.
            if (holder.personal_good_list_item_image.getTag() == null || !holder.personal_good_list_item_image.getTag().toString().equals(url)) {
                holder.personal_good_list_item_image.setImageURI(url);
                setBackgroundColor(holder.personal_good_list_item_image, R.color.image_gray_background);
                holder.personal_good_list_item_image.setTag(url);
            }
        } else {
            // Clearing the tag as well makes the next real URL load.
            holder.personal_good_list_item_image.setImageURI(Uri.parse(""));
            holder.personal_good_list_item_image.setTag(null);
        }
        holder.personal_good_list_item_platform.setVisibility(View.VISIBLE);
        // Platform codes 1, 2 and 3 each pick their own tag drawable; any other value hides the
        // tag.
        if (markDTO.platform == 1) {
            holder.personal_good_list_item_platform.setImageResource(R.drawable.taobao_tag_image);
        } else if (markDTO.platform == 2) {
            holder.personal_good_list_item_platform.setImageResource(R.drawable.jindong_tag_image);
        } else if (markDTO.platform == 3) {
            holder.personal_good_list_item_platform.setImageResource(R.drawable.pinduoduo_tag_image);
        } else {
            holder.personal_good_list_item_platform.setVisibility(View.GONE);
        }

        // The price is zk_final_price minus the sum of denominations, the rebate field and
        // hongbao. For example, 100 with 20, 5 and 2 becomes subtractNum(100, 27). A non-zero
        // gaoyong value swaps tkPrice for tkPriceGaoyong.
        if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) { //高佣用户
            holder.personal_good_list_item_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPriceGaoyong + markDTO.hongbao)) + "元");
        } else {
            holder.personal_good_list_item_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPrice + markDTO.hongbao)) + "元");
        }

        // Only visibility is set here; desc's text comes from the layout.
        if (TextUtils.isEmpty(markDTO.price_talk)) {
            holder.personal_good_list_item_desc.setVisibility(View.GONE);
        } else {
            holder.personal_good_list_item_desc.setVisibility(View.VISIBLE);
        }

        if (null == markDTO.categorys || markDTO.categorys.isEmpty()) {
            holder.personal_good_list_item_fen_lei.setText("未分类");
            holder.personal_good_list_item_fen_lei.setOnClickListener(null);
        } else {
            holder.personal_good_list_item_fen_lei.setText("#" + markDTO.categorys.get(0).name);
            holder.personal_good_list_item_fen_lei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCollectHeadListener != null) {
                        onCollectHeadListener.onClickCategory(v, markDTO);
                    }
                }
            });
        }

        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Only makes both like counters and both collect icons visible; their content comes from
     * setLikedListItem.
     */
    private void setCollectVisible(final RecyclerViewHolder holder){
        holder.collect_iv.setVisibility(View.VISIBLE);
        holder.collect_iv1.setVisibility(View.VISIBLE);
        holder.like_num.setVisibility(View.VISIBLE);
        holder.like_num1.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a liked staggered row, with goods content or article content, then attaches touch
     * colouring and the row tap.
     */
    private void setLikedListItem(final RecyclerViewHolder holder, final MarkDTO markDTO){
        holder.item_update_time_rl.setVisibility(View.GONE);
        // A null type counts as goods here, while getItemViewType needs type 21 before it treats
        // an entry as goods.
        if(markDTO.type == null || markDTO.type == 21){
            holder.good_price_rl.setVisibility(View.VISIBLE);
            holder.article_rl.setVisibility(View.GONE);
            holder.yuan_jia.setText("¥ " + StringFormatUtil.moneyFormat2point(markDTO.zk_final_price));
            // A zero coupon hides both the coupon and the original price, since nothing is struck
            // through.
            if(markDTO.denominations == 0){
                holder.quan.setVisibility(View.GONE);
                holder.yuan_jia.setVisibility(View.GONE);
                // setFlags replaces every paint flag. This clears a strike-through left by an
                // earlier bind, and also the anti-alias flag, which is set again further down.
                holder.yuan_jia.getPaint().setFlags(0);
            } else {
                holder.quan.setVisibility(View.VISIBLE);
                holder.yuan_jia.setVisibility(View.VISIBLE);
                holder.quan.setText("券" + StringFormatUtil.moneyFormat2point(markDTO.denominations));
                // Struck through and drawn bold, because here the original price sits next to a
                // lower coupon price.
                holder.yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.yuan_jia.getPaint().setFakeBoldText(true);
            }

            // Same sum as in setCollectGoodList, with "¥ " in front instead of "元" behind.
            if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) { //高佣用户
                holder.quan_hou_jia.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPriceGaoyong + markDTO.hongbao)));
            } else {
                holder.quan_hou_jia.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations + markDTO.tkPrice + markDTO.hongbao)));
            }

            holder.yuan_jia.getPaint().setAntiAlias(true);

            // collected 1 shows the filled like icon; null or any other value shows the empty one.
            if(markDTO.collected != null && markDTO.collected == 1){
                holder.collect_iv.setImageResource(R.drawable.like_fragment_zan_img);
            } else {
                holder.collect_iv.setImageResource(R.drawable.card_like_n);
            }
            // A null collectCnt shows as empty text.
            holder.like_num.setText(markDTO.collectCnt == null ? "" : markDTO.collectCnt);
        } else {
            holder.good_price_rl.setVisibility(View.GONE);
            holder.article_rl.setVisibility(View.VISIBLE);
            // An empty userId takes the source's logo and name; otherwise the row shows the
            // entry's headPic and nickname.
            if(TextUtils.isEmpty(markDTO.userId)) {
                //说明显示的是文章
                holder.article_head_sd.setImageURI(markDTO.sourceLogo);
                holder.article_source_name.setText(markDTO.sourceName);
            } else {
                holder.article_head_sd.setImageURI(markDTO.headPic);
                holder.article_source_name.setText(markDTO.nickname);
            }

            holder.like_num1.setText(markDTO.collectCnt);
            if (markDTO.collected != null && markDTO.collected == 1) {
                holder.collect_iv1.setImageResource(R.drawable.like_fragment_zan_img);
            } else {
                holder.collect_iv1.setImageResource(R.drawable.card_like_n);
            }
        }

        setLikeListClick(holder);
    }

    /**
     * Fills the category head row with the adapter's user and the category's intro, and wires the
     * say box and the edit icon to onEditListener.
     */
    private void setCategoryListHead(final RecyclerViewHolder holder, final MarkDTO mark){
        // Full span makes the head row cover every column of a staggered grid.
        if(holder.mark_list_item_template_head_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.mark_list_item_template_head_ll.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // With no user, the picture, name and avatar tap keep whatever an earlier bind set. With a
        // user but an empty user id, no avatar tap is attached.
        if(user != null){
            setImageURI(holder.mark_list_header_headView, user.getHeadPic());
            setText(holder.mark_list_header_name,user.getNickname());
            if(!TextUtils.isEmpty(user.getUserid())) {
                holder.mark_list_header_headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", user.getUserid());
                        intent.putExtra("fromPage", pageName);
                        intent.putExtra("fromPageParams", pageParams);
                        mContext.startActivity(intent);
                    }
                });

            }
        }

        // The say box takes taps only outside OTHER_CATEGORY_MARK_LIST, yet its listener below is
        // attached in every case.
        if(listType == OTHER_CATEGORY_MARK_LIST){
            holder.mark_list_header_say.setEnabled(false);
        }else{
            holder.mark_list_header_say.setEnabled(true);
        }

        // An empty intro shows the hint in #9B9B9B on the empty-state background. A filled one
        // shows the text in #CC6060 on the filled background.
        if(TextUtils.isEmpty(mark.introduct)){
            holder.mark_list_header_say.setHint("说点什么介绍一下这个分类...");
            holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content_no);
            holder.mark_list_header_say.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            setText(holder.mark_list_header_say,mark.introduct);
            holder.mark_list_header_say.setTextColor(Color.parseColor("#CC6060"));
            holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content);
        }
        holder.mark_list_header_say.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onEditListener != null){
                    // Copies the intro into talkContent, so the say editor receives it as the
                    // current text.
                    mark.talkContent = mark.introduct;
                    onEditListener.onSayClick(v, mark);
                }
            }
        });



        // An id containing "-", as in "-4", hides the edit icon. The other branch only attaches
        // the listener, so there the icon's visibility comes from the layout or from an earlier
        // bind of this holder.
        if(mark.id != null && mark.id.contains("-") ){
            if (holder.mark_list_header_edit != null) {
                holder.mark_list_header_edit.setVisibility(View.GONE);
            }
        } else {
            if (holder.mark_list_header_edit != null) {
                holder.mark_list_header_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEditListener != null) {
                            onEditListener.onEditCategory();
                        }
                    }
                });
            }
        }
    }

    /**
     * Head row built from the entry itself (its sourceLogo, title and intro). The say box is
     * disabled, the edit icon hidden, and no tap listener is attached.
     */
    private void setUnCategoryListHead(final RecyclerViewHolder holder, final MarkDTO mark){
        if(holder.mark_list_item_template_head_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.mark_list_item_template_head_ll.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        holder.mark_list_header_say.setEnabled(false);
        setImageURI(holder.mark_list_header_headView, mark.sourceLogo);
        setText(holder.mark_list_header_name,mark.title);
        setText(holder.mark_list_header_say,mark.introduct);
        holder.mark_list_header_say.setTextColor(Color.parseColor("#CC6060"));
        holder.mark_list_header_say.setBackgroundResource(R.drawable.favorite_mark_list_say_content);
        if (holder.mark_list_header_edit != null) {
            holder.mark_list_header_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Same touch colouring as setItemListener, with a row tap but no long-press.
     */
    private void setLikeListClick(final RecyclerViewHolder holder){
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down);
                        break;
                    // longClickDialog is one flag for the whole adapter. While it is true, moving
                    // or lifting the finger keeps the darker pressed colour instead of restoring
                    // the normal background.
                    case MotionEvent.ACTION_MOVE:
                        if (longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down1);
                        }
                        break;
                    default:
                        if (!longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.primary);
                        } else {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down1);
                        }
                        break;
                }
                // Returning false lets the click listener still receive the gesture.
                return false;
            }
        });
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }

    }

    /**
     * Posts on the UI bus only for an entry flagged isFirstItem whose layout has the more button,
     * and passes that button, the dotted flag and the row type along.
     */
    private void showGuideTip(final RecyclerViewHolder holder, final MarkDTO curMarkDTO,boolean isDotMore, int viewType) {
        if (curMarkDTO.isFirstItem && holder.fragement_mark_list_item_item_more != null) {
            BusProvider.getUiBusInstance().post(new MarkViewResponse.ShowCategoryGuideTipResponse(holder.fragement_mark_list_item_item_more,
                    isDotMore, viewType));
        }
    }

    /**
     * On the qingdan preview screen, sets up the say container with its tap; on other screens, the
     * plain say text and its divider line.
     */
    private void processSay(final RecyclerViewHolder holder, final MarkDTO curMarkDTO) {
        if (mContext instanceof QingdanPreviewActivity) {
            if (holder.fragment_mark_list_item_template_good_sy_tv1 != null) {
                // tklCollect 1 hides the say container on the preview screen.
                if (curMarkDTO.tklCollect == 1) {
                    holder.fragment_mark_list_item_template_good_sy_tv_ll.setVisibility(View.GONE);
                } else {
                    holder.fragment_mark_list_item_template_good_sy_tv_ll.setVisibility(View.VISIBLE);
                }
                // Tapping calls onQingdanGoodMoreClick with showTv true; the more button passes
                // false instead.
                holder.fragment_mark_list_item_template_good_sy_tv_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onQingdanGoodMoreClick(mContext, holder.itemView, holder.getLayoutPosition(), true);
                    }
                });
                // An empty say shows the "说点什么…" prompt; otherwise the text is wrapped in curly
                // quotes.
                if (TextUtils.isEmpty(curMarkDTO.talkContent)) {
                    holder.fragment_mark_list_item_template_good_sy_tv1.setText("说点什么…");
                } else {
                    holder.fragment_mark_list_item_template_good_sy_tv1.setText("“" + curMarkDTO.talkContent + "”");
                }
            }

            if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.VISIBLE);
            }
        } else {
            // Off the preview screen, an empty say hides the text and shows the divider line. A
            // non-empty one shows the quoted text and hides the line.
            if (holder.fragment_mark_list_item_template_good_sy_tv != null) {
                if (TextUtils.isEmpty(curMarkDTO.talkContent)) {
                    holder.fragment_mark_list_item_template_good_sy_tv.setVisibility(View.GONE);
                    if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                        holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.fragment_mark_list_item_template_good_sy_tv.setVisibility(View.VISIBLE);
                    holder.fragment_mark_list_item_template_good_sy_tv.setText("“"+curMarkDTO.talkContent+"”");
                    if (holder.fragment_mark_list_item_template_good_sy_tv_line != null) {
                        holder.fragment_mark_list_item_template_good_sy_tv_line.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void processCategoryBtnClick(final RecyclerViewHolder holder, final MarkDTO curMarkDTO) {
        //添加至某个分类
        if (holder.fragment_mark_list_item_template_good_category_ll != null) {
            // Only the category ids "-4" and "-5" show the button. Its tap calls onEditListener
            // directly, so that listener must then be set.
            if (categoryId != null && (categoryId.equals("-4") || categoryId.equals("-5"))) {
                holder.fragment_mark_list_item_template_good_category_ll.setVisibility(View.VISIBLE);
                holder.fragment_mark_list_item_template_good_category_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditListener.onCategoryBtnClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                    }
                });
            } else {
                holder.fragment_mark_list_item_template_good_category_ll.setVisibility(View.GONE);
            }
        }
    }

    private void processPrivate(final RecyclerViewHolder holder, final MarkDTO curMarkDTO) {
        // Never shown in OTHER_CATEGORY_MARK_LIST or QINGDAN_GOOD_LIST; in other lists only when
        // privated is 1.
        if (listType == OTHER_CATEGORY_MARK_LIST || listType == QINGDAN_GOOD_LIST) {
            holder.fragement_mark_list_item_item_private.setVisibility(View.GONE);
        } else {
            if (curMarkDTO.privated == 1) {
                holder.fragement_mark_list_item_item_private.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_mark_list_item_item_private.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True while the dialog opened from a long-press or from the more button is showing, as
     * reported by the callback that processMoreClick and setItemListener install. It is shared by
     * every row, not kept per row.
     */
    boolean longClickDialog;
    private void processMoreClick(final RecyclerViewHolder holder, final MarkDTO curMarkDTO) {
        // Example: in QINGDAN_GOOD_LIST, an entry whose userId differs from the logged-in user's
        // id hides the more button, while an entry with a null userId keeps it.
        boolean hideMore = listType == OTHER_CATEGORY_MARK_LIST
                ||((listType == QINGDAN_GOOD_LIST) && curMarkDTO.userId != null && !curMarkDTO.userId.equals(ZalteriaApplication.getLoginUserId()));

        if (qingdanType == 1) {
            hideMore = true;
        }

        // When the button is hidden, the good-look label takes its place if the layout has one.
        if(hideMore){
            holder.fragement_mark_list_item_item_more.setVisibility(View.GONE);
            if(holder.fragement_mark_list_item_item_more_good_look != null) {
                holder.fragement_mark_list_item_item_more_good_look.setVisibility(View.VISIBLE);
            }
        }else{
            if(holder.fragement_mark_list_item_item_more_good_look != null) {
                holder.fragement_mark_list_item_item_more_good_look.setVisibility(View.GONE);
            }
            holder.fragement_mark_list_item_item_more.setVisibility(View.VISIBLE);
            holder.fragement_mark_list_item_item_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listType == QINGDAN_GOOD_LIST) {
                        mOnItemClickListener.onQingdanGoodMoreClick(mContext, holder.itemView, holder.getLayoutPosition(), false);
                    } else {
                        // The callback is replaced on each tap, so when the dialog closes it
                        // restores the background of the row that was tapped.
                        if (mOnItemClickListener instanceof PersonalMarkListItemClickListener) {
                            ((PersonalMarkListItemClickListener)mOnItemClickListener).longClickDialogShowListener =
                                    new PersonalMarkListItemClickListener.LongClickDialogShowListener() {
                                @Override
                                public void show(boolean show) {
                                    longClickDialog = show;
                                    if (show == false) {
                                        setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                                    }
                                }
                            };
                        }
                        // Outside QINGDAN_GOOD_LIST, the more button leads to the same handler as
                        // a long-press.
                        mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                    }
                }
            });
        }
    }

    public void processUpdateTime(final RecyclerViewHolder holder,final MarkDTO curMarkDTO){

        // DateUtil.markContentDetailedTime turns createtime into the shown text; setText writes ""
        // when that text is empty.
        setText(holder.update_time, DateUtil.markContentDetailedTime(curMarkDTO.createtime));
        setTextColor(holder.update_time,R.color.mark_list_item_title_state_color);

    }

    /**
     * Fills the goods price block (original price, coupon, final price, price title, rebate label)
     * and chooses between the coupon row and the top view.
     */
    public void processGoodPrice(final RecyclerViewHolder holder,final MarkDTO curMarkDTO){
        // Without price_talk the final price is counted from zk_final_price; with price_talk it is
        // counted from arrivalPrice.
        if(TextUtils.isEmpty(curMarkDTO.price_talk)){
            if(curMarkDTO.denominations == 0){
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.GONE);
                }
                if(holder.fragement_mark_list_item_item_view != null) {
                    holder.fragement_mark_list_item_item_view.setVisibility(View.VISIBLE);
                }
                holder.fragement_mark_list_item_original_price.setVisibility(View.GONE);
            } else {
                // The original price is struck through only when a coupon lowers it.
                holder.fragement_mark_list_item_original_price.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(curMarkDTO.zk_final_price));
                holder.fragement_mark_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.fragement_mark_list_item_original_price.getPaint().setAntiAlias(true);

                if(holder.fragement_mark_list_item_item_view != null) {
                    holder.fragement_mark_list_item_item_view.setVisibility(View.GONE);
                }
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.VISIBLE);
                    holder.fragement_mark_list_item_item_quan.setText("券" + StringFormatUtil.moneyFormat2point(curMarkDTO.denominations));
                }

            }
            // Example: zk_final_price 100, denominations 20, tkPrice 5 and hongbao 2 give
            // subtractNum(100, 27). A non-zero gaoyong uses tkPriceGaoyong instead of tkPrice.
            if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0){ //高佣用户
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(curMarkDTO.zk_final_price, (curMarkDTO.denominations + curMarkDTO.tkPriceGaoyong + curMarkDTO.hongbao))));
            } else {
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(curMarkDTO.zk_final_price, (curMarkDTO.denominations + curMarkDTO.tkPrice + curMarkDTO.hongbao))));
            }
            // The price title belongs to the price_talk branch only.
            holder.mark_list_item_11_priceTitle.setVisibility(View.GONE);
        } else {
            // is_orig_price 1 shows the struck-through zk_final_price beside the price title.
            if(curMarkDTO.is_orig_price == 1) {
                holder.fragement_mark_list_item_original_price.setVisibility(View.VISIBLE);
                holder.fragement_mark_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(curMarkDTO.zk_final_price));
                holder.fragement_mark_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.fragement_mark_list_item_original_price.getPaint().setAntiAlias(true);
            } else {
                holder.fragement_mark_list_item_original_price.setVisibility(View.GONE);
            }
            holder.mark_list_item_11_priceTitle.setVisibility(View.VISIBLE);
            holder.mark_list_item_11_priceTitle.setText(curMarkDTO.price_talk);

            // The coupon is not subtracted in this branch. For example, arrivalPrice 50 with
            // tkPrice 3 and hongbao 1 gives subtractNum(50, 4).
            if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) { //高佣用户
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(curMarkDTO.arrivalPrice, (curMarkDTO.tkPriceGaoyong + curMarkDTO.hongbao))));
            } else {
                holder.fragement_mark_list_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(curMarkDTO.arrivalPrice, (curMarkDTO.tkPrice + curMarkDTO.hongbao))));
            }

            // With a non-zero coupon the coupon label is shown, and item_view keeps the visibility
            // it already had.
            if(curMarkDTO.denominations == 0){
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.GONE);
                }
                if(holder.fragement_mark_list_item_item_view != null) {
                    holder.fragement_mark_list_item_item_view.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.fragement_mark_list_item_item_quan != null) {
                    holder.fragement_mark_list_item_item_quan.setVisibility(View.VISIBLE);
                    holder.fragement_mark_list_item_item_quan.setText("券" + StringFormatUtil.moneyFormat2point(curMarkDTO.denominations));
                }
            }
        }


        // The rebate label is hidden in QINGDAN_GOOD_LIST without changing the entry held in
        // markList.
        boolean noFan = curMarkDTO.tkPrice == 0;
        if (listType == QINGDAN_GOOD_LIST) {
            noFan = true;
        }

        // A zero tkPrice hides the label, even when tkPriceGaoyong is set.
        if (holder.fragement_mark_list_item_item_fan != null) {
            if(noFan){
                holder.fragement_mark_list_item_item_fan.setVisibility(View.GONE);
            } else {
                holder.fragement_mark_list_item_item_fan.setVisibility(View.VISIBLE);
                // This branch checks for gaoyong exactly 1, whereas the price lines above take any
                // non-zero value. The rebate shown is addNum of the chosen rebate field and
                // hongbao.
                if (user != null && user.getGaoyong() != null && user.getGaoyong() == 1) {
                    holder.fragement_mark_list_item_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(curMarkDTO.tkPriceGaoyong, curMarkDTO.hongbao)));
                    Drawable mGaoyongDrawable = mContext.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    mGaoyongDrawable.setBounds(0, 0, mGaoyongDrawable.getMinimumWidth(),
                            mGaoyongDrawable.getMinimumHeight());
                    // The tag drawable gets explicit bounds because setCompoundDrawables, unlike
                    // its WithIntrinsicBounds form, draws with the bounds it is handed.
                    holder.fragement_mark_list_item_item_fan.setCompoundDrawablePadding(4);
                    holder.fragement_mark_list_item_item_fan.setCompoundDrawables(mGaoyongDrawable, null, null, null);
                } else {
                    holder.fragement_mark_list_item_item_fan.setText("返" + StringFormatUtil.moneyFormat2point(StringFormatUtil.addNum(curMarkDTO.tkPrice, curMarkDTO.hongbao)));
                }
                holder.fragement_mark_list_item_item_fan.setVisibility(View.VISIBLE);
            }
        }

        // In OTHER_CATEGORY_MARK_LIST the top view is used without a null check, so goods layouts
        // shown in that list need it.
        if (listType == OTHER_CATEGORY_MARK_LIST) {
            holder.fragement_mark_list_item_item_quan_rl.setVisibility(View.GONE);
            holder.fragment_mark_list_item_template_good_sy_top_view.setVisibility(View.VISIBLE);
        } else {
            holder.fragement_mark_list_item_item_quan_rl.setVisibility(View.VISIBLE);
            if (holder.fragment_mark_list_item_template_good_sy_top_view != null) {
                holder.fragment_mark_list_item_template_good_sy_top_view.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stretches the footer across a staggered grid and shows its text while pageManager reports
     * more pages.
     */
    public void setFootItem(final RecyclerViewHolder holder) {
        if(holder.fragement_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.fragement_mark_list_foot_item.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // A null pageManager throws here, and onBindViewHolder's catch leaves the footer unfilled.
        if(pageManager.hasMore()){
            setVisibility(holder.fragement_mark_list_foot_item_tv,View.VISIBLE);
        }else{
            setVisibility(holder.fragement_mark_list_foot_item_tv,View.GONE);
        }
        // The collected lists keep the footer's layout background; the other lists paint it with
        // the primary colour.
        if (listType != COLLECT_GOOD_LIST && listType != COLLECT_MARK_LIST) {
            setBackgroundColor(holder.fragement_mark_list_foot_item, R.color.primary);
        }
    }

    /**
     * Chooses the title in order: customTitle first, then the introduct for a title ending in
     * "的微博", then title, with url as the fallback.
     */
    private void processTitle(final RecyclerViewHolder holder, final MarkDTO curMarkDTO){
        if(!TextUtils.isEmpty(curMarkDTO.customTitle)){
            // The two placeholder characters are covered by a CenterImageSpan of the tag drawable,
            // and a space plus the title follows.
            if (curMarkDTO.isBaoKuan == 1) {
                SpannableStringBuilder markTitle = new SpannableStringBuilder();
                markTitle.append("标签");
                markTitle.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, 1), 0, markTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                markTitle.append(" " + curMarkDTO.customTitle);
                holder.fragement_mark_list_item_title.setText(markTitle);
            } else {
                setText(holder.fragement_mark_list_item_title,curMarkDTO.customTitle);
            }
        }else{
            //对于标题后面为“的微博” 需要过滤掉，展示微博内容即可
            if(!TextUtils.isEmpty(curMarkDTO.introduct) && curMarkDTO.title != null && curMarkDTO.title.endsWith("的微博")) {  //微博的情况
                setText(holder.fragement_mark_list_item_title, curMarkDTO.introduct);
            } else {
                // An empty title falls back to the entry's url.
                String title = TextUtils.isEmpty(curMarkDTO.title) ? curMarkDTO.url : curMarkDTO.title;
                if (curMarkDTO.isBaoKuan == 1) {
                    SpannableStringBuilder markTitle = new SpannableStringBuilder();
                    markTitle.append("标签");
                    markTitle.setSpan(new CenterImageSpan(mContext, R.drawable.bao_kuan_tip, 1), 0, markTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    markTitle.append(" " + title);
                    holder.fragement_mark_list_item_title.setText(markTitle);
                } else {
                    setText(holder.fragement_mark_list_item_title, title);
                }
            }
        }
    }

    /**
     * Loads the first picture with its clamped aspect ratio, fills the left and right pair when
     * the layout has them, and toggles the bottom view by template.
     */
    public void processStaggeredImage(final RecyclerViewHolder holder, final MarkDTO curMarkDTO){
        try {
            List<MarkDTO.Image> images = curMarkDTO.imageList;
            // No images gives a grey square, clears the picture, and drops the tag so the next URL
            // loads.
            if (null == images || images.size() <= 0) {
                setBackgroundColor(holder.item_image_0, R.color.image_gray_background);
                holder.item_image_0.setAspectRatio(1);
                holder.item_image_0.setImageURI(Uri.parse(""));
                holder.item_image_0.setTag(null);
            } else {
                Object urlObject = holder.item_image_0.getTag();
                String url = images.get(0).url;
                // Same tag check as setCollectMarkList, so a rebind with an unchanged URL keeps
                // the current picture and ratio.
                if (urlObject == null || !TextUtils.equals(urlObject.toString(), url)) {
                    if (url != null) {
                        float ratio = 1;
                        // Example: width "600" and height "400" give 1.5, which is kept; a ratio
                        // under 0.5 is raised to 0.5.
                        if (images.get(0).width != null && images.get(0).height != null) {
                            ratio = Float.parseFloat(images.get(0).width) / Float.parseFloat(images.get(0).height);
                        }
                        if(ratio < 0.5f){
                            ratio = 0.5f;
                        }
                        holder.item_image_0.setAspectRatio(ratio);

                        holder.item_image_0.setImageURI(Uri.parse(url));
                        holder.item_image_0.setTag(url);
                    }
                }

                // With a single image, the right view is cleared and made INVISIBLE, so it keeps
                // its space in the row.
                if (holder.item_image_left != null && holder.item_image_right != null) {
                    String urlLeft = "";
                    String urlRight = "";
                    MarkDTO.Image imageLeft = images.get(0);
                    if (imageLeft != null) {
                        urlLeft = imageLeft.url == null ? "" : imageLeft.url;
                        holder.item_image_left.setImageURI(urlLeft);
                    } else {
                        holder.item_image_left.setImageURI("");
                    }
                    if (images.size() > 1) {
                        MarkDTO.Image imageRight = images.get(1);
                        urlRight = imageRight.url == null ? "" : imageRight.url;
                        holder.item_image_right.setImageURI(urlRight);
                        holder.item_image_right.setVisibility(View.VISIBLE);
                    } else {
                        holder.item_image_right.setImageURI(urlRight);
                        holder.item_image_right.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Only TEMPLATE_109 and TEMPLATE_106 entries show the bottom view.
            if(curMarkDTO.template == TemplateCode.TEMPLATE_109
                    || curMarkDTO.template == TemplateCode.TEMPLATE_106){
                holder.fragment_mark_list_staggered_item_image_bottom_view.setVisibility(View.VISIBLE);
            }else{
                holder.fragment_mark_list_staggered_item_image_bottom_view.setVisibility(View.GONE);
            }

        }catch (Exception e){
            // A failure here, such as a width that is not a number, is printed and skips the
            // remaining steps, including the bottom-view toggle.
            e.printStackTrace();
        }
    }

    /**
     * Attaches the press colouring, the row tap, the long-press that opens the item dialog, and
     * the category-label tap.
     */
    private void setItemListener(final RecyclerViewHolder holder){
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down1);
                        }
                        break;
                    default:
                        if (!longClickDialog) {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.primary);
                        } else {
                            setBackgroundColor(holder.fragement_mark_list_normal_item,R.color.mark_list_item_touch_down1);
                        }
                        break;
                }
                // Returning false leaves the gesture to the click and long-click listeners below.
                return false;
            }
        });
        // With no item listener at bind time, none of the tap, long-press and category listeners
        // are attached.
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
            // Read-only lists and qingdan lists get no long-press.
            if(listType != OTHER_CATEGORY_MARK_LIST && listType != QINGDAN_GOOD_LIST) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickListener instanceof PersonalMarkListItemClickListener) {
                            ((PersonalMarkListItemClickListener)mOnItemClickListener).longClickDialogShowListener =
                                    new PersonalMarkListItemClickListener.LongClickDialogShowListener() {
                                        @Override
                                        public void show(boolean show) {
                                            // Runs when the dialog shows or hides. Closing it
                                            // restores the normal background of the row that was
                                            // long-pressed.
                                            longClickDialog = show;
                                            if (show == false) {
                                                setBackgroundColor(holder.fragement_mark_list_normal_item, R.color.primary);
                                            }
                                        }
                                    };
                        }
                        mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition(), categoryId);
                        // Returning true consumes the long-press, so no tap follows it.
                        return true;
                    }
                });
            }

            if(holder.category != null) {
                holder.category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onCategoryItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }
    }

    private void setPlaceholderImag(final SimpleDraweeView imageView){
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(mContext, R.drawable.mark_list_item_image_shadow_bg));
        imageView.setHierarchy(hierarchy);
    }

    private void setImageResource(ImageView imageView,int resId){
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    private void setBackground(SimpleDraweeView view,int resId){
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(mContext, resId));
        }
    }

    private void startAnimation(View view,Animation animation){
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    private void setTextColor(TextView view,int colorId){
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(mContext, colorId));
        }
    }

    /**
     * These wrappers skip views that the row's layout lacks.
     */
    private void setBackgroundColor(View view,int colorId){
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
        }
    }

    private void setText(TextView view,String text){
        if (view != null) {
            // Null and empty text both become "".
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    private void setVisibility(View view,int visibility){
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Loads only when the URL differs from the tag. An empty URL clears the image and the tag; a
     * non-empty one is loaded through ImageUtils and recorded as the tag.
     */
    private void setImageURI( SimpleDraweeView view ,String uri) {
        if (view != null) {
            Object tag = view.getTag();
            if (tag == null || !TextUtils.equals(tag.toString(), uri)) {
                if(TextUtils.isEmpty(uri)){
                    view.setImageURI(Uri.parse(""));
                    view.setTag(null);
                } else {
                    ImageUtils.handleMarkListImage(view, uri, ZalteriaApplication.getUserId_2(), 2);
                    view.setTag(uri);
                }
            }
        }
    }

    private void setAlpha(View view,float value) {
        if (view != null) {
            view.setAlpha(value);
        }
    }

    /**
     * Edit callbacks: edit icon and say box of the category head, and the category button on goods
     * and staggered rows.
     */
    public interface OnEditListener{
        void onEditCategory();
        void onSayClick(View v, MarkDTO markDTO);
        void onCategoryBtnClick(View v , int pos, String categoryId);
    }

    /**
     * Callbacks from the collected lists: the head row's button and a row's category label, each
     * with the entry concerned.
     */
    public interface OnCollectHeadListener{
        void onFenLeiClick(View v, MarkDTO markDTO);
        void onClickCategory(View v, MarkDTO markDTO);
    }

    /**
     * Positions come from holder.getLayoutPosition() read at tap time, so they follow moves made
     * since the row was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position, String categoryId);
        void onCategoryItemClick(View view, int position);
        void onQingdanGoodMoreClick(Activity context, View view, int position, boolean showTv);
    }

    /**
     * One holder class for every row layout; only the fields whose ids the inflated layout
     * contains are non-null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The fields below are filled through the matching ViewBinder; any whose id the layout
            // lacks stays null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Public, unlike the other fields, which are package-private.
         */
        public View foot_print_view;

        TextView fragement_mark_list_item_title;

        SimpleDraweeView item_image_0;

        TextView update_time;

        TextView category;

        LinearLayout fragement_mark_list_normal_item;

        FrameLayout fragement_mark_list_foot_item;

        TextView fragement_mark_list_foot_item_tv;

        RelativeLayout fragment_mark_list_staggered_item_image_bottom_view;

        TextView fragement_mark_list_item_original_price;

        TextView fragement_mark_list_item_item_price;

        TextView mark_list_item_11_priceTitle;

        TextView fragement_mark_list_item_item_fan;

        View fragement_mark_list_item_item_view;

        TextView fragement_mark_list_item_item_quan;

        ImageView fragement_mark_list_item_item_more;

        TextView fragement_mark_list_item_item_more_good_look;

        LinearLayout mark_list_item_template_head_ll;

        SimpleDraweeView mark_list_header_headView;

        TextView mark_list_header_name;

        ImageView mark_list_header_edit;

        TextView mark_list_header_say;

        ImageView fragement_mark_list_item_item_private;

        LinearLayout fragment_mark_list_item_template_good_category_ll;

        TextView fragment_mark_list_item_template_good_sy_tv;

        TextView fragment_mark_list_item_template_good_sy_tv1;

        LinearLayout fragment_mark_list_item_template_good_sy_tv_ll;

        RelativeLayout item_update_time_rl;

        RelativeLayout good_price_rl;

        RelativeLayout article_rl;

        TextView yuan_jia;

        TextView quan_hou_jia;

        TextView quan;

        TextView like_num;

        TextView like_num1;

        ImageView collect_iv;

        ImageView collect_iv1;

        SimpleDraweeView article_head_sd;

        TextView article_source_name;

        RelativeLayout fragement_mark_list_item_item_quan_rl;

        View fragment_mark_list_item_template_good_sy_top_view;

        SimpleDraweeView item_image_left;

        SimpleDraweeView item_image_right;

        LinearLayout qingdan_preview_good_item1_pic_ll;

        View fragment_mark_list_item_template_good_sy_tv_line;

        SimpleDraweeView personal_good_list_item_image;

        ImageView personal_good_list_item_platform;

        TextView personal_good_list_item_price;

        TextView personal_good_list_item_desc;

        TextView personal_good_list_item_fen_lei;

        TextView my_collect_head_num_tv;

        LinearLayout my_collect_head_fen_lei_ll;

        ImageView my_collect_head_fen_lei_iv;

        TextView my_collect_head_fen_lei_tv;

        RelativeLayout my_collect_head_rl;
    }
}
