/*
 * Runs the chapter screens under Robolectric against the PDFView from the stubs folder, and checks
 * what the action bar, the saved preferences and the toasts show. The launcher test walks every
 * launcher entry that the package manager resolves. It starts that entry's activity and compares
 * the title with the entry's label, and the subtitle with the asset's page count read through
 * PDFBox. The swipe test takes chapter one through pause, back press and a fresh start, relying on
 * the "bookData" preferences to carry the page between instances and on FitRecorder to see which
 * page the new screen fits. pdfField reaches each screen's static asset name, which the error test
 * also swaps for a missing file.
 */
package com.alravan.class11englishbooknepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyLauncherEntryOpensItsOwnChapterAtPageZero() throws Exception {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
        // The manifest must declare exactly 15 launcher activities in this package; adding or
        // removing a chapter entry means changing this count.
        assertEquals(15, entries.size());
        for (ResolveInfo entry : entries) {
            // asSubclass throws if the manifest names a class that is not an Activity, so a wrong
            // entry fails here.
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // The intent keeps ACTION_MAIN and CATEGORY_LAUNCHER and gains an explicit component,
            // so each screen starts as the launcher would start it.
            AppCompatActivity activity = (AppCompatActivity) Robolectric
                    .buildActivity(screen, new Intent(launcher).setClassName(context, entry.activityInfo.name))
                    .setup().get();
            ActionBar bar = activity.getSupportActionBar();
            assertEquals(entry.loadLabel(pm).toString(), bar.getTitle().toString());
            int pageCount;
            // get(null) works only because "pdf" is a static field; the page count comes from
            // PDFBox, as the stub's own count does, so both sides agree.
            try (InputStream in = context.getAssets().open((String) pdfField(screen).get(null));
                 PDDocument document = PDDocument.load(in)) {
                pageCount = document.getNumberOfPages();
            }
            // The activity name is the failure message, so a mismatch names the chapter; the
            // subtitle counts pages from zero, giving "Page: 0/N" on a first start.
            assertEquals(entry.activityInfo.name, "Page: 0/" + pageCount, bar.getSubtitle().toString());
        }
    }

    @Test
    @Config(instrumentedPackages = "com.github.barteksc.pdfviewer", shadows = FitRecorder.class)
    public void swipeTurnsThePageAndLeavingKeepsItForTheNextStart() {
        SharedPreferences bookData = context.getSharedPreferences("bookData", Context.MODE_PRIVATE);
        ActivityController<one> controller = Robolectric.buildActivity(one.class).setup();
        // In the stub, the finger goes from y 400 to 100, so dy is -300, which is past the touch
        // slop and larger than the zero horizontal move, and the page goes from 0 to 1.
        swipeUp(controller.get().pdfView);
        assertEquals("Page: 1/3", controller.get().getSupportActionBar().getSubtitle().toString());
        // Pausing is what writes the shown page to "chapter_one"; the assertion after it proves
        // the write happened without a stop or destroy.
        controller.pause();
        assertEquals(1, bookData.getInt("chapter_one", -1));

        controller.resume();
        swipeUp(controller.get().pdfView);
        // The back press alone must store page 2, as no pause comes before the check.
        controller.get().onBackPressed();
        assertEquals(2, bookData.getInt("chapter_one", -1));
        controller.pause().stop().destroy();

        // The list is static and outlives each activity, so it is cleared here to keep only the
        // fits made by the reopened screen.
        FitRecorder.fittedPages.clear();
        one reopened = Robolectric.buildActivity(one.class).setup().get();
        // Exactly one fit, to the saved page 2, proves that the new start restores the page
        // through fitToWidth.
        assertEquals(List.of(2), FitRecorder.fittedPages);
        assertEquals(2, reopened.pdfView.getCurrentPage());
        assertEquals("Page: 2/3", reopened.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void fullScreenSettingHidesTheActionBar() {
        assertTrue(Robolectric.buildActivity(seven.class).setup().get().getSupportActionBar().isShowing());
        // commit writes synchronously, so the second activity reads the full-screen flag that the
        // first one did not see.
        context.getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putBoolean("isfullScreen", true).commit();
        assertFalse(Robolectric.buildActivity(seven.class).setup().get().getSupportActionBar().isShowing());
    }

    @Test
    public void unreadableAssetShowsTheLoadErrorToast() throws Exception {
        Field pdf = pdfField(two.class);
        Object asset = pdf.get(null);
        // The static asset name is swapped before setup and restored in finally, so the field
        // holds its real asset again even if setup throws.
        pdf.set(null, "missing.pdf");
        try {
            Robolectric.buildActivity(two.class).setup();
        } finally {
            pdf.set(null, asset);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // AssetManager.open throws FileNotFoundException for a missing asset; the 0 is the page
        // that the stub hands to the page-error listener, which is the default page the screen
        // asked for.
        assertTrue(toast, toast.startsWith("Cant load pdf : 0 ::: java.io.FileNotFoundException"));
    }

    private static Field pdfField(Class<?> screen) throws NoSuchFieldException {
        Field pdf = screen.getDeclaredField("pdf");
        pdf.setAccessible(true);
        return pdf;
    }

    /**
     * The move event only fills out the gesture: the stub acts on down and up alone.
     */
    private static void swipeUp(PDFView view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Records each page that a screen fits to width, then lets the viewer fit it. */
    @Implements(PDFView.class)
    public static class FitRecorder extends ShadowView {
        /**
         * Static so that the test can read what the shadow instance recorded.
         */
        static final List<Integer> fittedPages = new ArrayList<>();
        @RealObject
        private PDFView pdfView;

        @Implementation
        protected void fitToWidth(int page) {
            fittedPages.add(page);
            // The @Direct reflector calls the real PDFView method past this shadow; calling
            // pdfView.fitToWidth would land back here and recurse.
            reflector(PDFViewReflector.class, pdfView).fitToWidth(page);
        }
    }

    @ForType(PDFView.class)
    interface PDFViewReflector {
        @Direct
        void fitToWidth(int page);
    }
}
