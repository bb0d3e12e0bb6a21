/*
 * Hosts three calculator pages in a tabbed ViewPager, with a toolbar, an info dialog for each page
 * and a banner ad area. onCreate builds the pager, tabs and listeners and reads the page titles
 * and info texts from string arrays. It also asks AdHelper to call loadAds when the ad helper is
 * ready. The premium handler's "no_ads" purchase decides whether the banner in layoutForAdd is
 * loaded or hidden. Leaving the screen, by pause or back press, asks the visible page fragment to
 * save its data through UpdatableFragment.
 */
package com.norvelio.weight_loss_calculator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.weight_loss_calculator.interfaces.UpdatableFragment;
import com.norvelio.weight_loss_calculator.premium.AdsListener;
import com.norvelio.weight_loss_calculator.premium.PremiumHandler;

import ads.AdBanner;
import ads.AdHelper;
import kotlin.Unit;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import utils.FeedbackHelper;

public class CalculatorsActivity extends AppCompatActivity implements AdsListener {

    /**
     * Icons by tab position; onCreate assigns entries 0, 1 and 2 to tabs 0, 1 and 2, so the order
     * must match the adapter's pages.
     */
    private int[] tabIcons = {
            R.drawable.selector_tab_bmi,
            R.drawable.selector_tab_fat,
            R.drawable.selector_tab_whtr
    };
    String[] titles;
    TextView calcTitle;
    /**
     * showInfoDialog reads indices 1 to 3, so R.array.info needs at least four entries.
     */
    private String[] infos;

    CalculatorsPagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * Stays null unless the intent carries a "firstLaunch" extra.
     */
    Bundle firstLaunchBundle;
    /**
     * Selects which info dialog the action_info menu item opens; it starts at 0, the first page.
     */
    int currentInfoPage = 0;

    private PremiumHandler premiumHelper;
    private AdBanner adHelper;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculators);
        premiumHelper = new PremiumHandler(this);
        adHelper = new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this);
        // The handler is bound to the main looper, so delayed startup work runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Set click listener to the back button
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }

        titles = getResources().getStringArray(R.array.titles);
        infos = getResources().getStringArray(R.array.info);
        calcTitle = (TextView) findViewById(R.id.calctitle);
        calcTitle.setText(titles[0]);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Each call sets the whole mode, so only this one takes effect: the keyboard starts hidden
        // and the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pagerAdapter = new CalculatorsPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page fragment alive while the pager is shown.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for a missing index, so the adapter must supply at least three
        // pages.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this, viewPager));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        if (getIntent().hasExtra("firstLaunch")) {
            firstLaunchBundle = getIntent().getBundleExtra("firstLaunch");

        }
        // The lambda returns Unit.INSTANCE because runWhenReady takes a Kotlin function returning
        // Unit.
        AdHelper.INSTANCE.runWhenReady(this, () -> { loadAds(); return Unit.INSTANCE; });

    }

    /**
     * Runs a StartupRunnable built on this activity 500 ms after the call.
     */
    public void postStartupTask() {
        StartupRunnable startupRunnable = new StartupRunnable(this);
        handler.postDelayed(startupRunnable, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            showInfoDialog(currentInfoPage);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages 0, 1 and 2 map to infos[1], infos[2] and infos[3] with the BMI, body fat and WHtR
     * titles. For example, pageNo 1 shows infos[2]. Any other number shows nothing.
     */
    public void showInfoDialog(int pageNo) {
        if (pageNo == 0) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.page_title_bmi))
                    .content(infos[1])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.button_ok))
                    .show();
        }
        if (pageNo == 1) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.page_title_body_fat))
                    .content(infos[2])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.button_ok))
                    .show();

        }
        if (pageNo == 2) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.page_title_whtr))
                    .content(infos[3])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.button_ok))
                    .show();

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void refreshCurrentFragment() {
        // The tag is built as "android:switcher:" + pager view id + ":" + current position. If no
        // fragment has that tag, or it is not an UpdatableFragment, nothing is saved.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + viewPager.getCurrentItem());
        if (currentFragment instanceof UpdatableFragment) {
            UpdatableFragment calculatorFragment = (UpdatableFragment) currentFragment;
            calculatorFragment.saveDataCallBack();
        }
    }

    @Override
    public void loadAds() {
        // The purchase flag is passed on, so AdBanner decides what to do when "no_ads" has been
        // bought.
        adHelper.load((ViewGroup) findViewById(R.id.layoutForAdd), premiumHelper.isPurchased("no_ads"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner loads only when the device is online and "no_ads" is not purchased. In both
        // other cases the ad container is hidden; for example, an offline user sees no ad space.
        if (FeedbackHelper.INSTANCE.isConnected(this)) {
            if (!premiumHelper.isPurchased("no_ads")) {
                adHelper.load((ViewGroup) findViewById(R.id.layoutForAdd), false);
            } else {
                findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the visible page's inputs when the activity goes to the
        // background.
        refreshCurrentFragment();
    }

    @Override
    protected void onDestroy() {
        premiumHelper.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Saving runs before super, because super may finish the activity and take its fragments
        // with it.
        refreshCurrentFragment();
        super.onBackPressed();
    }
}
