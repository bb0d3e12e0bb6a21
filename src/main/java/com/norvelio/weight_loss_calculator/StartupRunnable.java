package com.norvelio.weight_loss_calculator;

/**
 * The delayed startup task of CalculatorsActivity: on a first launch it shows the current page's info.
 */
class StartupRunnable implements Runnable {

    private final CalculatorsActivity activity;

    StartupRunnable(CalculatorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.firstLaunchBundle != null) {
            activity.showInfoDialog(activity.currentInfoPage);
        }
    }
}
