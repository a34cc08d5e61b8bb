/*
 * BaseActivity subclass that adds no fields, methods or overrides.
 */
package com.zalteria.mommypocket.views.activities;

import com.zalteria.mommypocket.views.base.BaseActivity;

public class MediaIntoActivity
        extends BaseActivity {
}
