/*
 * Shows the loading layout and requests the rounds; on success it builds a fragment pager with one
 * goods page per round, binds the round indicator to the same pager and list, and jumps to the
 * running round. On failure the error layout appears and its reload button runs the whole fetch
 * again. Every request joins a CompositeSubscription that unsubscribe clears; clearing leaves the
 * container usable for later requests.
 */
package com.quabeto.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.quabeto.shoppingguide.model.RushBuyRoundBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.quabeto.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Today's flash-sale rounds from the server: one goods page per round, the round on now selected first.
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {
    private final IndexDdqNewView view;
    // The requests in flight: the view's destroy cancels them
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        // Both layouts are reset first, so a retry from the error layout shows loading again.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        subscriptions.add(RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getRounds(ApiParams.buildParams(ApiParams.route("ddq/rounds"), view.getHostActivity()))
                .compose(RxHttpClient.<ResponseData<List<RushBuyRoundBean>>>schedulers())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(final ResponseData<List<RushBuyRoundBean>> response) {
                        // The adapter below keeps this list: its size is the page count, its order
                        // the page order.
                        final List<RushBuyRoundBean> rounds = response.getData();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
                            }

                            @Override
                            public int getCount() {
                                return rounds.size();
                            }
                        });
                        view.getRecyclerIndicator().setViewPager(view.getViewPager(), rounds);
                        // Jumps without animation to a round with status 1; if several match the
                        // last wins, and with none the pager keeps the page setAdapter left it on.
                        for (int i = 0; i < rounds.size(); i++) {
                            if (rounds.get(i).getStatus() == 1) {
                                view.getViewPager().setCurrentItem(i, false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // The listener is set anew on each failure, and each click adds a fresh
                        // request.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initViewPager();
                            }
                        });
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Running requests are unsubscribed and dropped.
        subscriptions.clear();
    }
}
