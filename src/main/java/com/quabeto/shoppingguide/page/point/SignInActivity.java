/*
 * Signs the user in through the server's user/sign-in route as soon as the view is set up, and
 * writes the answer into one text view. On success it shows the reminder text and the point total
 * on two lines; on an error it shows a fixed failure message.
 */
package com.quabeto.shoppingguide.page.point;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.UserState;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;

import rx.functions.Action1;

/**
 * Signs the logged-in user in for today through the server and shows the result.
 */
public class SignInActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setTitleBar("Daily sign-in");
        final TextView result = (TextView) findViewById(R.id.tv_sign_in_result);
        // The request starts in onInitView, which BaseActivity calls from onCreate, so it is sent
        // again each time the activity is created, including after a configuration change.
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getUserState(ApiParams.buildParams(ApiParams.route("user/sign-in"), this))
                .compose(RxHttpClient.<ResponseData<UserState>>schedulers())
                .subscribe(new Action1<ResponseData<UserState>>() {
                    @Override
                    public void call(ResponseData<UserState> response) {
                        // Example: a reminder of "Signed in" with 30 points shows "Signed in",
                        // then "30 points" on the next line.
                        result.setText(response.getData().getRemind() + "\n" + response.getData().getPoints() + " points");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        result.setText("Sign-in failed, try again later");
                    }
                });
    }
}
