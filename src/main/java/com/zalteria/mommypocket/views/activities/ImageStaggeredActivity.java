/*
 * Shows a list of image URLs in a two-column staggered grid and returns the tapped one to the
 * caller. The anonymous adapter reads the images field for its count, its binding and its click
 * result, so the field is set before the adapter is attached. Tapping an image sets result code
 * 100 with "imageUrl" and finishes. The back button finishes without setting any result.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择分享图片：把传来的图片（"images"）排成两列，点一张就以 resultCode 100 带回 "imageUrl"
 * （笔记分享页用它重新生成分享图）。
 */
public class ImageStaggeredActivity extends BaseActivity {

    ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_staggered);
        ((TextView) findViewById(R.id.common_title_tv)).setText("选择图片");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so getItemCount returns 0 instead of failing on
        // null.
        if (images == null) {
            images = new ArrayList<>();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.image_staggered_rv);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SimpleDraweeView imageView = new SimpleDraweeView(ImageStaggeredActivity.this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // With width matching the column and height wrap_content, an aspect ratio of 1.0
                // makes every cell a square as wide as its column.
                imageView.setAspectRatio(1.0f);
                imageView.setPadding(8, 8, 8, 8);
                // ViewHolder is abstract, so an empty anonymous subclass is used, and it holds
                // only the image view.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
                imageView.setImageURI(images.get(position));
                // The click listener is set on every bind, so a recycled cell returns the URL for
                // the position it now shows, not an earlier one.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("imageUrl", images.get(position));
                        // The result code is the literal 100, not RESULT_OK, so the caller has to
                        // check for 100 to read "imageUrl".
                        setResult(100, intent);
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }
}
