package com.quabeto.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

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

    @Override
    public void onClick(View v) {
    }
}
