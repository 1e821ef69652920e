/*
 * Fills the personal centre from the login state and from server requests, with each method
 * working on its own. initTools fetches three entry groups into grids and wires the fixed entries.
 * loadData sets the login text, loadPointInfo fetches the logged-in user's state, and checkVersion
 * compares the server's version with the installed one. The host activity is read from the view at
 * each use and serves as context for requests, image loads, dialogs and new screens. A failed
 * request only goes to RxHttpClient.logError, which leaves the views as they were set before the
 * request.
 */
package com.quabeto.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.EntryBean;
import com.quabeto.shoppingguide.model.UserState;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.personal.PersonalCenterView;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.page.point.SignInActivity;
import com.quabeto.shoppingguide.ui.widget.MyGridView;
import com.quabeto.shoppingguide.util.common.LoginChecker;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

import rx.functions.Action1;

/**
 * The personal centre: the user and today's sign-in, the points, the tool grids the server configures,
 * the entries to favorites and footprint, and the check for a newer version.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    // The three grids from the server's configuration, each hidden while its list is empty
    @Override
    public void initTools() {
        loadTools("tk_tools", view.getTkToolsBaseLayout(), view.getTkToolsGrid());
        loadTools("activity", view.getActivityBaseLayout(), view.getActivityGrid());
        loadTools("tools", view.getToolsBaseLayout(), view.getToolsGrid());
        view.getSignInLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time: a logged-in user goes to sign-in, everyone else
                // to the login screen.
                activity().startActivity(new Intent(activity(), LoginChecker.isLogin(activity()) ? SignInActivity.class : UserLoginActivity.class));
            }
        });
        view.getFootprintLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity().startActivity(new Intent(activity(), BrowseGoodsActivity.class));
            }
        });
        // Switches the host's tab. The cast requires the host to be an IndexActivity, and the
        // index is passed as given.
        view.getCollectLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) activity()).selectTab(4);
            }
        });
    }

    private void loadTools(String group, final LinearLayout base, final MyGridView grid) {
        // Hidden before the request, so a failed request or an empty list leaves the section
        // hidden.
        base.setVisibility(View.GONE);
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getEntries(ApiParams.buildParams(ApiParams.route("entries", "group", group), activity()))
                .compose(RxHttpClient.<ResponseData<List<EntryBean>>>schedulers())
                .subscribe(new Action1<ResponseData<List<EntryBean>>>() {
                    @Override
                    public void call(final ResponseData<List<EntryBean>> response) {
                        base.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        // Resource 0 is never used, because getView inflates the cell itself.
                        grid.setAdapter(new ArrayAdapter<EntryBean>(activity(), 0, response.getData()) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // A recycled cell is refilled instead of being inflated again.
                                View item = convertView != null ? convertView
                                        : LayoutInflater.from(activity()).inflate(R.layout.item_category_level2, parent, false);
                                ((TextView) item.findViewById(R.id.tv_category_level2)).setText(getItem(position).getName());
                                Glide.with(activity()).load(getItem(position).getPic()).into((ImageView) item.findViewById(R.id.img_category_level2));
                                return item;
                            }
                        });
                        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                                // Reads the same list the adapter shows, so the clicked position
                                // names the same entry.
                                EntryBean entry = response.getData().get(position);
                                IntentNavigator.open(activity(), entry.getJump_type(), entry.getJump_value(), entry.getName());
                            }
                        });
                    }
                }, RxHttpClient.logError("PersonalCenterPresenterImpl-loadTools"));
    }

    // The user: logged out, the login invitation
    @Override
    public void loadData() {
        boolean login = LoginChecker.isLogin(activity());
        // When logged in, the user id is shown and the listener is cleared, so an earlier login
        // click no longer fires.
        view.getLoginRegisterView().setText(login ? LoginChecker.getUserId(activity()) : "Log in / Register");
        view.getLoginRegisterView().setOnClickListener(login ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity().startActivity(new Intent(activity(), UserLoginActivity.class));
            }
        });
    }

    // The logged-in user's points and today's sign-in from the server
    @Override
    public void loadPointInfo() {
        boolean login = LoginChecker.isLogin(activity());
        // Starts from the not-signed look. When logged out, the points layout hides and no request
        // is made.
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getSignRemindView().setText("Sign in");
        view.getNotSignRemindLayout().setVisibility(View.GONE);
        if (!login) {
            return;
        }
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getUserState(ApiParams.buildParams(ApiParams.route("user/state"), activity()))
                .compose(RxHttpClient.<ResponseData<UserState>>schedulers())
                .subscribe(new Action1<ResponseData<UserState>>() {
                    @Override
                    public void call(ResponseData<UserState> response) {
                        UserState state = response.getData();
                        // A signed user sees "Signed" and no reminder; otherwise the reminder
                        // layout shows the server's remind text.
                        view.getSignRemindView().setText(state.isSigned() ? "Signed" : "Sign in");
                        view.getNotSignRemindLayout().setVisibility(state.isSigned() ? View.GONE : View.VISIBLE);
                        view.getNotSignRemindView().setText(state.getRemind());
                        // The points go through String.valueOf, since setText given an int looks
                        // up a string resource id.
                        view.getPointNumView().setText(String.valueOf(state.getPoints()));
                        view.getEstimateMonthView().setText(state.getEstimate_month());
                        view.getEstimateTodayView().setText(state.getEstimate_today());
                    }
                }, RxHttpClient.logError("PersonalCenterPresenterImpl-loadPointInfo"));
    }

    // A dialog tells of a version newer than the app's
    @Override
    public void checkVersion() {
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getVersion(ApiParams.buildParams(ApiParams.route("app/version"), activity()))
                .compose(RxHttpClient.<ResponseData<String>>schedulers())
                .subscribe(new Action1<ResponseData<String>>() {
                    @Override
                    public void call(ResponseData<String> response) {
                        try {
                            // The installed app's version name, read from the package manager for
                            // the app's own package.
                            String current = activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
                            // A dialog appears only for a strictly newer version; an equal or
                            // older one shows nothing.
                            if (isNewer(response.getData(), current)) {
                                new AlertDialog.Builder(activity())
                                        .setTitle("New version")
                                        .setMessage("Version " + response.getData() + " is available.")
                                        .setPositiveButton("OK", null)
                                        .show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Action1.call cannot throw a checked exception, so the lookup failure
                            // is rethrown unchecked.
                            throw new IllegalStateException(e);
                        }
                    }
                }, RxHttpClient.logError("PersonalCenterPresenterImpl-checkVersion"));
    }

    // Dotted versions compared part by part as numbers: 1.10.0 is newer than 1.9.2
    static boolean isNewer(String latest, String current) {
        // The dot is escaped because split takes a regular expression, where a bare dot matches
        // any character.
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so "2.1" against "2.1.0" compares equal, and "3.0"
            // against "2.9.9" is newer at the first part. A part that is not a whole number makes
            // parseInt throw NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal in every part means not newer.
        return false;
    }
}
