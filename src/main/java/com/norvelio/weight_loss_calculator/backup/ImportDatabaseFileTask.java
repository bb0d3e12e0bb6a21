/*
 * Restores the database by copying weight.db from a caller-given directory over the app's database
 * file, then notifies observers of Contract.CONTENT_URI so they can reload. It follows the same
 * dialog, background copy and toast sequence as ExportDatabaseFileTask. A missing source file or
 * any copy error yields false and the error toast, and in the missing-file case the current
 * database is left untouched.
 */
package com.norvelio.weight_loss_calculator.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.content.Contract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ImportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {


    private ProgressDialog mDialog;
    private Context mContext;
    private String mImporderDbPath;

    /**
     * importDbPath names a directory, not a file: "/sdcard/IdealWeight" becomes
     * "/sdcard/IdealWeight/weight.db" in doInBackground.
     */
    public ImportDatabaseFileTask(Context ctx, String importDbPath) {
        this.mContext = ctx;
        this.mImporderDbPath = importDbPath;
        mDialog = new ProgressDialog(ctx);
    }

    /**
     * Any failure while opening or transferring is printed and rethrown wrapped in IOException, so
     * doInBackground needs a single catch.
     */
    private void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try{
            inChannel = new FileInputStream(src).getChannel();

            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (Exception e){
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            // the output channel is closed even if closing the input channel fails
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
            } finally {
                if (outChannel != null) {
                    outChannel.close();
                }
            }
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {

        File importedFile = new File(mImporderDbPath + "/weight.db");
        // Target is the live database path defined by the export task, so the copy replaces the
        // file in place.
        File databasePath = new File(Environment.getDataDirectory() +
                ExportDatabaseFileTask.DB_FILEPATH);
        boolean result;
        try {
            // Without this check nothing is copied and false is returned, leaving the existing
            // database as it was.
            if (importedFile.exists()) {
                copyFile(importedFile, databasePath);
                // Sent only after a successful copy, so observers of CONTENT_URI re-query the
                // replaced data.
                mContext.getContentResolver().notifyChange(Contract.CONTENT_URI, null);
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            // A copy failure after the destination was opened may leave it partly written; the
            // result is still just false.
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (success) {
            Toast.makeText(mContext, mContext.getString(R.string.message_successful),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.message_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        mDialog.setMessage(mContext.getString(R.string.dialog_please_wait));
        mDialog.show();
    }
}
