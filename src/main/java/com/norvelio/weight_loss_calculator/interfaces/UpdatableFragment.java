/*
 * Contract with two no-argument callbacks, one to save data, one to update.
 */
package com.norvelio.weight_loss_calculator.interfaces;

public interface UpdatableFragment {
    void saveDataCallBack();
    void updateDataCallBack();
}
