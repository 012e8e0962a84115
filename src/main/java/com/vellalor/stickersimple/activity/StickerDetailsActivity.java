/*
 * Shows one sticker pack as a two-column grid, places a banner ad, and sends the pack to WhatsApp
 * either directly or after a rewarded ad. onCreate reads the pack from the launching intent and
 * the cover, title and size from static fields of StickerAdapter, and stores the pack's folder in
 * the static path. Tapping the add control runs getkoin, which either sends the WhatsApp enable
 * intent at once or shows a reward ad. onResume later checks the static
 * VellalorReward.unlockreward flag, sends the same intent, and clears the flag.
 */
package com.vellalor.stickersimple.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.alienads.VellalorReward;
import com.vellalor.stickersimple.BuildConfig;
import com.vellalor.stickersimple.R;
import com.vellalor.stickersimple.adapter.StickerAdapter;
import com.vellalor.stickersimple.adapter.StickerDetailsAdapter;
import com.vellalor.stickersimple.model.Sticker;
import com.vellalor.stickersimple.model.StickerPack;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.vellalor.alienads.VellalorBanner.SmallBannerAdmob;
import static com.vellalor.alienads.VellalorBanner.SmallBannerApplovinDis;
import static com.vellalor.alienads.VellalorBanner.SmallBannerApplovinMax;
import static com.vellalor.alienads.VellalorBanner.SmallBannerFAN;
import static com.vellalor.alienads.VellalorBanner.SmallBannerGoogleAds;
import static com.vellalor.alienads.VellalorBanner.SmallBannerIron;
import static com.vellalor.alienads.VellalorBanner.SmallBannerMopub;
import static com.vellalor.alienads.VellalorBanner.SmallBannerStartApp;
import static com.vellalor.alienads.VellalorBanner.SmallBannerUnity;
import static com.vellalor.stickersimple.config.SettingsAlien.BACKUP_ADS_BANNER;
import static com.vellalor.stickersimple.config.SettingsAlien.BACKUP_ADS_REWARD;
import static com.vellalor.stickersimple.config.SettingsAlien.HIGH_PAYING_KEYWORD1;
import static com.vellalor.stickersimple.config.SettingsAlien.HIGH_PAYING_KEYWORD2;
import static com.vellalor.stickersimple.config.SettingsAlien.HIGH_PAYING_KEYWORD3;
import static com.vellalor.stickersimple.config.SettingsAlien.HIGH_PAYING_KEYWORD4;
import static com.vellalor.stickersimple.config.SettingsAlien.HIGH_PAYING_KEYWORD5;
import static com.vellalor.stickersimple.config.SettingsAlien.MAIN_ADS_BANNER;
import static com.vellalor.stickersimple.config.SettingsAlien.MAIN_ADS_REWARD;
import static com.vellalor.stickersimple.config.SettingsAlien.SELECT_ADS;
import static com.vellalor.stickersimple.config.SettingsAlien.SELECT_BACKUP_ADS;

public class StickerDetailsActivity extends AppCompatActivity{

    private static final String TAG = StickerDetailsActivity.class.getSimpleName();
    /**
     * Request code passed with every WhatsApp enable intent so its result can be told apart from
     * other activity results.
     */
    private static final int ADD_PACK = 200;
    Button addtowhatsapp;
    StickerPack stickerPack;
    List<Sticker> stickers;
    /**
     * Image sources handed to the grid, one per sticker in pack order: either a full path under
     * path or the bare imageFileName.
     */
    ArrayList<String> strings;
    /**
     * path is static, so it holds the folder of the most recently opened pack. The views and
     * adapter belong to this instance, so a finished screen is not kept alive by them.
     */
    public static String path;
    public StickerDetailsAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * LayView and layReward are overlay panels that the click handlers below show and hide;
     * layReward starts hidden in onCreate.
     */
    public RelativeLayout LayView,layAds,layReward;
    public ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);
        ImageView coverimage = findViewById(R.id.imgcover);
        // The cover, title and size come from static fields on StickerAdapter, so they must be set
        // before this screen starts or the header shows whatever the last value was.
        Glide.with(this).load(StickerAdapter.coverimage).into(coverimage);

        TextView titlecover = findViewById(R.id.txttitle);
        titlecover.setText(StickerAdapter.titlecover);

        TextView sizesticker = findViewById(R.id.txtsizesticker);
        sizesticker.setText(StickerAdapter.sizesticker);

        LayView = findViewById(R.id.layView);

        layReward = findViewById(R.id.layReward);
        layReward.setVisibility(View.GONE);

        imgView = findViewById(R.id.imgView);

        // The pack arrives as a Parcelable extra under "stickerpack"; without it, stickerPack is
        // null and the getStickers call below throws.
        stickerPack = getIntent().getParcelableExtra("stickerpack");
        addtowhatsapp = findViewById(R.id.add_to_whatsapp);

        recyclerView = findViewById(R.id.recyclerView);
        stickers = stickerPack.getStickers();
        strings = new ArrayList<>();
        // For a pack with identifier "cats", this gives the app files directory plus
        // "/stickers_asset/cats/".
        path = getFilesDir() + "/stickers_asset/" + stickerPack.identifier + "/";
        // Only the first sticker's file is checked, so the pack needs at least one sticker, and
        // that one result decides how every sticker is addressed in the loop.
        File file = new File(path + stickers.get(0).imageFileName);
        Log.d(TAG, "onCreate: " + path + stickers.get(0).imageFileName);
        for (Sticker s: stickers
        ) {
            // When the first file is missing, bare file names are passed on; when it exists, each
            // name is joined to path.
            if (!file.exists()) {
                strings.add(s.imageFileName);
            }else {
                strings.add(path + s.imageFileName);
            }
        }
        adapter = new StickerDetailsAdapter(strings, this);

        // Grid with two stickers per row; the adapter builds each cell from the strings list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        //inisialisasi ads
        RelativeLayout layAdsbanner = findViewById(R.id.layAds);
        //this script only for banner
        switch (SELECT_ADS) {
            case "ADMOB":
               SmallBannerAdmob(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER,HIGH_PAYING_KEYWORD1,HIGH_PAYING_KEYWORD2,HIGH_PAYING_KEYWORD3,HIGH_PAYING_KEYWORD4,HIGH_PAYING_KEYWORD5 );
                break;
            case "IRON":
               SmallBannerIron(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
               SmallBannerApplovinMax(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
               SmallBannerApplovinDis(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
               SmallBannerMopub(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
               SmallBannerStartApp(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
               SmallBannerFAN(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            case "UNITY":
               SmallBannerUnity(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
                break;
            // This case has no break, but it falls only into default, which just breaks, so the
            // outcome matches the other cases.
            case "GOOGLE-ADS":
               SmallBannerGoogleAds(this, layAdsbanner,SELECT_BACKUP_ADS,MAIN_ADS_BANNER,BACKUP_ADS_BANNER);
           default:
                break;

        }
    }

    /**
     * Takes a View so the method has the signature a layout's onClick attribute needs; the same
     * holds for the other public handlers here.
     */
    public void endactivity(View view) {
        finish();
    }

    public void endalayview(View view){
        LayView.setVisibility(View.GONE);
    }

    /**
     * Starts the add-to-WhatsApp flow; which path runs depends only on SELECT_ADS.
     */
    public void getkoin(View view){
    // With "FACEBOOK" no reward ad is shown: the enable intent carries the pack id, the provider
    // authority from BuildConfig and the pack name. If no app handles the action, an "error" toast
    // is shown.
    if (SELECT_ADS.equals("FACEBOOK")){
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPack.name);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
        }
    }else {
        // The "-NB" values call the same reward methods as their plain forms, and a value with no
        // case does nothing, so no intent is sent for it.
        switch (SELECT_ADS) {
            case "ADMOB":
                VellalorReward.ShowRewardAdmob(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "APPLOVIN-M":
                VellalorReward.ShowRewardApplovinMax(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "APPLOVIN-D":
                VellalorReward.ShowRewardApplovinDis(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "APPLOVIN-M-NB":
                VellalorReward.ShowRewardApplovinMax(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "APPLOVIN-D-NB":
                VellalorReward.ShowRewardApplovinDis(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "MOPUB":
                VellalorReward.ShowRewardMopub(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "IRON":
                VellalorReward.ShowRewardIron(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "UNITY":
                VellalorReward.ShowRewardUnity(this,SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "STARTAPP":
                VellalorReward.ShowRewardStartApp(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            case "GOOGLE-ADS":
                VellalorReward.ShowRewardGoogleAds(this, SELECT_BACKUP_ADS,MAIN_ADS_REWARD,BACKUP_ADS_REWARD);
                break;
            default:
                break;
        }
    }
    }

    /**
     * Opens the reward panel and hides LayView, so only one of the two panels is visible.
     */
    public void showlayrewrad(View view) {
        layReward.setVisibility(View.VISIBLE);
        LayView.setVisibility(View.GONE);
    }
    public void hidelayreward(View view) {
        layReward.setVisibility(View.GONE);
    }

    /**
     * Runs each time the screen comes to the front, including after a reward ad closes. When
     * unlockreward is true, it hides the reward panel and sends the same enable intent as getkoin.
     */
    @Override
    public void onResume() {
        // if user unlock new reward show this method
        if(VellalorReward.unlockreward){
            layReward.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", stickerPack.identifier);
            intent.putExtra("sticker_pack_authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY);
            intent.putExtra("sticker_pack_name", stickerPack.name);
            try {
                startActivityForResult(intent, ADD_PACK);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
            }

            //make value status again on reward
            VellalorReward.unlockreward = false;
        }
        // super.onResume is called after the reward handling, so the intent may start before the
        // base class resume work runs.
        super.onResume();
    }
}
