package com.norvelio.weight_loss_calculator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.af;
import com.afollestad.materialdialogs.m;
import com.norvelio.weight_loss_calculator.f.CalculatorFragment;
import com.norvelio.weight_loss_calculator.i.AdAvailability;
import com.norvelio.weight_loss_calculator.i.AdHelper;
import com.norvelio.weight_loss_calculator.i.AppInitializer;
import com.norvelio.weight_loss_calculator.premium.AdsListener;
import com.norvelio.weight_loss_calculator.premium.PremiumHelper;

import lib.context.base.wrapper.BaseContextWrapper;

public class CalculatorsActivity extends AppCompatActivity implements AdsListener {

    private int[] tabIcons = {
            R.drawable.selector_tab_bmi,
            R.drawable.selector_tab_fat,
            R.drawable.selector_tab_whtr
    };
    String[] titles;
    TextView calcTitle;
    private String[] infos;

    CalculatorsPagerAdapter pagerAdapter;
    ViewPager viewPager;

    Bundle firstLaunchBundle;
    int currentInfoPage = 0;

    private PremiumHelper premiumHelper;
    private AdHelper adHelper;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculators);
        premiumHelper = new PremiumHelper(this);
        adHelper = new AdHelper(this);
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
        // The pager opens on page 0, so the first title matches it.
        calcTitle.setText(titles[0]);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pagerAdapter = new CalculatorsPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every calculator fragment alive, so switching tabs
        // does not recreate them and lose their input.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // Assumes the adapter supplies at least three pages; getTabAt returns null for a missing
        // tab and the call would then throw.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this, viewPager));
        viewPager.a(new PageChangeListener(this));
        if (getIntent().hasExtra("firstLaunch")) {
            // firstLaunchBundle stays null when the intent lacks this extra.
            firstLaunchBundle = getIntent().getBundleExtra("firstLaunch");

        }
        AppInitializer.initialize(this);

    }

    public void postStartupTask() {
        StartupRunnable startupRunnable = new StartupRunnable(this);
        // Runs the startup task 500 ms later on the main thread, not inside the current call.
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

    public void showInfoDialog(int pageNo) {
        // Info text is read at pageNo + 1, so infos needs at least four entries and infos[0] is
        // not shown here. Any pageNo outside 0 to 2 shows no dialog.
        if (pageNo == 0) {
            new m(this)
                    .a(getString(R.string.page_title_bmi))
                    .b(infos[1])
                    .a(af.LIGHT)
                    .c(getString(R.string.button_ok))
                    .c();
        }
        if (pageNo == 1) {
            new m(this)
                    .a(getString(R.string.page_title_body_fat))
                    .b(infos[2])
                    .a(af.LIGHT)
                    .c(getString(R.string.button_ok))
                    .c();

        }
        if (pageNo == 2) {
            new m(this)
                    .a(getString(R.string.page_title_whtr))
                    .b(infos[3])
                    .a(af.LIGHT)
                    .c(getString(R.string.button_ok))
                    .c();

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before super, makes every later resource lookup of this activity go
        // through the wrapped context.
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }

    public void refreshCurrentFragment() {
        // The tag is built as "android:switcher:" + pager view id + ":" + current position. If no
        // fragment has that tag, or it is not a CalculatorFragment, nothing is saved.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + viewPager.getCurrentItem());
        if (currentFragment instanceof CalculatorFragment) {
            CalculatorFragment calculatorFragment = (CalculatorFragment) currentFragment;
            calculatorFragment.saveState();
        }
    }

    @Override
    public void loadAds() {
        adHelper.reloadAds(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad area is hidden both when ads are unavailable and when "no_ads" has been bought.
        if (AdAvailability.isAvailable()) {
            if (!premiumHelper.isPurchased("no_ads")) {
                adHelper.showAds();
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
        // Saves the visible calculator's state whenever the activity leaves the foreground.
        refreshCurrentFragment();
    }

    @Override
    protected void onDestroy() {
        // Releases the premium helper before the activity is torn down.
        premiumHelper.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Saves before super, because the default back handling may finish the activity.
        refreshCurrentFragment();
        super.onBackPressed();
    }
}
