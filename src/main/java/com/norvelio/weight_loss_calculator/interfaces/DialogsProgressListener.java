/*
 * Callback contract with two no-argument notifications: dialog dismissed, new goal.
 */
package com.norvelio.weight_loss_calculator.interfaces;

public interface DialogsProgressListener {
    void onDialogDismissed();
    void onDialogNewGoal();
}
