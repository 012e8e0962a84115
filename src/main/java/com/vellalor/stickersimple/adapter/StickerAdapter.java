/*
 * Shows sticker packs as cards with a name, a sticker count and a tray image that Glide loads from
 * the pack's folderpath joined with its tray file name. Each bind also pads the tray bitmap onto a
 * 96x96 canvas and hands it to MainActivity.SaveTrayImage. A card's image is dimmed when the
 * pack's first sticker file is missing under MainActivity.path/identifier. Tapping a dimmed image
 * fetches every sticker, centres each on a 512x512 canvas and saves it through
 * MainActivity.SaveImage. Tapping a full-opacity image records the pack's cover data in static
 * fields, opens StickerDetailsActivity and then shows an interstitial chosen by
 * SettingsAlien.SELECT_ADS. The context must be an Activity, because the click code casts it to
 * one.
 */
package com.vellalor.stickersimple.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.alienads.VellalorIntertitial;
import com.vellalor.stickersimple.R;
import com.vellalor.stickersimple.activity.MainActivity;
import com.vellalor.stickersimple.activity.StickerDetailsActivity;
import com.vellalor.stickersimple.config.SettingsAlien;
import com.vellalor.stickersimple.model.Sticker;
import com.vellalor.stickersimple.model.StickerPack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Must be an Activity. The click handler casts it for runOnUiThread and for the interstitial
     * calls.
     */
    Context context;
    ArrayList<StickerPack> stickerPacks;
    /**
     * View type that selects the sticker card layout in onCreateViewHolder. Any other type gets
     * the progress layout.
     */
    private final int VIEW_ITEM = 0;
    /**
     * These three statics are shared by every adapter instance. Each tap on a downloaded pack
     * overwrites them, just before StickerDetailsActivity is started.
     */
    public static String coverimage;
    public static String sizesticker;
    public static String titlecover;



    /**
     * Reassigned on every bind to the bound pack's sticker list, so between binds it refers to the
     * last pack bound.
     */
    List<Sticker> models = new ArrayList<>();

    /**
     * The caller's list is stored as is, not copied, and row count and binding read it directly.
     */
    public StickerAdapter(Context context, ArrayList<StickerPack> stickerPacks) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.models = new ArrayList<Sticker>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // onBindViewHolder casts every holder to ViewHolder, so binding depends on this branch
        // producing the row.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_sticker, viewGroup, false);
            return new ViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_progressbar, viewGroup, false);
            return new ProgressViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The pack must hold at least one sticker, since its first sticker's file name is read
        // below to decide the download state.
        models = stickerPacks.get(position).getStickers();
        ((ViewHolder) holder).name.setText(stickerPacks.get(position).name);
        ((ViewHolder) holder).stickersize.setText(models.size() + " Sickers");
        final String url = stickerPacks.get(position).folderpath;
        // folderpath and the file name are concatenated with no separator added between them.
        Glide.with(context).load(url + stickerPacks.get(position).trayImageFile).into(((ViewHolder) holder).imone);

        // A second load of the same tray image, used only to build the 96x96 copy passed to
        // SaveTrayImage. It runs on every bind.
        Glide.with(context)
                .asBitmap()
                .load(url + stickerPacks.get(position).trayImageFile)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide. No tray copy is saved
                        // for this bind.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap1 = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                        Matrix m = new Matrix();
                        Canvas canvas = new Canvas(bitmap1);
                        canvas.drawColor(Color.TRANSPARENT);
                        // Centres the source with integer halves. For a 128x64 tray the shift is
                        // (48-64, 48-32) = (-16, 16), so 16 columns are cut off each side. An odd
                        // 97 px width gives 48-48 = 0, dropping only the last column.
                        m.postTranslate(canvas.getWidth() / 2 - (resource.getWidth() / 2), canvas.getHeight() / 2 - (resource.getHeight() / 2));
                        canvas.drawBitmap(resource, m, null);
                        // Runs after every successful tray load, so the tray copy is written again
                        // each time the row is bound.
                        MainActivity.SaveTrayImage(bitmap1, stickerPacks.get(position).trayImageFile, stickerPacks.get(position).identifier);
                        return false;
                    }
                })
                .submit();

        //CHECK SIUDAH DOWNLOAD
        File file = new File(MainActivity.path+"/"+stickerPacks.get(position).identifier + "/" + models.get(0).imageFileName);
        // Alpha is on a 0–255 scale, so 125 shows the image at about 49% opacity, marking a pack
        // not yet downloaded.
        if (!file.exists()) {
            ((ViewHolder) holder).imone.setImageAlpha(125);
        } else {
            ((ViewHolder) holder).imone.setImageAlpha(255);
        }


        ((ViewHolder) holder).imone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The File was built at bind time, but exists() is checked again on each click. A
                // finished download therefore switches this row to the open-details branch without
                // a rebind.
                if (!file.exists()) {

                    ((ViewHolder) holder).imone.setEnabled(false);

                    // Logs the sticker count of the pack at the holder's current position.
                    Log.d("adapter", "onClick: " + stickerPacks.get(((ViewHolder) holder).getAdapterPosition()).getStickers().size());
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getAdapterPosition gives the holder's position at click time. It can
                            // differ from the bound position if the list changed, and it is -1
                            // once the item is removed. The pack is taken now, as the holder may be
                            // recycled before the saves run.
                            final StickerPack pack = stickerPacks.get(((ViewHolder) holder).getAdapterPosition());
                            // Starts one independent Glide request per sticker. The requests run
                            // concurrently, and no code waits for them to finish.
                            for (Sticker m : pack.getStickers()) {

                                // Logs each sticker file name as its request is queued.
                                Log.d("adapter", "onClick: " + m.imageFileName);
                                Glide.with(context)
                                        .asBitmap().apply(new RequestOptions().override(512))
                                        .load(url + m.imageFileName)
                                        .addListener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                // A failed sticker leaves no saved file. If it is
                                                // the first sticker, the card stays dimmed and the
                                                // next tap downloads again.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                // Every saved sticker is exactly 512x512 whatever
                                                // size Glide returns, with the rest of the canvas
                                                // left transparent.
                                                Bitmap bitmap1 = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                                                Matrix matrix = new Matrix();
                                                Canvas canvas = new Canvas(bitmap1);
                                                canvas.drawColor(Color.TRANSPARENT);
                                                // Same centring as the tray. A 400x600 result shifts
                                                // by (256-200, 256-300) = (56, -44), leaving 56 px
                                                // of transparent margin left and right and cutting
                                                // 44 px from top and bottom.
                                                matrix.postTranslate(canvas.getWidth() / 2 - (resource.getWidth() / 2), canvas.getHeight() / 2 - (resource.getHeight() / 2));
                                                canvas.drawBitmap(resource, matrix, null);
                                                // The loop variable and the pack captured above are
                                                // used, so the save goes to the right pack even if
                                                // the holder has been rebound by now.
                                                MainActivity.SaveImage(bitmap1, m.imageFileName, pack.identifier);
                                                // Returning true tells Glide the resource was
                                                // handled here, so the submitted target is not given
                                                // it.
                                                return true;
                                            }
                                        })
                                        .submit();


                            }

                            // The image is re-enabled after 7 seconds, whether or not every sticker
                            // save has finished. If the holder still shows this pack, its opacity
                            // follows the first sticker's file, as at bind. onTick does nothing.
                            CountDownTimer countDownTimer = new CountDownTimer(7000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    ((ViewHolder) holder).imone.setEnabled(true);
                                    // Compares against the position this listener was bound with.
                                    // If the holder now shows another pack, its alpha is left as
                                    // that bind set it.
                                    if (((ViewHolder) holder).getAdapterPosition() == position) {
                                        ((ViewHolder) holder).imone.setImageAlpha(file.exists() ? 255 : 125);
                                    }

                                }
                            };

                            countDownTimer.start();

                            // Names the pack at the bind-time position, not the click-time
                            // position used for the downloads.
                            Toast.makeText(context, "Load Data! Download Process  " + stickerPacks.get(position).name + " stricker", Toast.LENGTH_LONG).show();

                        }
                    });

                }
                else{
                    // Cover URL is built from the bind-time position, while the intent below uses
                    // the click-time position.
                    coverimage = url + stickerPacks.get(position).trayImageFile;
                    sizesticker = stickerPacks.get(position).getStickers().size() + " Sickers";
                    titlecover = stickerPacks.get(position).name;

                    Intent p = new Intent(context, StickerDetailsActivity.class);
                    // putExtra with a StickerPack compiles only because StickerPack is Parcelable
                    // or Serializable.
                    p.putExtra("stickerpack", stickerPacks.get(((ViewHolder) holder).getAdapterPosition())); //Mengambil posisi dari recyclerview
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, (int)v.getX(),
                            (int) v.getY(), v.getWidth(), v.getHeight());
                    context.startActivity(p, options.toBundle());

                    // Maps the configured ad string to a numeric code. A null SELECT_ADS makes
                    // this String switch throw NullPointerException, and any unlisted string gives
                    // -1.
                    int ads = 0;
                    switch (SettingsAlien.SELECT_ADS){
                        case "APPLOVIN-D":
                            ads = 1;
                            break;
                        case "APPLOVIN-D-NB":
                            ads = 2;
                            break;
                        case "APPLOVIN-M":
                            ads =3;
                            break;
                        case "APPLOVIN-M-NB":
                            ads = 4;
                            break;
                        case "IRON":
                            ads = 5;
                            break;
                        case "MOPUB":
                            ads = 6;
                            break;
                        case "STARTAPP":
                            ads = 7;
                            break;
                        case "FACEBOOK":
                            ads = 8;
                            break;
                        case"ADMOB":
                            ads = 0;
                            break;
                        case "GOOGLE-ADS":
                            ads = 9;
                            break;
                        case "UNITY":
                            ads = 10;
                            break;
                        default:
                            ads = -1;
                            break;
                    }

                    // Codes 1 and 2 make the same call, as do 3 and 4. Code 0 also passes five
                    // keyword settings, and -1 reaches default so no interstitial is requested.
                    // The request follows startActivity, so it is made after the details screen
                    // has been asked to open.
                    switch (ads){
                        case 1:
                            VellalorIntertitial.ShowIntertitialApplovinDis((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 2:
                            VellalorIntertitial.ShowIntertitialApplovinDis((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 3:
                            VellalorIntertitial.ShowIntertitialApplovinMax((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 4:
                            VellalorIntertitial.ShowIntertitialApplovinMax((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 5:
                            VellalorIntertitial.ShowIntertitialIron((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 6:
                            VellalorIntertitial.ShowIntertitialMopub((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 7:
                            VellalorIntertitial.ShowIntertitialSartApp((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 8:
                            VellalorIntertitial.ShowIntertitialFAN((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 0:
                            VellalorIntertitial.ShowIntertitialAdmob((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                            break;
                        case 9:
                            VellalorIntertitial.ShowIntertitialGoogleAds((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        case 10:
                            VellalorIntertitial.ShowIntertitialUnity((Activity) context,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,SettingsAlien.INTERVAL);
                            break;
                        default:
                    }

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // returns the number of elements the RecyclerView will display
        return stickerPacks.size();
    }

    /**
     * Looks up the row's views once per inflated card, so each bind only sets values on them. It
     * is an inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView stickersize;
        ImageView imone;
        RelativeLayout cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.rv_sticker_name);
            imone = itemView.findViewById(R.id.sticker_one);
            cardView = itemView.findViewById(R.id.card_view);
            stickersize = itemView.findViewById(R.id.txtsize);
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so one field serves all progress holders, and each new holder overwrites it with
         * its own bar.
         */
        private static ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }



}
