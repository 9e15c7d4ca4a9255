/*
 * Shows one bundled PDF chapter in a vertically scrolling viewer beneath a banner ad, and
 * remembers the reader's page. onCreate loads the ad and hides the action bar if the
 * "isfullScreen" flag in appData is set. It then opens the asset at the page stored under
 * "chapter_nine" in bookData. onBackPressed, onPause and onDestroy each write the current page
 * back to that key for the next onCreate to read.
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

public class nine extends AppCompatActivity implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {

    PDFView pdfView;
    /**
     * Name of the asset opened by fromAsset, so it must match the bundled file exactly.
     */
    private static String pdf = "n1-9.pdf";

    private AdView madView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine);

        // The callback is empty, so the ad request below does not wait for initialization to
        // complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        madView = findViewById(R.id.adview);
        AdRequest req = new AdRequest.Builder().build();
        madView.loadAd(req);


        // Set here because each later page save reads from this field.
        pdfView = findViewById(R.id.pdfView);

        //Retrieve full or not full screen value from appData
        SharedPreferences appData = getSharedPreferences("appData", MODE_PRIVATE);
        // Defaults to false when the flag was never written, so the action bar remains visible.
        boolean isfullscreen = appData.getBoolean("isfullScreen", false);
        //When fullscreen is true hide action bar
        if (isfullscreen)
            getSupportActionBar().hide();


        //get last page no.

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        // Falls back to 0 when nothing was saved yet.
        int pageNuNow = bookData.getInt("chapter_nine", 0);


        if (bookData.contains("chapter_nine")){

            pdfView.fromAsset(pdf)

                    .defaultPage(pageNuNow)

                    .enableSwipe(true)

                    .enableDoubletap(true)

                    .scrollHandle(null)
                    .swipeHorizontal(false)

                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)

                    .spacing(2) // in dp

                    .load();


        }else {
            // Same as the chain above apart from the start page, so a setting changed in one chain
            // is not picked up by the other.
            pdfView.fromAsset(pdf)
                    .enableSwipe(true)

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
        // Shows the failing page index and the throwable's string form in one long toast.
        Toast.makeText(getApplicationContext(), "Cant load pdf : " + page + " ::: " + t, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        ActionBar actionbar = getSupportActionBar();

        actionbar.setTitle("Democracy and Human Rights");
        // The page index is shown as the viewer reports it, with no offset, so page 3 of 16 reads
        // "Page: 3/16".
        actionbar.setSubtitle("Page: " + page + "/" + pageCount);

    }

    @Override
    public void onInitiallyRendered(int page, float pageWidth, float pageHeight) {

        // Scales the first rendered page to the view's width.
        pdfView.fitToWidth(page);
    }


    public void onBackPressed() {
        // Saved before super.onBackPressed finishes the activity.
        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_nine", pageNumber);
        editor.apply();


        super.onBackPressed();

    }

    @Override
    protected void onPause() {

        // Also covers leaving by home or another app, which bypass onBackPressed. apply writes
        // asynchronously without blocking the UI.
        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_nine", pageNumber);
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        int pageNumber =pdfView.getCurrentPage();

        SharedPreferences bookData = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = bookData.edit();

        editor.putInt("chapter_nine", pageNumber);
        editor.apply();
        // Releases the banner after the page is saved, before the activity is torn down.
        madView.destroy();
        super.onDestroy();
    }

}
