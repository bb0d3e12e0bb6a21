/*
 * Copies the app's database file from its private data directory into an "IdealWeight" folder on
 * external storage, as an AsyncTask. onPreExecute shows a progress dialog on the UI thread,
 * doInBackground does the copy off it, and onPostExecute dismisses the dialog and shows a toast
 * for the boolean result. The task takes no parameters in use, and the copy path DB_FILEPATH is
 * shared with ImportDatabaseFileTask.
 */
package com.norvelio.weight_loss_calculator.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.norvelio.weight_loss_calculator.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ExportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Relative to Environment.getDataDirectory(); ImportDatabaseFileTask copies into this same
     * path, so changing it moves both ends of backup and restore.
     */
    public static final String DB_FILEPATH = "/data/com.norvelio.weight_loss_calculator/databases/weight.db";

    public static final String DB_NAME = "weight.db";
    private ProgressDialog mDialog;
    private Context mContext;


    /**
     * The dialog is created here from the caller's context but only shown once onPreExecute runs.
     */
    public ExportDatabaseFileTask(Context ctx) {
        mContext = ctx;
        mDialog = new ProgressDialog(ctx);
    }

    /**
     * Copies the whole source in one transferTo call, from position 0 for the source's size;
     * FileOutputStream truncates any existing destination first.
     */
    void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File dbFile = new File(Environment.getDataDirectory() + DB_FILEPATH);

        File exportDir = new File(Environment.getExternalStorageDirectory(), "/IdealWeight");
        if (!exportDir.exists()) {
            // The mkdirs result is not checked; if the folder can't be made, createNewFile throws
            // IOException and the task returns false.
            exportDir.mkdirs();
        }
        // The export keeps the source's file name, so the backup lands as IdealWeight/weight.db.
        File file = new File(exportDir, dbFile.getName());
        try {
            // createNewFile returns false when the file already exists; the copy then overwrites
            // it.
            file.createNewFile();
            this.copyFile(dbFile, file);
            return true;
        } catch (IOException e) {
            // Any IOException becomes false, which onPostExecute turns into the error toast.
            Log.e("mypck", e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Guarded so dismiss is skipped for a dialog that is not on screen.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (success) {
            Toast.makeText(mContext, mContext.getString(R.string.message_successful), Toast.LENGTH_SHORT).show();
            // A second, longer toast repeats the success message with the folder path on a new
            // line.
            String savePath = mContext.getString(R.string.message_successful) + '\n' +
                    Environment.getExternalStorageDirectory() + "/IdealWeight";
            Toast.makeText(mContext, savePath,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.message_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        mDialog.setMessage(mContext.getString(R.string.dialog_please_wait));
        mDialog.show();
    }
}
