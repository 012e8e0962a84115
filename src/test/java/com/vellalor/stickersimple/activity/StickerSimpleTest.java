/*
 * Drives the app end to end under Robolectric: the manifest's launcher screen, the pack screen
 * opened with an Intent that went through a Parcel, and the content provider through the app's
 * ContentResolver. Glide saves images on its own threads, so tests poll the files dir with waitFor
 * while idling the main looper. Ad requests are checked through ShadowLog messages that name the
 * network and unit id. Tests change the static SettingsAlien.SELECT_ADS and
 * VellalorReward.unlockreward, which resetSettings restores.
 */
package com.vellalor.stickersimple.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellalor.alienads.VellalorReward;
import com.vellalor.stickersimple.BuildConfig;
import com.vellalor.stickersimple.R;
import com.vellalor.stickersimple.config.SettingsAlien;
import com.vellalor.stickersimple.model.StickerPack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The app's screens and provider, run as Android runs them, with Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
public class StickerSimpleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test. Glide.tearDown drops the Glide singleton and its pending loads. Both
     * static fields go back to their defaults, so the next test starts with ADMOB and no earned
     * reward.
     */
    @After
    public void resetSettings() {
        Glide.tearDown();
        SettingsAlien.SELECT_ADS = "ADMOB";
        VellalorReward.unlockreward = false;
    }

    // The README's start: prints each pack as the list shows it.
    @Test
    public void startShowsEveryPack() throws Exception {
        // Only pack 2 gets a first sticker on disk, so the expected lines show pack 1 dimmed to
        // alpha 125 and pack 2 at full 255.
        markDownloaded("2");
        RecyclerView list = launch().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // Holders exist only for laid-out rows; launch idles the main looper, so both rows are
            // bound before this point.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown[i] = ((TextView) row.findViewById(R.id.rv_sticker_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.txtsize)).getText() + ", tray alpha "
                    + ((ImageView) row.findViewById(R.id.sticker_one)).getImageAlpha();
            System.out.println(shown[i]);
        }
        assertArrayEquals(new String[]{"Warm Shapes: 3 Sickers, tray alpha 125", "Cool Shapes: 3 Sickers, tray alpha 255"}, shown);
    }

    @Test
    public void eachBindSavesTheTrayAs96PxPng() throws Exception {
        launch();
        File tray = waitFor(new File(packDir("1"), "tray.png"));
        // A PNG file starts with byte 0x89 followed by the ASCII letters PNG, read here as bytes 1
        // to 3.
        assertEquals("PNG", new String(Files.readAllBytes(tray.toPath()), 1, 3));
        Bitmap bitmap = BitmapFactory.decodeFile(tray.getPath());
        assertEquals(96, bitmap.getWidth());
        assertEquals(96, bitmap.getHeight());
    }

    @Test
    public void tapOnDimmedPackDownloadsEveryStickerAs512PxWebp() throws Exception {
        MainActivity main = launch();
        ImageView tray = tray(main, 0);
        tray.performClick();
        // While the download runs, the tap is expected to disable the tray and toast the pack
        // name.
        assertFalse(tray.isEnabled());
        assertEquals("Load Data! Download Process  Warm Shapes stricker", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"01.webp", "02.webp", "03.webp"}) {
            File sticker = waitFor(new File(packDir("1"), name));
            // WebP files are RIFF containers: bytes 0 to 3 read RIFF, bytes 4 to 7 hold a size,
            // and bytes 8 to 11 read WEBP.
            assertEquals("WEBP", new String(Files.readAllBytes(sticker.toPath()), 8, 4));
            Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
            assertEquals(512, bitmap.getWidth());
            assertEquals(512, bitmap.getHeight());
        }
        // Moves the main looper's clock 7 seconds ahead so delayed work posted there runs. After
        // that, the tray must be enabled again and fully opaque.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(tray.isEnabled());
        assertEquals(255, tray.getImageAlpha());

        // On a list one row high, pack 2 is tapped and scrolled away: its holder is recycled
        // before the slow downloads end.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // With no view cache and a list one row high, scrolling back to row 0 sends pack 2's
        // holder to the recycled pool and rebinds it to pack 1.
        list.setItemViewCacheSize(0);
        list.getLayoutParams().height = list.getChildAt(0).getHeight();
        list.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        // Paused requests keep pack 2's downloads pending while its holder is reused. After
        // resuming, all three files must still arrive in folder 2.
        Glide.with(main).pauseRequests();
        tray(main, 1).performClick();
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        Glide.with(main).resumeRequests();
        for (String name : new String[]{"01.webp", "02.webp", "03.webp"}) {
            waitFor(new File(packDir("2"), name));
        }
    }

    // The interstitial of the chosen network is asked for, none for an unknown one.
    @Test
    public void tapOnDownloadedPackOpensItAndAsksForTheInterstitial() throws Exception {
        markDownloaded("1");
        MainActivity main = launch();
        tray(main, 0).performClick();
        // Robolectric records started intents instead of launching them; the next one is read
        // here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is parcelled first, so the StickerPack extra must survive a Parcel
        // round trip, as it would between real screens.
        StickerDetailsActivity details = Robolectric.buildActivity(StickerDetailsActivity.class, parcelled(started)).setup().get();
        assertEquals("1", details.stickerPack.identifier);
        // This is pack 1's second sticker in contents.json; its emojis keep their order through
        // the round trip.
        assertEquals(Arrays.asList("🟧", "🙂"), details.stickerPack.getStickers().get(1).emojis);
        assertEquals("Warm Shapes", ((TextView) details.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("3 Sickers", ((TextView) details.findViewById(R.id.txtsizesticker)).getText().toString());
        // With the default settings, the network and the main interstitial unit id are logged.
        assertTrue(logged("VellalorIntertitial", "ADMOB main-interstitial-unit-id"));

        ShadowLog.clear();
        // No ad branch handles this name: the pack still opens, and nothing is logged under the
        // interstitial tag.
        SettingsAlien.SELECT_ADS = "NONE";
        tray(main, 0).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("VellalorIntertitial").isEmpty());
    }

    // Files on disk are listed by path, a pack not on disk by bare names.
    @Test
    public void packScreenShowsItsStickersInTwoColumnsAndTheBanner() throws Exception {
        StickerDetailsActivity details = openPack().get();
        // Pack 1 has nothing on disk yet, so the screen lists bare file names.
        assertEquals(Arrays.asList("01.webp", "02.webp", "03.webp"), details.strings);

        markDownloaded("1");
        details = openPack().get();
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Only 01.webp exists, yet every entry now carries the pack folder; for example, index 2
        // becomes <filesDir>/stickers_asset/1/03.webp.
        assertEquals(packDir("1") + "/03.webp", details.strings.get(2));
        assertTrue(logged("VellalorBanner", "ADMOB main-banner-unit-id"));
    }

    @Test
    public void tapOnStickerPreviewsItUntilClosed() throws Exception {
        StickerDetailsActivity details = openPack().get();
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        // Position 1 is the second sticker. Its click goes through StickerDetailsAdapter and loads
        // the sticker into the preview.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, details.LayView.getVisibility());
        tap(details, R.string.close);
        assertEquals(View.GONE, details.LayView.getVisibility());
        tap(details, R.string.back);
        assertTrue(details.isFinishing());
    }

    // The reward panel, and with FACEBOOK the pack goes at once; with no app, a toast.
    @Test
    public void facebookOffersThePackAtOnce() throws Exception {
        SettingsAlien.SELECT_ADS = "FACEBOOK";
        StickerDetailsActivity details = openPack().get();
        View panel = details.findViewById(R.id.layReward);
        details.findViewById(R.id.add_to_whatsapp).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Cancel hides the reward panel without offering the pack.
        tap(details, R.string.cancel);
        assertEquals(View.GONE, panel.getVisibility());

        details.findViewById(R.id.add_to_whatsapp).performClick();
        // With FACEBOOK, the watch-ad button sends WhatsApp's enable intent at once, carrying the
        // pack id, the provider authority and the pack name.
        tap(details, R.string.watch_ad);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("1", intent.getStringExtra("sticker_pack_id"));
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Warm Shapes", intent.getStringExtra("sticker_pack_name"));

        // From here on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves. The next tap therefore takes the no-app path and shows the error
        // toast.
        shadowOf(app).checkActivities(true);
        tap(details, R.string.watch_ad);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    // Other networks offer the pack once the reward is earned and the screen resumes.
    @Test
    public void rewardOffersThePackOnResumeOnce() throws Exception {
        ActivityController<StickerDetailsActivity> controller = openPack();
        StickerDetailsActivity details = controller.get();
        details.findViewById(R.id.add_to_whatsapp).performClick();
        // ADMOB, the default, logs a rewarded-ad request, and the tap itself starts no intent.
        tap(details, R.string.watch_ad);
        assertTrue(logged("VellalorReward", "ADMOB main-reward-unit-id"));
        assertNull(shadowOf(details).getNextStartedActivity());

        // The first resume is expected to send the enable intent and clear unlockreward, so a
        // second pause and resume starts nothing.
        controller.pause().resume();
        assertEquals("1", shadowOf(details).getNextStartedActivity().getStringExtra("sticker_pack_id"));
        assertFalse(VellalorReward.unlockreward);
        controller.pause().resume();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // WhatsApp's queries, through the ContentResolver.
    @Test
    public void providerAnswersFromThePackListAndTheSavedFiles() throws Exception {
        // This is the same authority that the provider's UriMatcher registers.
        Uri base = Uri.parse("content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        try (Cursor packs = app.getContentResolver().query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)) {
            assertEquals(2, packs.getCount());
            // Rows follow contents.json order, so the last row is pack 2.
            packs.moveToLast();
            assertEquals("2", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("tray.png", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("StickerSimple", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_publisher")));
        }
        try (Cursor pack = app.getContentResolver().query(Uri.withAppendedPath(base, "metadata/2"), null, null, null, null)) {
            assertEquals(1, pack.getCount());
            pack.moveToFirst();
            assertEquals("Cool Shapes", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        }
        try (Cursor stickers = app.getContentResolver().query(Uri.withAppendedPath(base, "stickers/2"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToPosition(1);
            // Column 0 is sticker_file_name and column 1 is sticker_emoji, following the
            // provider's column order.
            assertEquals("02.webp", stickers.getString(0));
            assertEquals("🟩,😎", stickers.getString(1));
        }
        // Launching lets the list save pack 2's tray, which the provider must then return byte for
        // byte.
        launch();
        File tray = waitFor(new File(packDir("2"), "tray.png"));
        try (InputStream in = app.getContentResolver().openInputStream(Uri.withAppendedPath(base, "stickers_asset/2/tray.png"))) {
            assertArrayEquals(Files.readAllBytes(tray.toPath()), in.readAllBytes());
        }
        // packs matches no registered pattern, so query's IllegalArgumentException reaches the
        // caller.
        assertThrows(IllegalArgumentException.class,
                () -> app.getContentResolver().query(Uri.withAppendedPath(base, "packs"), null, null, null, null));
    }

    /** Starts the manifest's launcher activity, as Android does, with its pack list laid out. */
    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher activity is not MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Opens the first pack's screen, its intent parcelled as Android does between screens. */
    private ActivityController<StickerDetailsActivity> openPack() throws Exception {
        // This is pack 1, Warm Shapes, the first entry of contents.json.
        Intent intent = new Intent(app, StickerDetailsActivity.class)
                .putExtra("stickerpack", StickerPack.readContents(app).get(0));
        ActivityController<StickerDetailsActivity> controller =
                Robolectric.buildActivity(StickerDetailsActivity.class, parcelled(intent)).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Writes the intent to a Parcel and reads a new Intent back from it, so custom extras are
     * unparcelled as they would be on a device.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Bundles unparcel lazily, and a StickerPack can only be rebuilt with a class loader that
        // knows the app's classes.
        copy.setExtrasClassLoader(StickerPack.class.getClassLoader());
        parcel.recycle();
        return copy;
    }

    private static ImageView tray(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_one);
    }

    /** Clicks the visible view that shows the given text, as a person would. */
    private static void tap(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        // If no view shows the text, get(0) throws and fails the test. If several do, the first
        // one found is clicked.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private File packDir(String identifier) {
        // Same layout as MainActivity.path followed by the pack identifier.
        return new File(app.getFilesDir(), "stickers_asset/" + identifier);
    }

    /** The pack counts as downloaded once its first sticker is on disk. */
    private void markDownloaded(String identifier) throws Exception {
        packDir(identifier).mkdirs();
        // A single byte is enough, because only the file's existence is checked; it need not be a
        // valid image.
        Files.write(new File(packDir(identifier), "01.webp").toPath(), new byte[]{1});
    }

    private static boolean logged(String tag, String message) {
        // Matches the whole message exactly, not a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    /** Glide saves on its own threads: waits, with a time limit, until the file is whole. */
    private static File waitFor(File file) throws InterruptedException {
        long length = -1;
        // Stops once the length is positive and unchanged across one 100 ms sleep, or after 300
        // rounds, about 30 seconds. For example, polled sizes of 0, 4096, 8000 and 8000 stop at
        // the second 8000. Each round idles the main looper so callbacks posted there run.
        for (int i = 0; i < 300 && (length <= 0 || length != file.length()); i++) {
            length = file.length();
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A file that is still empty or absent after the time limit fails the test here.
        assertTrue(file + " saved", file.length() > 0);
        return file;
    }
}
