package com.quabeto.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154489.R;

/**
 * Sets the layout of getLayoutId(), binds its views, reads the intent and its tag, creates the
 * presenter, then calls onInitView and loadIfEmpty.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initTag();
        initPresenter();
        onInitView(savedInstanceState);
        loadIfEmpty();
    }

    public abstract int getLayoutId();

    protected void initTag() {
    }

    public abstract void onInitView(Bundle savedInstanceState);

    protected void loadIfEmpty() {
    }

    public void initPresenter() {
    }

    // The title bar (layout_title_bar): its title, and its back control finishes the screen
    protected void setTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(title);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
