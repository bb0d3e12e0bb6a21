package com.norvelio.weight_loss_calculator.views;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows a menu resource as a popup at a view; a click on an item goes to the listener.
 */
public class CustomPopupMenu {

    public interface OnMyMenuItemClickListener {
        boolean onPopupItemClicked(MenuItem item);
    }

    private final Context mContext;
    private final OnMyMenuItemClickListener mListener;

    public CustomPopupMenu(Context context, OnMyMenuItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void showItemPopupMenu(View anchor, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(mContext, anchor);
        popupMenu.inflate(menuRes);
        popupMenu.setOnMenuItemClickListener(mListener::onPopupItemClicked);
        popupMenu.show();
    }
}
