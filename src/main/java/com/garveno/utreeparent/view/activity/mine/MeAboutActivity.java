/*
 * Shows the about screen with the installed version, links to web pages and a contact screen, and
 * an update flow. initView reads the installed version and asks the server for the latest release,
 * keeping it in lastVersion and showing a red dot when it is newer. checkUpdate runs from the
 * update row and reuses that stored lastVersion: it either offers to install an apk already saved
 * in the app's external apk folder or offers a download. downloadUpdate runs downloadFile on a
 * worker thread behind a progress dialog and passes the file to startInstall, which opens the
 * system installer.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LastVersion;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.CommonService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.WebViewActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ToastHelper;
import app.share.VersionUtil;
import app.share.VersionComparator;
import app.share.FileUtil;
import app.share.StatusBarUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

public class MeAboutActivity extends BaseActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.me_setting_about_version_tv)
    public TextView versionTv;
    @BindView(R.id.me_setting_update_red)
    public ImageView updateRed;

    /**
     * Set by initView from the installed package's version name, and stays null if that lookup
     * throws; it is the first argument of every isNewerVersion call here.
     */
    public String currentVersion;

    /**
     * Latest release reported by the server, set only when the version response has a versionName
     * key. It is null until that asynchronous call succeeds, and while it is null checkUpdate
     * treats the app as current.
     */
    public LastVersion lastVersion;

    /**
     * One handler serves all six clickable rows and dispatches on the view ID; the version and the
     * two policy rows open WebViewActivity with a fixed page address under the "href" extra.
     */
    @OnClick({
            R.id.main_close,
            R.id.me_setting_update_ll,
            R.id.me_setting_version_ll,
            R.id.tv_about_privatePolicy,
            R.id.tv_about_softwarePolicy,
            R.id.me_setting_contact_ll
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.me_setting_version_ll: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("href", "https://app.example/mobile/about/version_intro.html");
                startActivity(intent);
                break;
            }
            case R.id.me_setting_contact_ll:
                startActivity(new Intent(this, MeContactActivity.class));
                break;
            case R.id.me_setting_update_ll:
                checkUpdate();
                break;
            case R.id.tv_about_privatePolicy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("href", "https://app.example/mobile/about/private_policy.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_about_softwarePolicy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("href", "https://app.example/mobile/about/software_policy.html");
                startActivity(intent);
                break;
            }
            default:
                break;

        }
    }

    public final void initView() {
        try {
            currentVersion = VersionUtil.getVersionName(this);
            versionTv.setText("version " + currentVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dot starts hidden and is shown only once the asynchronous version check finds a
        // newer release.
        updateRed.setVisibility(View.GONE);

        HttpClient.getInstance().getRetrofit().create(CommonService.class).getLastVersion().enqueue(new Callback<HttpData>() {

            @Override
            public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                // A missing body leaves the dot hidden and lastVersion unchanged.
                if (response.body() == null) {
                    return;
                }

                // Code 11002 skips all version handling and shows a logout dialog whose message
                // asks the user to log in again.
                if (response.body().getCode() == 11002) {
                    MainConfirmDialog.showLogout(MeAboutActivity.this, "用户信息已过期，请重新登录", true);
                } else if (response.body().getCode() == 10000 && !response.body().getResult().toString().equals("未找到更新包")) {
                    @SuppressWarnings("unchecked")
                    LinkedTreeMap<String, Object> values = (LinkedTreeMap<String, Object>) response.body().getResult();
                    VersionComparator comparator = new VersionComparator();
                    // Without a versionName key, the previous lastVersion and dot state are kept.
                    if (values.containsKey("versionName")) {
                        lastVersion = new LastVersion(values);
                        // The dot follows isNewerVersion(currentVersion, latest name): it is shown
                        // when that returns true and hidden otherwise.
                        if (comparator.isNewerVersion(currentVersion, lastVersion.getVersionName())) {
                            updateRed.setVisibility(View.VISIBLE);
                        } else {
                            updateRed.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpData> call, Throwable throwable) {
                // On network failure the dot is hidden and the exception message is shown in a
                // toast; lastVersion keeps any earlier value.
                Logger.error("error in " + throwable.getMessage());
                updateRed.setVisibility(View.GONE);
                ToastHelper.showToast(MeAboutActivity.this, throwable.getMessage());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about);
        StatusBarUtil.initStatusBar(getWindow());
        // Binding must come before initView, which writes to versionTv and updateRed.
        ButterKnife.bind(this);


        initView();
    }

    public final void checkUpdate() {
        //判断文件是否已经下载到当前目录
        VersionComparator comparator = new VersionComparator();
        // Both branches depend on lastVersion from initView. If that check has not finished or did
        // not yield a version, this falls to the up-to-date branch and clears the shared
        // new-version flag.
        if (lastVersion != null && comparator.isNewerVersion(currentVersion, lastVersion.getVersionName())) {
            //检查版本是否有权限
            {
                // If write permission is missing, the request is sent with code 101 and the method
                // returns without checking for a file or offering a download.
                String[] mPermissionList = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                for (String s : mPermissionList) {
                    int mPermission = ContextCompat.checkSelfPermission(this, s);
                    if (mPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, mPermissionList, 101);
                        return;
                    } else {
                        try {
                            // The local file name comes from FileUtil.getFileName applied to the
                            // download URL's path. The same release therefore maps to the same
                            // file in the app's external apk folder, which is how an earlier
                            // finished download is detected.
                            String path = Objects.requireNonNull(this.getExternalFilesDir("apk")).getAbsolutePath();
                            URL url = new URL(lastVersion.getFilePath());

                            final File file = new File(path + File.separator + FileUtil.getFileName(url.getPath()));

                            // Only the renamed final file counts here; a partial download keeps
                            // its .tmp name and is not found.
                            if (file.exists()) {
                                //文件存在，提示是否安装，是，直接安装软件
                                MainConfirmDialog.showWithConfirmText(this, "已下载最新版本安装包，现在更新吗？", "", "更新", () -> startInstall(file));
                            } else {
                                //文件不存在，先提示可用更新，然后点击确定下载，再点击安装安装软件
                                QMUIDialog.MessageDialogBuilder regDialog = new QMUIDialog.MessageDialogBuilder(this);
                                // Choosing update dismisses the dialog and starts downloadUpdate;
                                // choosing later only dismisses it.
                                regDialog
                                        .setTitle("发现新版本" + lastVersion.getVersionName() + "，请及时更新！")
                                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                                        .setMessage(lastVersion.getDescription())
                                        .addAction("下次再说", (dialog, index) -> dialog.dismiss())
                                        .addAction("更新", (dialog, index) -> {
                                            dialog.dismiss();
                                            downloadUpdate();
                                        })
                                        .create(R.style.QMUI_Dialog)
                                        .show();
                                // Sets the new-version flag in the shared Common.UN_READ state and
                                // posts UN_READ_NUM_CHANGE so that subscribers can refresh their
                                // badges.
                                Common.UN_READ.setVersionNew(true);
                                EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        } else {
            // Clearing the flag here keeps the shared unread state in step with the check just
            // made.
            MainConfirmDialog.showWithRemind(this, "当前已是最新版本", "");
            Common.UN_READ.setVersionNew(false);
            EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
        }
    }

    /**
     * Streams the URL into a .tmp file, then renames it to the final name and updates the progress
     * dialog in percent along the way. It returns null without downloading when external storage
     * is not mounted. The saved name is derived from lastVersion's URL, which downloadUpdate also
     * passes in as filePath.
     */
    public final File downloadFile(String filePath, ProgressDialog mypDialog) throws IOException {
        String path;
        File resultFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(filePath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            mypDialog.setMax(100);
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                path = Objects.requireNonNull(this.getExternalFilesDir("apk")).getAbsolutePath();
                url = new URL(lastVersion.getFilePath());

                File file = new File(path + File.separator + FileUtil.getFileName(url.getPath()));
                File tmpFile = new File(file.getPath() + ".tmp");
                fos = new FileOutputStream(tmpFile);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                // total accumulates percent as a float. Example: with a content length of 2048
                // bytes, each full 1024-byte read adds 50.0, so progress goes to 50 and then 100.
                float total = 0;
                while (true) {
                    // read returns -1 at end of stream, which ends the loop.
                    if (!((len = bis.read(buffer)) != -1)) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    total += len * 100f / conn.getContentLength();
                    mypDialog.setProgress((int) total);
                }
                // Sets the bar to 100 after the loop whatever the rounding left it at.
                mypDialog.setProgress(100);
                // Closed before the rename so every byte is written to the temporary file; the
                // later close in finally has nothing left to do.
                fos.close();
                // renameTo signals failure only by returning false, so that is turned into an
                // IOException whose message the download error dialog shows.
                if (!tmpFile.renameTo(file)) {
                    throw new IOException("安装包保存失败");
                }
                resultFile = file;
            } finally {
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                conn.disconnect();
            }
        }
        return resultFile;
    }

    /**
     * Tolerates null because an exception may occur before some streams are opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public final void startInstall(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT >= 24) {//Android 7.0及以上需通过FileProvider提供文件Uri
            String authority = "com.garveno.utreeparent.fileProvider";
            Uri contentUri = FileProvider.getUriForFile(this, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns silently when no release is known. The progress dialog is shown on the calling
     * thread before the worker starts, and the final pd is shared with the worker and its error
     * handler.
     */
    public final void downloadUpdate() {
        if (lastVersion == null) return;

        String filePath = lastVersion.getFilePath();

        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);   //设置为水平样式
        pd.setMessage("安装包下载中");                          //设置显示的信息
        pd.show();
        new Thread() {
            @Override
            public void run() {
                File file;
                try {
                    file = downloadFile(filePath, pd);
                    // Waits three seconds on the worker thread between the finished download and
                    // opening the installer.
                    sleep(3000);
                    startInstall(file);
                    // 结束掉进度条对话框
                    pd.dismiss();
                } catch (Exception e) {
                    // The error dialog with the exception message, the toast and the dismissal of
                    // the progress dialog are all posted to the main thread, because they touch
                    // the UI.
                    MeAboutActivity.this.runOnUiThread(() -> {
                        QMUIDialog.MessageDialogBuilder regDialog = new QMUIDialog.MessageDialogBuilder(MeAboutActivity.this);
                        regDialog
                                .setTitle("下载错误！")
                                .setSkinManager(QMUISkinManager.defaultInstance(MeAboutActivity.this))
                                .setMessage(e.getMessage())
                                .addAction("好的", (dialog, index) -> dialog.dismiss())
                                .create(R.style.QMUI_Dialog)
                                .show();
                        Toast.makeText(MeAboutActivity.this, "下载安装包失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
