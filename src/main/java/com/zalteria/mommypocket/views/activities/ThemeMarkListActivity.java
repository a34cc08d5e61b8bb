package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;

/**
 * The articles of a good's tag (type 2, the tag id as "key"), listed as a channel is.
 */
public class ThemeMarkListActivity extends PindaoContentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("type", 0) == 2) {
            getIntent().putExtra("tags", getIntent().getStringExtra("key"));
            getIntent().putExtra("template310Tag", 1);
        }
        super.onCreate(savedInstanceState);
    }
}
