/*
 * Shows the app's sticker packs in a vertical list and holds the static helpers that write sticker
 * images to disk. onCreate sets the shared static path before parsing the pack list and attaching
 * the list adapter. SaveImage and SaveTrayImage then write into path/<identifier>/<fileName>, the
 * folder the content provider reads from.
 */
package com.vellalor.stickersimple.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.stickersimple.R;
import com.vellalor.stickersimple.adapter.StickerAdapter;
import com.vellalor.stickersimple.model.StickerPack;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The folder the stickers are downloaded to: filesDir + "/stickers_asset", one folder a pack.
     */
    public static String path;
    /**
     * Stays empty when the pack list cannot be read, so the screen then shows no rows instead of
     * failing.
     */
    ArrayList<StickerPack> stickerPacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before any save call, since save builds every target folder from it.
        path = getFilesDir() + "/stickers_asset";
        try {
            stickerPacks = StickerPack.readContents(this);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "onCreate: contents.json", e);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StickerAdapter(this, stickerPacks));
    }

    public static void SaveImage(Bitmap bitmap, String fileName, String identifier) {
        save(bitmap, fileName, identifier, Bitmap.CompressFormat.WEBP);
    }

    public static void SaveTrayImage(Bitmap bitmap, String fileName, String identifier) {
        save(bitmap, fileName, identifier, Bitmap.CompressFormat.PNG);
    }

    /**
     * Creates the pack folder when needed and overwrites any file of the same name. PNG ignores
     * the quality of 100. A failed write is only logged, so callers get no result back.
     */
    private static void save(Bitmap bitmap, String fileName, String identifier, Bitmap.CompressFormat format) {
        File folder = new File(path, identifier);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "save: " + fileName, e);
        }
    }
}
