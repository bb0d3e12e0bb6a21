/*
 * Hosts the settings screen. onCreate inflates the layout, creates a PremiumHandler and an
 * AdBanner, wires the toolbar back arrow and adds FragmentSettings only on a fresh start. On each
 * onResume the activity loads a banner only when FeedbackHelper reports a connection and "no_ads"
 * has not been bought; otherwise it hides the banner holder. As the folder chooser callback, it
 * passes the chosen folder's path to ImportDatabaseFileTask. The PremiumHandler made in onCreate
 * lives until onDestroy releases it.
 */
package com.norvelio.weight_loss_calculator;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.norvelio.weight_loss_calculator.backup.ImportDatabaseFileTask;
import com.norvelio.weight_loss_calculator.frag.FragmentSettings;
import com.norvelio.weight_loss_calculator.premium.PremiumHandler;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import ads.AdBanner;
import utils.FeedbackHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PrefsActivity extends AppCompatActivity implements FolderChooserDialog.FolderCallback{

    private AdBanner ads;
    private PremiumHandler mPremiumHandler;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context here, before any layout is inflated, so every view
        // inflated by this activity goes through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefs);


        // Must exist before onResume, which asks it about the "no_ads" purchase; onDestroy
        // releases it.
        mPremiumHandler = new PremiumHandler(this);

        // ads helper; the banner is shown in onResume
        ads = new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        if(toolbar != null){
            tvToolbarTitle.setText(getResources().getString(R.string.settings));
            tvToolbarTitle.setTextColor(getResources().getColor(R.color.toolbar_title));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow just finishes the activity and returns to whichever screen
                    // opened it.
                    finish();
                }
            });
        }

        // On recreation the fragment manager restores the existing FragmentSettings, so adding it
        // again would put a second copy into prefs_container.
        if (savedInstanceState == null) {
            FragmentSettings fragmentSettings = new FragmentSettings();
            getFragmentManager().beginTransaction().add(R.id.prefs_container, fragmentSettings).commit();
        }


        // run analytics
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_prefs, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        mPremiumHandler.release();
        super.onDestroy();
    }

    @Override
    public void onFolderSelection(FolderChooserDialog folderChooserDialog, File folder) {
        String filePath = folder.getPath();
        // The chosen folder's path and this activity are the only inputs handed to the import
        // task.
        new ImportDatabaseFileTask(this, filePath).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without further action; every other item, including
            // home, goes to the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checking is internet available. If no  - banner will not shown
        if(FeedbackHelper.INSTANCE.isConnected(this)){
            // The holder is hidden in both other outcomes, offline or "no_ads" bought, so it only
            // takes space when an ad is being loaded.
            if(!mPremiumHandler.isPurchased("no_ads")){
                ads.load((ViewGroup) findViewById(R.id.banner_holder), false);
            }else{
                View banner = findViewById(R.id.banner_holder);
                banner.setVisibility(View.GONE);
            }
        } else {
            View banner = findViewById(R.id.banner_holder);
            banner.setVisibility(View.GONE);
        }
    }
}
