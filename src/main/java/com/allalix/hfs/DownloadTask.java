/*
 * Downloads a file from a URL on a background thread while a modal dialog shows size and percent
 * progress, then opens the result with a package-install view intent. onPreExecute builds the
 * dialog, and doInBackground resolves a target path and streams the body into a ".tmp" sibling
 * that is renamed on success. onPostExecute dismisses the dialog and launches the installer. The
 * canceled flag is set by the dialog's cancel button on the UI thread; the download callbacks read
 * it to stop writing, and installApk reads it to skip launching. The context must be an Activity,
 * since progress updates are posted through runOnUiThread.
 */
package com.allalix.hfs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.DownloadUtils;
import com.allalix.okhttp.listener.OnDownloadListener;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class DownloadTask extends AsyncTask<String, Integer, String> {

	private static final String TAG = DownloadTask.class.getSimpleName();

	/**
	 * Set only by the dialog's cancel button; checked on each data chunk and again before
	 * installing.
	 */
	private boolean canceled = false;
	private YxAlertDialog dialog;
	private TextView totalSizeView;
	private TextView completeSizeView;
	private TextView percentView;

	private Context context;
	private ProgressBar progressBar;
	/**
	 * When true, a path not ending in "apk" is still opened, and the activity stack is left in
	 * place after launching; only the three-argument constructor sets it.
	 */
	private boolean keepTask;

	public interface OnDismissDialogListener{

		void onCancel();
	}

	OnDismissDialogListener dismissListener;
	public DownloadTask(Context mcontext, OnDismissDialogListener listener) {
	    context = mcontext;
		dismissListener = listener;
    }

	public DownloadTask(Context mcontext, boolean alive, OnDismissDialogListener listener) {
	    context = mcontext;
	    keepTask = alive;
	    dismissListener = listener;
	}

	@Override
	protected void onPreExecute() {
	    YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
	    builder.setTitle(R.string.download);
	    View vf = LayoutInflater.from(context).inflate(R.layout.alert_dialog_download, null);
	    progressBar = (ProgressBar) vf.findViewById(R.id.pro_dialog_progress);
	    totalSizeView = (TextView) vf.findViewById(R.id.tv_dialog_totalsize);
	    completeSizeView = (TextView) vf.findViewById(R.id.tv_dialog_completesize);
	    percentView = (TextView) vf.findViewById(R.id.tv_dialog_percent);
		builder.setCustomView(vf);
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The listener is notified before the flag is set; the running download
					// notices the flag at its next chunk.
					if (dismissListener != null){
						dismissListener.onCancel();
					}
					canceled = true;
					dialog.dismiss();

				}
			});
	    dialog = builder.create();
	    dialog.setCancelable(false);
	    dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
	    return downloadApk(params);
	}

	@Override
	protected void onPostExecute(String path) {
	    installApk(path);
	}

    /**
     * Dismisses the dialog, then launches the viewer only when a path exists, the user did not
     * cancel, and the path ends in "apk" or keepTask is set. For example, "a/app.apk" passes
     * without keepTask, while "a/doc.pdf" passes only with it.
     */
    protected void installApk(String path) {
        if (dialog != null && dialog.isShowing())
        {
        	dialog.dismiss();
        	dialog = null;
        	progressBar = null;
        }

        if (!TextUtils.isEmpty(path) && !canceled && (path.endsWith("apk") || keepTask))
        {
        	File apkfile = new File(path);
            try {
                // Makes the file readable by everyone (ownerOnly false) so the installer, running
                // as another app, can read it through a plain file URI; a failure is only logged.
                if (!apkfile.setReadable(true, false)) {
                    LogUtils.debug("onPostExecute", "setReadable失败");
                }
            } catch (Exception e) {
                LogUtils.debug("onPostExecute", e.getMessage());
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(FileCompat.getFileUri(context, apkfile), "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
            context.startActivity(intent);

            if (keepTask){
            	return;
            }

        	// Without keepTask, the app's activities are cleared after handing off to the
        	// installer.
        	BaseActivity.clearTask();
        }
    }

    protected String downloadApk(String ...params){

    	String url = params[0];
    	LogUtils.debug(TAG, "url: " + url);
    	// Falls back to a second directory when the preferred one yields an empty path.
    	String apkPath = FileUtil.getPreferredDirPath(context);
    	if (TextUtils.isEmpty(apkPath))
    	{
			apkPath = FileUtil.getFallbackDirPath(context);
    	}
    	String name;
    	if (url.contains("?")){
    		String[] strs = url.split("\\?");
    		name = strs[0].substring(strs[0].lastIndexOf("/") + 1, strs[0].length());
    	}else{
    		name = url.substring(url.lastIndexOf("/")+1, url.length());
    	}
    	LogUtils.debug(TAG, "name: " + name);
    	File apkFile = new File(apkPath + "/" + name);

    	if (apkFile.exists() && apkFile.length() > 0)
    	{
    		return apkFile.getAbsolutePath();
    	}

    	File tmp = new File(apkPath + "/" + name + ".tmp");

    	if (downloadTo(url, tmp))
    	{
    		if (!tmp.renameTo(apkFile))
    		{
    			LogUtils.debug(TAG, "renameTo失败");
    		}
    		// The final path is returned even when the rename failed, which is only logged.
    		return apkFile.getAbsolutePath();
    	}
    	else if (!tmp.delete())
    	{
    		LogUtils.debug(TAG, "delete失败");
    	}

    	return null;
    }

    /**
     * Streams the URL from offset 0 into the file through listener callbacks. The anonymous
     * listener keeps the output stream and the byte counters across calls, and its boolean returns
     * are passed back to DownloadUtils.
     */
    private boolean downloadTo(String url, final File file){

	    return DownloadUtils.downloadFromOffset(url, 0, new OnDownloadListener() {

			FileOutputStream fos = null;
			int totalbytes = 0, completeBytes = 0;

			@Override
			public boolean onStart() {
				return true;
			}

			@Override
			public boolean onResponseCode(int code) {
				// Only a 200 response opens the output stream; new FileOutputStream truncates any
				// leftover content from an earlier attempt.
				if (code == HttpURLConnection.HTTP_OK)
				{
					if (!file.exists())
					{
						try
						{
							if (!file.createNewFile())
							{
								LogUtils.debug(TAG, "createNewFile失败");
							}
						}
						catch (IOException e)
						{
							LogUtils.debug(TAG, e.getMessage());
							return false;
						}
					}

					try
					{
						fos = new FileOutputStream(file);
					}
					catch (FileNotFoundException e)
					{
						LogUtils.debug(TAG, e.getMessage());
						return false;
					}

				}
				else
				{
					return false;
				}

				return true;
			}

			@Override
			public boolean onResponseHeaders(
					Map<String, List<String>> header) {
				// The last Content-Length value is taken as the total. A missing header makes the
				// callback return false, since the percent calculation needs the total.
				List<String> la =  header.get("Content-Length");
				if (la != null)
				{
					totalbytes = Integer.parseInt(la.get(la.size() - 1));
					((Activity)context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							totalSizeView.setText("/" + formatSize(totalbytes));
						}
					});
				}
				else
				{
					LogUtils.debug(TAG, "no Content-Length found !");
					return false;
				}
				return true;
			}

			@Override
			public boolean onData(byte[] buffer, int len) {

				// Once canceled, the next chunk returns false and nothing more is written.
				if (!canceled)
				{
					completeBytes += len;
					// Computed in float, e.g. 512000 of 2048000 bytes gives 25. The values are
					// copied into finals so the UI runnable shows this chunk's numbers.
					final int percent = (int) ((completeBytes / (float)totalbytes) * 100);
					final int completed = completeBytes;
					((Activity)context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							completeSizeView.setText(formatSize(completed));
							percentView.setText(percent + "%");
							progressBar.setProgress(percent);
						}
					});
					try
					{
						fos.write(buffer, 0, len);
					}
					catch (IOException e)
					{
						LogUtils.debug(TAG, e.getMessage());
						return false;
					}

					return true;
				}
				else
				{
					return false;
				}

			}

			@Override
			public void onComplete() {
				if (fos != null)
				{
					try
					{
						fos.close();
					}
					catch (IOException e)
					{
						LogUtils.debug(TAG, e.getMessage());
					}
				}
			}
		});

    }

    /**
     * Shows MB with two decimals rounded up when above 1 MB, otherwise KB. For example, 1572864
     * bytes gives "1.5MB". 1048576 gives exactly 1.0, which is not above 1, so it shows
     * "1024.0KB".
     */
    private String formatSize(long num){
    	StringBuilder sb = new StringBuilder();
		BigDecimal bcn = new BigDecimal(num);
		BigDecimal bcm = bcn.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP);
		float result = bcm.floatValue();
		if (result > 1)
		{
			sb.append(result).append("MB");
		}
		else{
			BigDecimal bck = bcn.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP);
			sb.append(bck.floatValue()).append("KB");
		}
		return sb.toString();
    }
}
