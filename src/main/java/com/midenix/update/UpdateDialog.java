/*
 * Shows an update prompt over an activity and, once the user accepts, downloads the APK through
 * UpdateDownloader and hands it to the system installer. showUpdateDialog builds the dialog and
 * wires the accept button to a permission request, then the download, then installApk.
 * showForceUpdate reuses the same path with cancellation turned off. The static forceUpdate flag
 * is the only shared state, and it is read only while the dialog is being built.
 */
package com.midenix.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.midenix.base.util.StringUtil;
import com.midenix.base.util.permission.PermissionHelper;

import java.io.File;
import java.util.List;

public class UpdateDialog {
    /**
     * Request code sent with the unknown-sources settings screen, so the calling activity can
     * recognise that result in onActivityResult.
     */
    public final static int REQUEST_CODE_INSTALL = 10001;

    /**
     * True only for the span of a showForceUpdate call; showUpdateDialog reads it synchronously
     * while configuring the dialog, so resetting it afterwards does not affect a dialog already
     * shown.
     */
    private static boolean forceUpdate;

    /**
     * Returns false for null and for an activity that is finishing; any other non-null context,
     * including a non-activity one, counts as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }

        return true;
    }


    /**
     * Does nothing, with no dialog and no error, when the activity is finishing, the URL is empty,
     * or UpdateUrlChecker rejects it.
     */
    public static void showUpdateDialog(final Activity activity, final String url, String content) {
        if (!isActivityAlive(activity)) {
            return;
        }

        if (StringUtil.isEmpty(url)) {
            return;
        }

        if (!UpdateUrlChecker.isValid(url)) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.update_dialog, null);

        final ProgressBar progressBar = view.findViewById(R.id.update_dialog_progress);
        final TextView contentText = view.findViewById(R.id.dialog_content);

        if (!StringUtil.isEmpty(content)) {
            contentText.setText(content);
        }
        final TextView yesButton = view.findViewById(R.id.update_dialog_yes);
        TextView cancelButton = view.findViewById(R.id.update_dialog_cancle);

        // With the cancel button gone and cancellation off, accepting the update is the only
        // action the dialog offers.
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android O, installing APKs needs the per-app unknown-sources grant, so that
                // grant is checked before anything is downloaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (activity.getPackageManager().canRequestPackageInstalls()) {
                        // The cast requires the activity to be a FragmentActivity; any other
                        // Activity throws ClassCastException here when the button is tapped.
                        PermissionHelper.requestPermission((FragmentActivity) activity, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                contentText.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                // Saves into the stepFile folder under the app's files directory;
                                // progress arrives as a percentage from 0 to 100.
                                UpdateDownloader.getInstance().download(url, "stepFile", new UpdateDownloader.DownloadListener() {
                                    @Override
                                    public void onSuccess(String apkPath) {
                                        installApk(activity, apkPath);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        progressBar.setProgress(progress);
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
                    } else {
                        // Ask the user to allow installing from unknown sources first
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        // Opens this app's own entry in the unknown-sources settings; no download
                        // starts from this branch.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
                    }
                } else {
                    // Below Android O there is no per-app install grant, so only the
                    // PermissionHelper request precedes the same download and install steps.
                    PermissionHelper.requestPermission((FragmentActivity) activity, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            contentText.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            UpdateDownloader.getInstance().download(url, "stepFile", new UpdateDownloader.DownloadListener() {
                                @Override
                                public void onSuccess(String apkPath) {
                                    installApk(activity, apkPath);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onProgress(int progress) {
                                    progressBar.setProgress(progress);
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                        }

                    });
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Checked again because the activity may have started finishing during setup, and showing
        // a dialog on a finishing activity can fail with a window error.
        if (isActivityAlive(activity)) {
            dialog.show();
        }
    }

    /**
     * Does nothing for a null path or when no activity can open the APK; if any step throws, the
     * Throwable is only printed and the caller gets no signal.
     */
    public static void installApk(Context context, String apkPath) {
        if (apkPath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(apkPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus .FileProvider, which must match the
                    // provider declared for this app, and the file must lie in a path that
                    // provider exposes.
                    Uri contentUri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".FileProvider",
                            file);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                // Checking for a handler first avoids ActivityNotFoundException when no installer
                // can take the intent.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
                if (activities.size() > 0) {
                    context.startActivity(intent);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the flag, builds and shows the dialog synchronously, then clears it so later plain
     * update dialogs remain cancelable.
     */
    public static void showForceUpdate(Activity activity, String url, String content) {
        forceUpdate = true;
        showUpdateDialog(activity, url, content);
        forceUpdate = false;
    }
}
