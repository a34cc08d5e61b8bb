/*
 * Dialog with no content of its own: the constructor passes the activity and the dialog style to
 * BaseDialog and keeps nothing else.
 */
package com.zalteria.mommypocket.views.dialog;

import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class JiaBaoPriceChangeDialog extends BaseDialog {
    public JiaBaoPriceChangeDialog(BaseActivity context, GoodDTO goodDTO) {
        super(context, R.style.dialog);
    }
}
