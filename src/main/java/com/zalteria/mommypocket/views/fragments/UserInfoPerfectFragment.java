/*
 * Profile-completion screen in the login and register flow, where the user sets a nickname and an
 * avatar and can enter an invitation code. Avatar flow: tapping the head image opens a picker
 * dialog, either the gallery or the camera returns through onActivityResult into a square crop,
 * and the crop result is shown as a circle and uploaded by the presenter. The presenter reports
 * the stored URL back through updateHeadPicUrl, and the confirm button sends nickname plus that
 * URL. Invitation codes go to the presenter and come back through the verify callbacks. The
 * fragment must be a child of UserLoginRegisterFragment, whose handler and back-button hook it
 * shares.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.UserInfoPerfectPresenter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.dialog.PicSelectDialog;
import com.zalteria.mommypocket.views.iviews.UserInfoPerfectView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import java.io.File;

public class UserInfoPerfectFragment extends BaseFragment implements UserInfoPerfectView {

    /**
     * Computed once when the class loads; getUploadTempFile writes crop output here.
     */
    private final static String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";

    private static final int CROP = 200;

    @Bind(R.id.personal_center_head_iv)
    protected SimpleDraweeView personal_center_head_iv;
    @Bind(R.id.personal_center_name_et)
    protected EditText personal_center_name_et;
    @Bind(R.id.user_personalinfo_input_invitation)
    protected TextView user_personalinfo_input_invitation;
    @Bind(R.id.user_personalinfo_has_input_invitation)
    protected TextView user_personalinfo_has_input_invitation;
    @Bind(R.id.invitation_code_et)
    EditText invitation_code_et;
    @Bind(R.id.invitation_input_ll)
    LinearLayout invitation_input_ll;
    @Bind(R.id.invitation_code_msg_ll)
    LinearLayout invitation_code_msg_ll;
    @Bind(R.id.invitation_code_msg_tip_tv)
    TextView invitation_code_msg_tip_tv;
    @Bind(R.id.invitation_code_msg_tip_iv)
    ImageView invitation_code_msg_tip_iv;
    @Bind(R.id.user_info_pperfect_ll)
    LinearLayout userInfoPperfectLl;
    @Bind(R.id.invitation_code_ll)
    LinearLayout invitationCodeLl;

    /**
     * Created in onCreate and used by every click and callback path, including loading the user
     * for the dismiss listener.
     */
    private UserInfoPerfectPresenter userInfoPerfectPresenter;

    /**
     * protraitPath and protraitFile are set by getUploadTempFile before cropping and read by
     * uploadNewPhoto after it, so they carry the crop target across the activity-result round
     * trip.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String protraitPath;

    /**
     * origUri is the file the camera writes to, kept so the crop step can start from it.
     */
    private Uri origUri;
    private Uri cropUri;

    /**
     * The parent fragment's handler, taken in onCreate; messages sent here are handled by the
     * parent.
     */
    private Handler handler;
    private CustomDialog customDialog;
    /**
     * Set either by perfectUserInfo or by updateHeadPicUrl after an upload; stays null if neither
     * happens, and the confirm button then sends a null headPic.
     */
    private String headPicUrl;

    private String theLarge;

    InputMethodManager imm;
    /**
     * Remembered at submit time so a later successful verification can pass the same code to the
     * presenter.
     */
    String invitationCode = null;

    /**
     * True while the invitation panel is shown; the parent's back button uses it to decide whether
     * to animate back to the profile panel.
     */
    private boolean isShowInvitationCode = false;


    /**
     * The UserDTO is stored under "userDTO" in the arguments Bundle, so it must be Serializable
     * and survives the fragment being recreated.
     */
    public static UserInfoPerfectFragment getInstance(UserDTO userDTO) {
        UserInfoPerfectFragment userInfoPerfectFragment = new UserInfoPerfectFragment();
        Bundle args = new Bundle();
        args.putSerializable("userDTO",userDTO);
        userInfoPerfectFragment.setArguments(args);
        return userInfoPerfectFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getParentFragment is cast without a check, so hosting this fragment anywhere other than
        // inside UserLoginRegisterFragment fails here.
        super.onCreate(savedInstanceState);
        userInfoPerfectPresenter = new UserInfoPerfectPresenter(this, getActivity());
        UserLoginRegisterFragment userLoginRegisterFragment = (UserLoginRegisterFragment) getParentFragment();
        handler = userLoginRegisterFragment.handler;
        userLoginRegisterFragment.setButtonClickedListener(new onBackButtonClickedListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_info_perfect, null);
        // Fills all @Bind fields from v; they stay valid until onDestroyView unbinds them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and the input method manager need the activity, so clicks that use them rely
        // on this having run first.
        customDialog = new CustomDialog(getActivity(), R.layout.layout_tips_dialog);
        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @OnClick({R.id.personal_center_head_iv, R.id.user_personalinfo_input_invitation, R.id.user_personalinfo_ok_btn,R.id.invitation_submit_btn})
    void onClick(View view) {
        // Each clickable id from the @OnClick list has one case here.
        switch (view.getId()) {
            case R.id.personal_center_head_iv:
                PicSelectDialog picSelectDialog = new PicSelectDialog(getActivity(), R.style.dialog);
                picSelectDialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
                    @Override
                    public void onSelectPicClick() {
                        startImagePick();
                    }

                    @Override
                    public void onTackPicClick() {
                        startTakePhoto();
                    }
                });
                picSelectDialog.show();
                break;
            case R.id.user_personalinfo_input_invitation:
                // The flag is set before the animation starts, so a back press during it already
                // animates in the reverse direction.
                isShowInvitationCode = true;
                showInvitationPage(userInfoPperfectLl,invitationCodeLl);
                // Resets the invitation panel to its input state, so reopening after an earlier
                // result shows the input again and hides the old message.
                invitation_input_ll.setVisibility(View.VISIBLE);
                invitation_code_msg_ll.setVisibility(View.GONE);
                Message message = new Message();
                message.arg1 = 0;
                message.what = 102;
                handler.sendMessage(message);
                break;

            case R.id.user_personalinfo_ok_btn:
                String nickName = personal_center_name_et.getText().toString();
                // An empty nickname stops here with a dialog and nothing is sent; the avatar is
                // optional.
                if (TextUtils.isEmpty(nickName)) {
                    customDialog.show("请问您的昵称是？");
                    return;
                }
                // The logged-in user id from shared preferences serves both as the update target
                // and inside the DTO.
                String userId = SharedPreferenesUtil.getLoginUser(getActivity());
                UserDTO userDTO = new UserDTO();
                userDTO.id = userId;
                userDTO.nickname = nickName;
                userDTO.headPic = headPicUrl;
                userInfoPerfectPresenter.alterInfo(userId,userDTO);
                break;

            case R.id.invitation_submit_btn:
                // Only an exact empty string is rejected; whitespace is sent as a code.
                if(invitation_code_et.getText().toString().equals("")){
                    ToastFactory.showNormalToast("请输入邀请码");
                }else{
                    invitationCode = invitation_code_et.getText().toString();
                    userInfoPerfectPresenter.verifyCode(invitationCode);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 以动画隐藏hideView，动画结束后显示showView
     */
    public void showInvitationPage(final View hideView, final View showView) {
        // Only hideView is animated; showView becomes visible at once when the animation ends.
        // Called as (profile, invitation) on the way in and (invitation, profile) from the back
        // listener.
        Animation hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guidepophiden_anim);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hideView becomes GONE only once the animation ends, so both panels never show
                // together.
                hideView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
            }
        });
        hideView.startAnimation(hideAnimation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null from here until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void perfectUserInfo(String nickname, String headPic) {
        // Posts the update to the UI thread, so the view work runs on the main thread whatever
        // thread the caller is on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(nickname != null) personal_center_name_et.setText(nickname);
                if(headPic != null){
                    Uri imageUri = Uri.parse(headPic);
                    // A prefilled avatar is also kept as headPicUrl, so confirming without picking
                    // a new image submits the existing one.
                    headPicUrl = headPic;
                    personal_center_head_iv.setImageURI(imageUri);
                }
            }
        });
    }

    @Override
    public void updateHeadPicUrl(String url) {
        headPicUrl = url;
    }

    @Override
    public void alterUserInfoSuccess(UserRestResponse.GetInfoResponse response) {
        // Only code 200 counts as success: the parent handler is notified, the presenter is
        // stopped and the returned user is posted on the data bus; any other code shows the
        // server's message.
        if(response.code.intValue() == 200){
            handler.sendEmptyMessage(109);
            userInfoPerfectPresenter.stop();
            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(response.data));
        }else{
            ToastFactory.showNormalToast(response.message);
        }
    }

    /**
     * 拍照、选图及裁剪结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the switch and before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Result order for the camera: CAMERA_WITH_DATA starts the crop from origUri, then
            // CROP_WITH_DATA uploads. The gallery path enters at PHOTO_PICKED_WITH_DATA with the
            // picked URI.
            case CROP_WITH_DATA:
                uploadNewPhoto();
                break;
            case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                startActionCrop(origUri);
                break;
            case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
                startActionCrop(data.getData());
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request codes that tell apart the three results arriving in onActivityResult.
     */
    private static final int CROP_WITH_DATA = 0;// 裁剪图片
    private static final int CAMERA_WITH_DATA = 1;// 照相机拍照
    private static final int PHOTO_PICKED_WITH_DATA = 2;// 相册中选取

    /**
     * 选择图片
     */
    private void startImagePick() {
        // Below API 19 a generic content chooser is used; from 19 on the pick goes straight to the
        // MediaStore external images. Both report under PHOTO_PICKED_WITH_DATA.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), PHOTO_PICKED_WITH_DATA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), PHOTO_PICKED_WITH_DATA);
        }
    }

    /**
     * 拍照
     */
    private void startTakePhoto() {
        String savePath = "";
        // savePath stays empty when external storage is not mounted, which the check below turns
        // into a toast and an early return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        if (TextUtils.isEmpty(savePath)) {
            ToastFactory.showNormalToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }

        // A fixed file name means each new photo overwrites the previous capture.
        String fileName = "sq_header.jpg";
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);
        // The camera writes to this file instead of returning a URI, so origUri is what
        // onActivityResult later passes to the crop.
        origUri = uri;
        theLarge = savePath + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    /**
     * 准备临时上传文件
     */
    @Nullable
    private Uri getUploadTempFile(Uri uri) {
        // Returns null when storage is not mounted, so the crop intent then gets a null output
        // extra.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastFactory.showNormalToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        // 从uri获取文件名、后缀名
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        // Tries a path from a non-standard URI first and falls back to resolving it through the
        // activity.
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(getActivity(), uri);
        }
        String ext = ImageUtils.getFileFormat(thePath);
        // The extension follows the source image, for example a picked photo.png gives
        // sq_crop_header.png; when none is found "jpg" is used.
        ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "sq_crop_header." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    /**
     * 设置裁剪头像的参数
     */
    private void startActionCrop(Uri data) {
        // Asks an external crop activity for a 1:1 crop scaled to 200 by 200, written to the file
        // chosen by getUploadTempFile; the result returns as CROP_WITH_DATA.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
        intent.putExtra("output", getUploadTempFile(data));// 保存到临时文件
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, CROP_WITH_DATA);
    }

    /**
     * 上传新照片
     */
    private void uploadNewPhoto() {
        // 获取头像缩略图
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // The && short-circuit means protraitFile is only read when protraitPath was set by a
            // prior crop setup.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
        } else {
            protraitBitmap = null;
            ToastFactory.showNormalToast("图像不存在，上传失败");
        }
        if (protraitBitmap != null) {
            RoundingParams mRoundParams = personal_center_head_iv.getHierarchy().getRoundingParams();
            // The head view's current rounding params are reused and set to a circle, and the
            // bitmap becomes the hierarchy background, so the new avatar shows before the upload
            // finishes.
            mRoundParams.setRoundAsCircle(true);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setRoundingParams(mRoundParams)
                    .setBackground(PicFormatUtil.bitmap2Drawable(protraitBitmap))
                    .build();
            personal_center_head_iv.setHierarchy(hierarchy);

            // 上传头像
            String userId = SharedPreferenesUtil.getLoginUser(getActivity());
            // The bytes upload under the fixed name "header.jpg", whatever extension the crop file
            // got; the presenter later reports the stored URL through updateHeadPicUrl.
            userInfoPerfectPresenter.uploadHeaderPic(userId, "header.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
        }

    }

    @Override
    public void verifyInvitationCodeSuccess(String result, String message) {
        // Only the string "1" counts as accepted; any other value shows the wrong icon with a
        // fixed message instead of the server's.
        if(result.equals("1")){
            imm.hideSoftInputFromWindow(invitation_code_et.getWindowToken(), 0); //强制隐藏键盘
            invitation_input_ll.setVisibility(View.GONE);
            invitation_code_msg_ll.setVisibility(View.VISIBLE);
            invitation_code_msg_tip_tv.setText(message);
            invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.right_invitation_code);
            // Uses the code saved at submit time, not the current field text, which may have
            // changed.
            userInfoPerfectPresenter.updateInvitationCodeChecked(invitationCode);
        }else{
            invitation_input_ll.setVisibility(View.GONE);
            invitation_code_msg_ll.setVisibility(View.VISIBLE);
            invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.wrong_invitation_code);
            invitation_code_msg_tip_tv.setText("邀请码错误");
        }
    }

    @Override
    public void verifyInvitationCodefFail(String errStr) {
        // Shows the same result panel as a rejected code, preferring the given error text and
        // falling back to a fixed message when it is null or empty.
        invitation_input_ll.setVisibility(View.GONE);
        invitation_code_msg_ll.setVisibility(View.VISIBLE);
        invitation_code_msg_tip_iv.setBackgroundResource(R.drawable.wrong_invitation_code);
        if(!TextUtils.isEmpty(errStr)){
            invitation_code_msg_tip_tv.setText(errStr);
        }else{
            invitation_code_msg_tip_tv.setText("邀请码验证失败");
        }
    }


    class InvitationCodeDialogDismissListener implements DialogInterface.OnDismissListener{

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Shows the "enter code" entry while the stored user has no checked invitation code,
            // null or empty, and the "already entered" entry otherwise.
            User user = userInfoPerfectPresenter.loadUserinfo();
            if(user.getInvitationCodeChecked() == null || user.getInvitationCodeChecked().equals("")){
                user_personalinfo_input_invitation.setVisibility(View.VISIBLE);
                user_personalinfo_has_input_invitation.setVisibility(View.GONE);
            }else{
                user_personalinfo_input_invitation.setVisibility(View.GONE);
                user_personalinfo_has_input_invitation.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 个人中心页面返回按钮监听事件
     */
    class onBackButtonClickedListener implements UserLoginRegisterFragment.OnButtonClickedListener{
        @Override
        public void onclicked(int type) {
            if(isShowInvitationCode){
                isShowInvitationCode = false;
                showInvitationPage(invitationCodeLl,userInfoPperfectLl);
            }
        }
    }

}
