/*
 * Second-level promotion screen for one category. onCreate sends one ad request for it, and
 * onResponse turns the returned list into ad entities. It then adds either a grid fragment for app
 * ads or a list fragment for other ads; the list variant also gets a second button that opens all
 * ads on the map. An empty list or a JSON error shows the empty image instead, and network errors
 * go to a ProgressErrorListener that hides the loading layout.
 */
package com.valbetec.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.entities.PromotionAppAdEntity;
import com.valbetec.activity.entities.PromotionFirstLevelEntity;
import com.valbetec.activity.entities.PromotionNormAdEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广二级菜单，如果返回的ads有至少一条记录，
 * 该界面会加载一个AppAdFragment或NormalAdFragment，
 * 取决于是否为APP广告
 */
public class PromotionSecActivity extends BaseActivity implements Response.Listener<String> {
    PromotionFirstLevelEntity category;
    private PromoteType adType;
    private ArrayList<PromotionNormAdEntity> ads;
    private FragmentManager fragmentManager;
    private AppAdFragment appAdFragment;
    private NormalAdFragment normalAdFragment;
    private ImageView emptyView;
    private RelativeLayout loadingLayout;
    private ArrayList<PromotionAppAdEntity> appAds = new ArrayList<PromotionAppAdEntity>();
    /**
     * This is set once any ad has both an empty address and an empty summary; a single such ad
     * makes the whole screen use the app-ad grid.
     */
    private boolean hasAppAd = false;

    @Override
    protected final void setListeners() {
        firstButton.setOnClickListener(this);
    }

    /**
     * 获取广告后初始化界面
     */
    @Override
    public final void onResponse(String response) {
        loadingLayout.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            // The "list" value is read as text and re-parsed into an array; a missing key or a
            // non-array value throws JSONException and shows the empty view.
            JSONArray list = new JSONArray(json.getString("list"));
            // ads is reused if already present, so a second response would append to the earlier
            // entries rather than replace them.
            if (ads == null)
                ads = new ArrayList<PromotionNormAdEntity>();
            if (list.length() > 0) {
                // A first item with an address suggests ordinary ads, but the type is settled
                // again after the loop from hasAppAd.
                if (list.getJSONObject(0).has("address")) {
                    adType = PromoteType.Other;
                } else {
                    adType = PromoteType.App;
                }
                Gson gson = new Gson();
                JSONObject temp;
                for (int index = 0; index < list.length(); index++) {
                    temp = list.getJSONObject(index);
                    // Gson fills the entity from each item's fields, while the coordinates come
                    // separately from the nested location object:
                    // {"location":{"lat":31.2,"lng":121.4}} sets lat 31.2 and lng 121.4.
                    PromotionNormAdEntity entity = gson.fromJson(
                            temp.toString(), PromotionNormAdEntity.class);
                    // An item without a location object throws here, which leaves the earlier
                    // items in ads but adds no fragment.
                    JSONObject location = temp
                            .getJSONObject("location");
                    entity.setLat(location.getDouble("lat"));
                    entity.setLng(location.getDouble("lng"));
                    if (! hasAppAd
                            && (Utils.isEmpty(entity.getAddress())
                                    && Utils.isEmpty(entity.getAdSummary()))) {
                        hasAppAd = true;
                    }
                    ads.add(entity);
                }
                if (hasAppAd) {
                    adType = PromoteType.App;
                } else
                    adType = PromoteType.Other;
                if (ads != null && ads.size() > 0) {
                    FragmentTransaction transaction = fragmentManager
                            .beginTransaction();
                    switch (adType) {
                        case App:
                            secondButton.setVisibility(View.GONE);
                            appAdFragment = AppAdFragment
                                    .newInstance(ads);
                            transaction.add(R.id.top_ad_fragment_container,
                                    appAdFragment);
                            break;
                        case Other:
                        default:
                            // The map button is shown and wired only for ordinary ads; onClick
                            // then passes all ads to the map screen.
                            secondButton.setVisibility(View.VISIBLE);
                            secondButton.setOnClickListener(this);
                            normalAdFragment = NormalAdFragment
                                    .newInstance(ads);
                            transaction.add(R.id.top_ad_fragment_container,
                                    normalAdFragment);
                            break;
                    }
                    transaction.commit();
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void findViews() {
        super.findViews();
        emptyView = (ImageView) findViewById(R.id.empty);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
    }

    @Override
    protected final void initViews() {
        titleText.setText(category.getTypeName());
    }

    @Override
    protected final void loadData() {
        firstButton.setBackgroundResource(R.drawable.btn_user_selector);
        firstButton.setText(R.string.back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_btn:
                onBackPressed();
                break;
            case R.id.second_btn:
                Intent intent = new Intent(this, PromoteAdMapActivity.class);
                // Sending the category name as intent_key_adname puts the map in its multi-ad mode
                // with a location overlay.
                intent.putParcelableArrayListExtra("intent_key_adslist", ads);
                intent.putExtra("intent_key_adname", category.getTypeName());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.promotion_sec_layout);
        // category is read before super.onCreate, and initViews uses it for the title.
        category = (PromotionFirstLevelEntity) getIntent()
                .getSerializableExtra("intent_key_adid");
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        String url = "http://www.promo-host.example:8080/driver/mbtgetAd.do";
        // NetworkClient.init must already have run, or this throws IllegalStateException; the
        // response body arrives in onResponse.
        NetworkClient.addRequest(new TopAdRequest(this, url,
                this, new ProgressErrorListener(this, loadingLayout)));
    }
}
