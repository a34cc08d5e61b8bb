package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

import com.zalteria.model.rest.bean.CustomOptionItemDTO;

/**
 * The option tiles of one group on the custom list screen: CustomFirstAgeSexChildAdapter, built
 * with its group and heard through a listener without selectHave.
 */
public class CustomMadeChildAdapter extends CustomFirstAgeSexChildAdapter {

    public interface ClickItemListener {
        void selectBaoma();

        void clickItem(boolean select);
    }

    public CustomMadeChildAdapter(Context context, CustomOptionItemDTO itemDTO) {
        super(context);
        setCustomOptionItemDTO(itemDTO);
    }

    public void setClickItemListener(final ClickItemListener clickItemListener) {
        super.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
            @Override
            public void clickItem(boolean isShow) {
                clickItemListener.clickItem(isShow);
            }

            @Override
            public void selectHave(boolean isSelect) {
            }

            @Override
            public void selectBaoma() {
                clickItemListener.selectBaoma();
            }
        });
    }
}
