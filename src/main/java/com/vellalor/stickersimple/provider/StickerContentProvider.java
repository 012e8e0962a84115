/*
 * Serves the pack list to outside apps through the ContentResolver. query maps a metadata or
 * stickers URI to rows built from a fresh parse of contents.json. openAssetFile opens a saved
 * image under the app's files dir read-only. No state is kept between calls: onCreate does no
 * work, and each query reads the pack list again. insert, update and delete always throw.
 */
package com.vellalor.stickersimple.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.vellalor.stickersimple.BuildConfig;
import com.vellalor.stickersimple.model.Sticker;
import com.vellalor.stickersimple.model.StickerPack;

import org.json.JSONException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Answers WhatsApp's queries for the pack list (metadata), one pack (metadata/<identifier>), a
 * pack's stickers (stickers/<identifier>) and the files downloaded into the app's files
 * (stickers_asset/<identifier>/<file>).
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Match codes returned by MATCHER: query accepts the first three, and openAssetFile accepts
     * only STICKERS_ASSET.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "metadata", METADATA);
        // The * wildcard matches exactly one path segment, so metadata/2 matches but metadata/2/x
        // does not.
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(BuildConfig.CONTENT_PROVIDER_AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * Row values in query are positional, so a pack row must list its 13 values in this column
     * order.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match != METADATA && match != METADATA_SINGLE_PACK && match != STICKERS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        List<StickerPack> stickerPacks;
        try {
            stickerPacks = StickerPack.readContents(getContext());
        } catch (IOException | JSONException e) {
            // A parse failure becomes an unchecked exception, because query cannot declare
            // IOException or JSONException.
            throw new IllegalStateException("contents.json", e);
        }
        MatrixCursor cursor = new MatrixCursor(match == STICKERS ? STICKER_COLUMNS : PACK_COLUMNS);
        for (StickerPack pack : stickerPacks) {
            // For metadata/<id> and stickers/<id>, only the pack whose identifier equals the last
            // segment is used. An unknown id yields an empty cursor rather than an error.
            if (match != METADATA && !pack.identifier.equals(uri.getLastPathSegment())) {
                continue;
            }
            if (match == STICKERS) {
                for (Sticker sticker : pack.getStickers()) {
                    // Emojis are joined with commas, so [🟩, 😎] becomes "🟩,😎". A sticker with no
                    // emojis gets an empty string.
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            } else {
                // Fixed values fill the last nine columns: six empty links and contacts,
                // image_data_version "1", and 0 for both the no-cache and the animated flags.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        "", "", "", "", "", "", "1", 0, 0});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        File file = new File(getContext().getFilesDir(), "stickers_asset/" + segments.get(1) + "/" + segments.get(2));
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
