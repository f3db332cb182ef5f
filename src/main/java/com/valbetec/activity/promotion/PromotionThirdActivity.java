/*
 * Detail screen for one ad passed in the ad extra. It shows the name, the formatted address and
 * phone texts, an HTML memo, and a main image that AQuery loads from a fixed server prefix plus
 * the ad's image path. Tapping the phone dials it, and tapping the address opens the map screen
 * for this ad alone.
 */
package com.valbetec.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

public class PromotionThirdActivity extends BaseActivity {
    private PromotionNormAdEntity ad;
    private TextView adNameView, memoView, addressView, phoneView;
    private ImageView adImage;
    private String adTitle;

    @Override
    protected final void setListeners() {
        firstButton.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        addressView.setOnClickListener(this);
    }

    @Override
    protected final void findViews() {
        super.findViews();
        adImage = (ImageView) findViewById(R.id.ad_image);
        adNameView = (TextView) findViewById(R.id.ad_name);
        phoneView = (TextView) findViewById(R.id.phone);
        addressView = (TextView) findViewById(R.id.address);
        memoView = (TextView) findViewById(R.id.memo);
    }

    @Override
    protected final void initViews() {
        if (adTitle != null)
            titleText.setText(adTitle);
    }

    @Override
    protected final void loadData() {
        firstButton.setBackgroundResource(R.drawable.btn_back_selector);
        firstButton.setText(R.string.back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                // Clicks on the phone or address do nothing when no ad was passed.
                if (ad != null)
                    Utils.dialNumber(this, ad.getPhoneNumber());
                break;
            case R.id.first_btn:
                onBackPressed();
                break;
            case R.id.address:
                if (ad == null)
                    break;
                // A one-item list with no adname extra puts the map in single-ad mode, centred on
                // this ad at zoom 17 with the ad's name as the title.
                Intent intent = new Intent(this, PromoteAdMapActivity.class);
                ArrayList<PromotionNormAdEntity> ads = new ArrayList<PromotionNormAdEntity>();
                ads.add(ad);
                intent.putParcelableArrayListExtra("intent_key_adslist", ads);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.promotion_third_layout);
        ad = getIntent().getParcelableExtra("ad");
        // Without an ad, the title falls back to driver_whole and the detail views keep their
        // layout defaults.
        if (ad != null) {
            adTitle = ad.getAdname();
        } else
            adTitle = getString(R.string.driver_whole);
        // The views are filled only after super.onCreate, since they are looked up in findViews.
        super.onCreate(savedInstanceState);
        if (ad != null) {
            addressView.setText(getString(R.string.promotion_address,
                    ad.getAddress()));
            adNameView.setText(ad.getAdname());
            // The memo is HTML, so Html.fromHtml renders its tags as styled text.
            memoView.setText(Html.fromHtml(ad.getMemo()));
            phoneView.setText(getString(R.string.promotion_phone,
                    ad.getPhoneNumber()));
            // The image URL is the server prefix joined directly with getMainImgPath, so that path
            // has to be relative.
            new AQuery(this).id(adImage).image(
                    "http://www.promo-host.example:8080/" + ad.getMainImgPath());
        }
    }
}
