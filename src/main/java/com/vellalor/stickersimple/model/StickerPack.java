/*
 * Holds one pack as listed in assets/contents.json, and parses that file into the full list of
 * packs. readContents builds each StickerPack together with its Sticker objects. The result goes
 * to the main list and to the content provider, and is parcelled inside an Intent for the pack
 * screen. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.vellalor.stickersimple.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class StickerPack implements Parcelable {

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    /**
     * Where the tray and sticker files are loaded from; file names are appended directly, so it
     * ends with a slash.
     */
    public String folderpath;
    /**
     * getStickers hands out this same list, so a caller that changes it changes the pack.
     */
    private final List<Sticker> stickers;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String folderpath, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.folderpath = folderpath;
        this.stickers = stickers;
    }

    /**
     * Mirrors writeToParcel: five strings, then the stickers rebuilt through Sticker.CREATOR.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        folderpath = in.readString();
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * Reads the app's pack list, assets/contents.json, for the pack screen and the content provider.
     */
    public static ArrayList<StickerPack> readContents(Context context) throws IOException, JSONException {
        String json;
        try (InputStream in = context.getAssets().open("contents.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw NoSuchElementException rather
            // than an IOException.
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Every getJSONArray and getString call throws JSONException on a missing key. One
        // incomplete pack, even one lacking only folderpath, therefore fails the whole list.
        JSONArray packs = new JSONObject(json).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            JSONArray stickerArray = pack.getJSONArray("stickers");
            List<Sticker> stickers = new ArrayList<>();
            for (int j = 0; j < stickerArray.length(); j++) {
                JSONObject sticker = stickerArray.getJSONObject(j);
                JSONArray emojiArray = sticker.getJSONArray("emojis");
                List<String> emojis = new ArrayList<>();
                // For example, "emojis": ["🟧", "🙂"] in the first pack's second sticker becomes the
                // list [🟧, 🙂], in file order.
                for (int k = 0; k < emojiArray.length(); k++) {
                    emojis.add(emojiArray.getString(k));
                }
                stickers.add(new Sticker(sticker.getString("image_file"), emojis));
            }
            stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name"), pack.getString("publisher"),
                    pack.getString("tray_image_file"), pack.getString("folderpath"), stickers));
        }
        // The file is parsed again on every call; nothing is cached between calls.
        return stickerPacks;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(folderpath);
        dest.writeTypedList(stickers);
    }
}
