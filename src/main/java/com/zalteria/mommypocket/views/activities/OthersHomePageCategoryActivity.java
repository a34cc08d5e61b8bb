package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;

/**
 * Another user's home page opened on one of their categories ("_userId", "_categoryId").
 */
public class OthersHomePageCategoryActivity extends OthersHomePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpSorting(getIntent().getStringExtra("_categoryId"));
    }
}
