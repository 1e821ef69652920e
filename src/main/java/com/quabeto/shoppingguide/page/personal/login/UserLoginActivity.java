// Stand-in for the sign-in service, which is not rebuilt: its one button records a user on the device.
package com.quabeto.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.util.common.LoginChecker;

public class UserLoginActivity extends BaseActivity {
    public static final String USER_ID = "user1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setTitleBar("Log in");
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            LoginChecker.setUserId(this, USER_ID);
            finish();
        } else {
            super.onClick(v);
        }
    }
}
