/*
 * Wires the close control at once, then asks the server for the entries of the float_ad group and
 * handles the answer on the client's schedulers. The float view shows only when that list has
 * entries, and only the first entry supplies the picture and the tap.
 */
package com.quabeto.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quabeto.shoppingguide.model.EntryBean;
import com.quabeto.shoppingguide.network.ApiParams;
import com.quabeto.shoppingguide.network.ResponseData;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

import rx.functions.Action1;

/**
 * The homes' float ad: the server's ad picture in the float view; a tap opens what the ad names, the
 * close control hides it.
 */
public class FloatAdHelper {
    public static void show(final Activity activity, final View floatView, final ImageView image, View close) {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatView.setVisibility(View.GONE);
            }
        });
        // A failed request only goes to logError with this class's tag; the float view keeps
        // whatever visibility it had.
        RxHttpClient.getApi(RxHttpClient.BASE_URL)
                .getEntries(ApiParams.buildParams(ApiParams.route("entries", "group", "float_ad"), activity))
                .compose(RxHttpClient.<ResponseData<List<EntryBean>>>schedulers())
                .subscribe(new Action1<ResponseData<List<EntryBean>>>() {
                    @Override
                    public void call(ResponseData<List<EntryBean>> response) {
                        // An empty list hides the view, even one shown before, and leaves the
                        // image and its click untouched.
                        floatView.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        if (response.getData().isEmpty()) {
                            return;
                        }
                        final EntryBean ad = response.getData().get(0);
                        Glide.with(activity).load(ad.getPic()).into(image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entry's jump type and value pick the screen; a type the
                                // navigator does not know opens nothing.
                                IntentNavigator.open(activity, ad.getJump_type(), ad.getJump_value(), ad.getName());
                            }
                        });
                    }
                }, RxHttpClient.logError("FloatAdHelper"));
    }
}
