/*
 * Shows the settings screen with a logout button that is visible only while LoginChecker reports a
 * login. Tapping it stores a null user id and closes the screen.
 */
package com.quabeto.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.util.common.LoginChecker;

/**
 * The settings: logging out, shown while a user is logged in.
 */
public class UserSettingNewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting_new;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setTitleBar("Settings");
        View logout = findViewById(R.id.btn_setting_logout);
        logout.setVisibility(LoginChecker.isLogin(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting_logout) {
            LoginChecker.setUserId(this, null);
            finish();
        } else {
            // Passing every other click up keeps the back control that setTitleBar registers
            // working, since BaseActivity finishes the screen on it.
            super.onClick(v);
        }
    }
}
