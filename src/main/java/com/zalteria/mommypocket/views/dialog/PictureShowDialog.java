/*
 * Shows a horizontally scrolling strip of square thumbnails at the bottom of the screen, one per
 * entry in the shared static list, and turns a tap on one into a profile update. onCreate reads
 * the list once, builds a Fresco view for each entry and gives each a listener tied to that entry.
 * choose builds a user record holding only the chosen picture, sends it through the user rest
 * source and then dismisses. The list has to be filled before the dialog is first shown.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.List;

/**
 * Background pictures for one's home page, from the list that MainPresenter loads at start. A
 * tap makes the picture the background (a default picture as the local one, an uploaded one as
 * the custom one) and closes the dialog; the home page shows it once the user is updated.
 */
public class PictureShowDialog extends android.app.Dialog {
    /**
     * Shared by every instance and read only in onCreate, so changes made after a dialog is first
     * shown do not appear in it; a null list gives an empty strip.
     */
    public static List<MainPageLocalPicListDTO.LocalPicDTO> picDTOList;

    private Activity context;

    public PictureShowDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thumbnail side of 100 dp in pixels; at density 3.0 that is 300 px, with a tenth of it,
        // 30 px, used as spacing.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout pictures = new LinearLayout(context);
        pictures.setBackgroundColor(Color.WHITE);
        // No right padding, since each thumbnail carries its own right margin of the same tenth.
        pictures.setPadding(size / 10, size / 10, 0, size / 10);
        scrollView.addView(pictures);
        if (picDTOList != null) {
            // picDTO is final so the anonymous listener can capture it; each listener holds its
            // own entry.
            for (final MainPageLocalPicListDTO.LocalPicDTO picDTO : picDTOList) {
                SimpleDraweeView picture = new SimpleDraweeView(context);
                picture.setImageURI(picDTO.picUrl);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                pictures.addView(picture, params);
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(picDTO);
                    }
                });
            }
        }
        setContentView(scrollView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void choose(MainPageLocalPicListDTO.LocalPicDTO picDTO) {
        // A fresh UserDTO carries only the fields set below; the rest keep their defaults.
        UserDTO userDTO = new UserDTO();
        // Type 1 sets the custom picture URL and resets localPicId to 0; any other type, such as
        // 0, sets only localPicUrl and leaves customPicUrl unset.
        if (picDTO.type == 1) {
            userDTO.customPicUrl = picDTO.picUrl;
            userDTO.localPicId = 0;
        } else {
            userDTO.localPicUrl = picDTO.picUrl;
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
        // Runs once alterInfo has returned, whatever that call did.
        dismiss();
    }
}
