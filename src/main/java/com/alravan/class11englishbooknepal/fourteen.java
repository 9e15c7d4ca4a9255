/*
 * Shows one bundled PDF chapter in a vertically scrolling viewer under a banner ad, and keeps the
 * reader's last page. onCreate loads the ad and hides the action bar when the "isfullScreen" flag
 * in appData is true. It then opens the asset at the page saved under "chapter_fourteen" in
 * bookData. onBackPressed, onPause and onDestroy each store the current page under that key, which
 * the next onCreate reads.
 */
package com.alravan.class11englishbooknepal;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fourteen extends AppCompatActivity implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {

    PDFView pdfView;

    /**
     * Asset name passed to fromAsset, so it must match the bundled file exactly.
     */
    private static String pdf = "n1-14.pdf";

    private AdView madView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourteen);


        // Nothing happens on completion, so the ad request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        madView = findViewById(R.id.adview);
        AdRequest req = new AdRequest.Builder().build();
        madView.loadAd(req);


        // Assigned here because the page saves in the lifecycle methods below read it.
        pdfView = findViewById(R.id.pdfView);


        //Retrieve full or not full screen value from appData
        SharedPreferences appData = getSharedPreferences("appData", MODE_PRIVATE);
        // This is false if the flag was never saved, so the action bar shows by default.
        boolean isFullScreen = appData.getBoolean("isfullScreen", false);
        //When fullscreen is true then hide action bar
        if (isFullScreen)
            getSupportActionBar().hide();


        //get last page no.
        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        // Gives 0 when no page has been saved yet.
        int pageNuNow = bookData.getInt("chapter_fourteen", 0);


        if (bookData.contains("chapter_fourteen")) {

            pdfView.fromAsset(pdf)
                    .defaultPage(pageNuNow)
                    .enableSwipe(true) // allows to block changing pages using swipe

                    .enableDoubletap(true)

                    .scrollHandle(null)
                    .swipeHorizontal(false)

                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)

                    .spacing(2) // in dp

                    .load();


        } else {
            // Differs from the chain above only in the start page, so a setting changed in one
            // chain is not picked up by the other.
            pdfView.fromAsset(pdf)

                    .enableSwipe(true) // allows to block changing pages using swipe

                    .enableDoubletap(true)
                    .defaultPage(0)

                    .scrollHandle(null)
                    .swipeHorizontal(false)


                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)

                    .spacing(2)

                    .load();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Joins the failing page index and the throwable's string form into one long toast.
        Toast.makeText(getApplicationContext(), "Cant load pdf : " + page + " ::: " + t, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        ActionBar actionbar = getSupportActionBar();

        actionbar.setTitle("Power and Politics");
        // The page index appears exactly as the viewer passes it, with no offset, so page 7 of 25
        // reads "Page: 7/25".
        actionbar.setSubtitle("Page: " + page + "/" + pageCount);

    }

    @Override
    public void onInitiallyRendered(int page, float pageWidth, float pageHeight) {

        // Fits the first rendered page to the view's width.
        pdfView.fitToWidth(page);
    }


    public void onBackPressed() {
        // Saved first, because super.onBackPressed then finishes the activity.
        int pageNumber = pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_fourteen", pageNumber);
        editor.apply();

        super.onBackPressed();

    }

    @Override
    protected void onPause() {

        // Catches exits by home or another app, which skip onBackPressed. apply writes to disk in
        // the background.
        int pageNumber = pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_fourteen", pageNumber);
        editor.apply();

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        int pageNumber = pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_fourteen", pageNumber);
        editor.apply();

        // Frees the banner once the page is saved and before super.onDestroy.
        madView.destroy();
        super.onDestroy();
    }

}
