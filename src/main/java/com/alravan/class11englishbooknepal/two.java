/*
 * Shows one PDF from the app's assets in a vertically scrolling viewer with a banner ad, and
 * remembers where the reader stopped. onCreate reads a full-screen flag from the "appData"
 * preferences and the last saved page from the "bookData" preferences under "chapter_two", then
 * opens the document at that page. The viewer calls back into this activity: page changes update
 * the action bar subtitle, the first render fits the page to the width, and page errors show a
 * toast. onPause, onBackPressed and onDestroy each write the current page back under the same key,
 * which the next onCreate reads.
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

/**
 * Passes itself to the PDFView as page-change, page-error and render listener, so the three
 * callbacks below run for the document loaded in onCreate.
 */
public class two extends AppCompatActivity  implements OnPageChangeListener, OnPageErrorListener, OnRenderListener {
    /**
     * Asset name given to fromAsset; both load branches open this same file.
     */
    private static String pdf = "n1-2.pdf";
    PDFView pdfView;

    private AdView madView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        // The completion callback is empty, so the ad request below is sent straight after
        // initialisation starts, not from inside the callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        madView = findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        pdfView = findViewById(R.id.pdfView);
        SharedPreferences appData = getSharedPreferences("appData", MODE_PRIVATE);
        // A missing entry falls back to false, so the action bar stays visible unless the flag was
        // set to true.
        boolean useFullScreen = appData.getBoolean("isfullScreen", false);
        if (useFullScreen) {
            getSupportActionBar().hide();
           }
        SharedPreferences book = getSharedPreferences("bookData", MODE_PRIVATE);
        // getInt returns 0 when nothing was saved; if the reader left at page index 4, the stored
        // 4 becomes defaultPage(4) below.
        int currentpage = book.getInt("chapter_two", 0);
        // The two branches differ only in the start page: the saved value when the key exists,
        // otherwise page 0.
        if(book.contains("chapter_two")){
            pdfView.fromAsset(pdf)
                    .defaultPage(currentpage)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .scrollHandle(null)
                    .swipeHorizontal(false)
                    .invalidPageColor(Color.BLACK)
                    .onPageError(this)
                    .onPageChange(this)
                    .onRender(this)
                    .spacing(2)
                    .load();}
        else{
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
        // Shows the failing page index and the exception text in a long toast.
        Toast.makeText(getApplicationContext(), "Cant load pdf : " + page + " ::: " + t, Toast.LENGTH_LONG).show();

    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // Runs on every page change; page 2 of 15 gives the subtitle "Page: 2/15".
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Communication");
        actionBar.setSubtitle("Page: " + page + "/" + pageCount);
    }

    @Override
    public void onInitiallyRendered(int page, float pageWidth, float pageHeight) {
        // Fits the page reported at first render to the view width.
        pdfView.fitToWidth(page);

    }


    @Override
    public void onBackPressed() {
        // Saves the page before the default back handling closes the activity; apply writes in the
        // background without blocking.
        int pageNumber = pdfView.getCurrentPage();
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_two",pageNumber);
        editor.apply();
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        // onPause runs whenever the activity leaves the foreground, so the page is stored even
        // when it is left without the Back key.
        int pageNumber = pdfView.getCurrentPage();
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_two",pageNumber);
        editor.apply();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Stores the page one last time and releases the banner ad view before the activity is
        // torn down.
        int pageNumber = pdfView.getCurrentPage();
        SharedPreferences pref = getSharedPreferences("bookData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("chapter_two",pageNumber);
        editor.apply();
        madView.destroy();
        super.onDestroy();
    }
}
