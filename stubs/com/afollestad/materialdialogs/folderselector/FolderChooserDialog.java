// Stand-in for FolderChooserDialog of material-dialogs commons 0.9.6.0, whose dialog is an
// android.support DialogFragment that can't be built beside androidx. A plain working folder
// chooser: a list of the folder's subfolders ("..." goes up), the choose button hands the folder
// to the activity, which must implement FolderCallback. Only the members the app calls.
package com.afollestad.materialdialogs.folderselector;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderChooserDialog {

    public interface FolderCallback {
        void onFolderSelection(FolderChooserDialog dialog, File folder);
    }

    private final Builder mBuilder;
    private File mFolder;

    private FolderChooserDialog(Builder builder) {
        mBuilder = builder;
        mFolder = new File(builder.mInitialPath);
    }

    private void show() {
        final List<File> folders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (mFolder.getParentFile() != null) {
            folders.add(mFolder.getParentFile());
            names.add("...");
        }
        // This stub makes no storage permission check, so an unreadable folder just lists no
        // subfolders. The library's dialog checks READ_EXTERNAL_STORAGE on Android 6 and later and
        // shows an error dialog instead.
        File[] children = mFolder.listFiles(File::isDirectory);
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                folders.add(child);
                names.add(child.getName());
            }
        }
        new AlertDialog.Builder(mBuilder.mContext)
                .setTitle(mFolder.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    mFolder = folders.get(which);
                    show();
                })
                .setPositiveButton(mBuilder.mChooseButton, (dialog, which) ->
                        ((FolderCallback) mBuilder.mContext).onFolderSelection(this, mFolder))
                .setNegativeButton(mBuilder.mCancelButton, null)
                .show();
    }

    public static class Builder {
        final Context mContext;
        int mChooseButton = android.R.string.ok;
        int mCancelButton = android.R.string.cancel;
        String mInitialPath = "/";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder chooseButton(int textRes) {
            mChooseButton = textRes;
            return this;
        }

        public Builder cancelButton(int textRes) {
            mCancelButton = textRes;
            return this;
        }

        public Builder initialPath(String path) {
            mInitialPath = path;
            return this;
        }

        public FolderChooserDialog show() {
            FolderChooserDialog dialog = new FolderChooserDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
