// Stand-in for material-dialogs 0.9.6.0 (core), whose MaterialDialog refers to android.support
// types (RecyclerView) that can't be compiled against beside androidx. A plain working dialog on
// android.app.AlertDialog: title, content or custom view, up to three buttons and their callback.
// Colours, typefaces and the theme are taken and not applied. Only the members the app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class MaterialDialog {

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    private final AlertDialog mDialog;
    private final View mCustomView;

    private MaterialDialog(Builder builder) {
        Context context = builder.mContext;
        mCustomView = builder.mCustomViewRes == 0 ? null
                : LayoutInflater.from(context).inflate(builder.mCustomViewRes, null);
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(builder.mTitle).setView(mCustomView)
                .setCancelable(builder.mCancelable);
        // Content set beside a custom view is silently dropped in this stub; the library's builder
        // throws IllegalStateException when both are given.
        if (mCustomView == null) b.setMessage(builder.mContent);
        if (builder.mPositive != null) b.setPositiveButton(builder.mPositive, (d, w) -> {
            if (builder.mCallback != null) builder.mCallback.onPositive(this);
        });
        if (builder.mNegative != null) b.setNegativeButton(builder.mNegative, (d, w) -> {
            if (builder.mCallback != null) builder.mCallback.onNegative(this);
        });
        if (builder.mNeutral != null) b.setNeutralButton(builder.mNeutral, (d, w) -> {
            if (builder.mCallback != null) builder.mCallback.onNeutral(this);
        });
        mDialog = b.create();
    }

    public View getCustomView() {
        return mCustomView;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        final Context mContext;
        CharSequence mTitle, mContent, mPositive, mNegative, mNeutral;
        int mCustomViewRes;
        ButtonCallback mCallback;
        boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(int res) {
            return title(mContext.getText(res));
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositive = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegative = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            mNeutral = text;
            return this;
        }

        /**
         * wrapInScrollView is ignored in this stub, so a tall custom view only scrolls if its own
         * layout does; the library puts the view inside a ScrollView when it is true.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            mCustomViewRes = layoutRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            mCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder theme(Theme theme) {
            return this;
        }

        public Builder typeface(String medium, String regular) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder positiveColor(int color) {
            return this;
        }

        public Builder negativeColor(int color) {
            return this;
        }

        public Builder neutralColor(int color) {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
