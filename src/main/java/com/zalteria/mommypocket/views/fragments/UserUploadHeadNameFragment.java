/*
 * Screen in the login flow where the user sets an avatar and a nickname. Tapping the head image
 * opens a picker dialog for the album or the camera; on Android M and later the camera path first
 * asks for runtime permission. Results return through onActivityResult as a chain: an album pick
 * (code 2) or camera shot (code 1) leads to a system crop (code 0), and the cropped bitmap is
 * shown as a circle and uploaded through the presenter. Submit sends the nickname, or shows a tip
 * if it is empty. The presenter is started in onCreate and stopped in onDestroyView, which also
 * posts an event on the data bus.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.UserLoginPresenter;
import com.zalteria.mommypocket.presenters.UserUploadHeadNamePresenter;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.dialog.PicSelectDialog;
import com.zalteria.mommypocket.views.iviews.UserUploadHeadNameView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.io.File;

/**
 * 用户上传头像和昵称
 */
public class UserUploadHeadNameFragment extends BaseFragment implements UserUploadHeadNameView{
    /**
     * Created and started in onCreate and stopped in onDestroyView. It carries the avatar and
     * nickname uploads and calls back uploadNickNameSuccess.
     */
    private UserUploadHeadNamePresenter presenter;
    private boolean isCreate = false;
    /**
     * Package-private so the view binder can assign it in onCreateView; it is set to null again on
     * unbind.
     */
    SimpleDraweeView user_upload_head_iv;
    EditText user_upload_name_et;

    /**
     * Set by startTakePhoto to the file the camera should write. It is read when the camera result
     * (code 1) arrives, so the crop step knows which image to open.
     */
    private Uri origUri;
    //要转换的图片大小
    private static final int CROP = 200;
    /**
     * Built in initView; uploadNickName uses it only to show the empty-nickname tip.
     */
    private CustomDialog customDialog;
    private UserLoginActivity userLoginActivity;
    private String nickName;
    public static UserUploadHeadNameFragment getInstance() {
        return new UserUploadHeadNameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        // The host must be a UserLoginActivity, otherwise this cast throws ClassCastException.
        userLoginActivity = (UserLoginActivity) getActivity();
        presenter = new UserUploadHeadNamePresenter(this,getActivity());
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_user_upload_head_name, null);
        // Fills the view fields and click listeners; every handler below depends on this having
        // run.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    public void initView() {
        customDialog = new CustomDialog(getActivity(), R.layout.layout_tips_dialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreate) {

            }
        }
    }

    /**
     * One handler for every clickable view the binder wires up, chosen by view id: head image,
     * submit and close.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.user_upload_head_iv:
                final PicSelectDialog dialog = new PicSelectDialog(getActivity(), R.style.dialog);
                dialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
                    @Override
                    public void onSelectPicClick() {
                        startImagePick();
                    }

                    @Override
                    public void onTackPicClick() {
                        // Runtime permissions apply only when the device runs API 23 or later and
                        // the app also targets 23 or later. In every other case the camera is
                        // launched directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //运行时权限申请
                            if (getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                                // An empty result means every camera permission is already
                                // granted, so the request is skipped.
                                String deniedPermissions[] = PermissionUtil.getDeniedPermissions(getActivity(), PermissionUtil.carmeraPermissions);
                                if (deniedPermissions.length > 0) {//需要申请权限
                                    // The explanation dialog stays open while the system request
                                    // runs and is dismissed in both the grant and the deny
                                    // callback.
                                    final PermissionDescriptionDialog descriptionDialog = new PermissionDescriptionDialog(activity);
                                    descriptionDialog.setContent(0, "相机权限", "允许后，您可以拍摄照片设置美物清单账户头像");
                                    descriptionDialog.show();
                                    // On grant the camera starts; on deny only the dialog is
                                    // closed and no photo is taken.
                                    PermissionUtil.requestPermissions(getActivity(), 225, PermissionUtil.carmeraPermissions, new PermissionUtil.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {//获取成功
                                            descriptionDialog.dismiss();
                                            startTakePhoto();
                                        }

                                        @Override
                                        public void onPermissionDenied(String[] deniedPermissions) {//获取失败
                                            descriptionDialog.dismiss();
                                        }
                                    }, null);
                                }else {
                                    startTakePhoto();
                                }
                            }else {
                                startTakePhoto();
                            }
                        }else {
                            startTakePhoto();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.user_upload_submit_tv:
                // Clearing this shared static flag before the upload makes uploadNickNameSuccess
                // finish the activity.
                UserLoginPresenter.updateUserInfoFromSexAgeDialog = false;
                // The text is not trimmed, so a name made only of spaces passes the empty check in
                // uploadNickName.
                nickName = user_upload_name_et.getText().toString();
                uploadNickName();
                userLoginActivity.hideSoftInput(user_upload_name_et);
                break;
            case R.id.close_page_login_iv:
                userLoginActivity.closeActivity();
                break;
        }
    }

    private void uploadNickName() {
        // TextUtils.isEmpty is true only for null or a zero-length string.
        if (TextUtils.isEmpty(nickName)){
            customDialog.show("请输入昵称");
        }else{
            UserDTO userDTO = new UserDTO();
            userDTO.nickname = user_upload_name_et.getText().toString();
            presenter.alterinfo(userDTO);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result ends here for every request code, before
        // super.onActivityResult runs.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE_IN_ALBUM:
                startActionCrop(data.getData());
                break;
            case 1:
                // When EXTRA_OUTPUT is given, the camera may return no URI in data, so the file
                // URI saved in origUri is cropped instead.
                startActionCrop(origUri);// 拍照后裁剪
                break;
            case 0:
                // The crop screen returns the bitmap in the extras because return-data is set in
                // startActionCrop.
                if (data != null && data.getExtras() != null) {
                    uploadNewPhoto(data.getExtras());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The request codes are 2 for album, 1 for camera and 0 for crop; they must stay distinct for
     * the switch in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGE_IN_ALBUM = 2;
    private void startImagePick() {
        // Before KitKat the picker uses ACTION_GET_CONTENT; later versions pick from MediaStore
        // external images. Both go through a chooser and return under the same code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    REQUEST_SELECT_IMAGE_IN_ALBUM);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),REQUEST_SELECT_IMAGE_IN_ALBUM);

        }
    }

    private void startTakePhoto() {
        // SDCARD stays empty when external storage is not mounted, and the check below then stops
        // with a toast.
        String SDCARD = "";
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            SDCARD = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";
            File file = new File(SDCARD);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (TextUtils.isEmpty(SDCARD)) {
            ToastFactory.showNormalToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // Fixed file name, so each new capture overwrites the previous one.
        String IMAGE_FILE_NAME = "sq_header.jpg";
        origUri = Uri.fromFile(new File(SDCARD, IMAGE_FILE_NAME));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, origUri);
        // 开启一个带有返回值的Activity
        startActivityForResult(intent, 1);
    }

    /**
     * @param uri 裁剪的照片
     */
    private void startActionCrop(Uri uri) {
        try {
            // If no activity handles this crop action, startActivityForResult throws. The catch
            // prints the error, and no crop or upload follows.
            Intent intent = new Intent("com.android.camera.action.CROP");//调用Android系统自带的一个图片剪裁页面,
            intent.setDataAndType(uri, "image/*");//设置要缩放的图片的数据connent地址和类型。
            intent.putExtra("crop", "true");
            // A 1:1 frame with outputX and outputY of CROP gives a 200×200 pixel result.
            intent.putExtra("aspectX", 1);          // 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP);   // 输出图片大小
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("return-data", true);    // 设置是否返回数据
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadNewPhoto(Bundle extras) {
        // A null bitmap (no "data" extra) means nothing is shown and nothing is uploaded.
        Bitmap photo = extras.getParcelable("data");
        if (null != photo) {
            // Takes the view's current rounding params, switches them to a circle, and builds a
            // new hierarchy that uses the cropped photo as its background.
            RoundingParams roundingParams = user_upload_head_iv.getHierarchy().getRoundingParams();
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
            GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder.setRoundingParams(roundingParams)
                    .setBackground(PicFormatUtil.bitmap2Drawable(photo)).build();
            user_upload_head_iv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            user_upload_head_iv.setHierarchy(hierarchy);
            //上传头像
            presenter.uploadHeaderPic("header.jpg", PicFormatUtil.Bitmap2Bytes(photo));
        }
    }


    @Override
    public void uploadNickNameSuccess() {
        // The static flag is shared with UserLoginPresenter. After this fragment's submit it is
        // false, so the activity finishes with the custom transition; when the flag is true the
        // activity stays open.
        if (!UserLoginPresenter.updateUserInfoFromSexAgeDialog) {
            getActivity().finish();
            // Called right after finish so these animations replace the default exit transition.
            getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the view fields. Then the presenter is stopped and an
        // InputInviteCodeDialogResponse is posted each time the view is destroyed, whether or not
        // any upload succeeded.
        ButterKnife.unbind(this);
        presenter.stop();
        BusProvider.getDataBusInstance().post(new MainViewResponse.InputInviteCodeDialogResponse());
    }
}
