/*
 * Gives tab fragments a fixed creation order: initPresenter in onCreate, then inflateLayout, which
 * must set rootView before ButterKnife binds to it, then initViews. Each setUserVisibleHint stores
 * the flag and calls onVisible or onInvisible, and onVisible calls lazyLoad. Only isVisibleToUser
 * is set here; isPrepared and isLoaded are left to subclasses. The host activity is kept in a
 * static field shared by every instance, and getAppContext reads it.
 */
package com.quabeto.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of IndexActivity's tab fragments. IndexActivity gives a tab its visibility through
 * setUserVisibleHint; the tab loads its data lazily the first time it is visible with its views made.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so it holds the host of whichever instance attached last, and the detach of any one
     * tab sets it to null for all of them.
     */
    public static FragmentActivity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    // The host is gone: the shared field keeps it no longer
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before onVisible or onInvisible runs, so both can read the new value.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every visible hint, not only the first, and can run before onCreateView when the
        // hint arrives early.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    public void initPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    public Context getAppContext() {
        // Reads the static field, so it needs an attached fragment at the time of the call.
        return activity.getApplicationContext();
    }
}
