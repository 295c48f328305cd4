/*
 * In-app update prompt. checkUpdate fetches a version description on a background thread, parses
 * it with Gson, and shows the dialog with that data in its arguments if the build number is above
 * the running build. The dialog reuses the dialog_custom layout to list the current and new
 * versions and the changelog. Its download button starts DownloadUtils, whose callbacks post into
 * four LiveData fields. The views observe those fields and turn them into progress text, a retry
 * state or an install request.
 */
package com.milara.bmfclubapp.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.FirVersionBean;
import com.milara.bmfclubapp.utils.ApkInstaller;
import com.milara.bmfclubapp.utils.DownloadUtils;
import com.milara.bmfclubapp.utils.FileUtils;

import java.util.Objects;

public class FirDialogFragment extends DialogFragment {

    /**
     * Asks the version source (fir.im's "latest" answer) for the newest build and shows this dialog
     * over the activity when it is newer than this one, build 130.
     */
    public static void checkUpdate(FragmentActivity activity) {
        String url = activity.getString(R.string.fir_version_url);
        // Network work runs off the main thread. The dialog is created back on the main thread
        // through runOnUiThread.
        new Thread(() -> {
            try {
                // Any failure here, such as a network error, a null body or JSON that parses to
                // null, ends in the catch below, and nothing is shown.
                FirVersionBean data = new Gson().fromJson(DownloadUtils.service.fetchByUrl(url).execute().body().string(), FirVersionBean.class);
                if (data.getBuild() > 130) {
                    activity.runOnUiThread(() -> {
                        // The activity may have finished or saved its state while the request ran.
                        // Showing a fragment after state is saved throws, so these cases skip the
                        // dialog.
                        if (activity.isFinishing() || activity.isDestroyed()
                                || activity.getSupportFragmentManager().isStateSaved()) {
                            return;
                        }
                        Bundle args = new Bundle();
                        // onCreateView reads the bean back under this same key.
                        args.putParcelable("args_data", data);
                        FirDialogFragment dialog = new FirDialogFragment();
                        dialog.setArguments(args);
                        dialog.show(activity.getSupportFragmentManager(), "FirDialogFragment");
                    });
                }
            } catch (Exception e) {
                // no answer: nothing is offered
            }
        }).start();
    }

    /**
     * postValue lets the download callbacks set these from any thread, and observers receive them
     * on the main thread. progress and installPath start with no value, so their observers stay
     * silent until the first post.
     */
    MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * Both flags start false, and their observers act only on true.
     */
    MutableLiveData<Boolean> downloadStarted = new MutableLiveData<>(false);
    MutableLiveData<Boolean> downloadFailed = new MutableLiveData<>(false);
    MutableLiveData<String> installPath = new MutableLiveData<>();

    private void onDownloadClick(Button btnDownload, FirVersionBean data, String savePath, View view) {
        // The button stays disabled until a failure re-enables it, so a second download cannot
        // start while one runs.
        btnDownload.setEnabled(false);
        DownloadUtils.download(data.getInstallUrl(), savePath, new DownloadUtils.DownloadListener() {
            @Override
            public void onDownloadFailed(String msg) {
                downloadFailed.postValue(true);
            }

            @Override
            public void onProgress(int progress) {
                FirDialogFragment.this.progress.postValue(progress);
            }

            @Override
            public void onDownloadSuccess(String savePath) {
                installPath.postValue(savePath);
            }

            @Override
            public void onStart() {
                downloadStarted.postValue(true);
            }
        });
    }

    private static void showProgress(Button btnDownload, Integer progress) {
        // A report of 42 shows the start text followed by /42%.
        btnDownload.setText("开始下载/" + progress + "%");
    }

    private static void showStarted(Button btnDownload, Boolean isStarted) {
        if (isStarted) {
            btnDownload.setText("开始下载");
        }
    }

    private void installApk(String apkPath) {
        // Empty or null paths are ignored. Only a successful download posts a path here.
        if (!TextUtils.isEmpty(apkPath)) {
            ApkInstaller.install(requireContext(), apkPath);
        }
    }

    private static void showRetry(Button btnDownload, Boolean isFailed) {
        if (isFailed) {
            btnDownload.setText("失败，重试");
            btnDownload.setEnabled(true);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        // Precondition: the arguments hold a FirVersionBean under args_data, as checkUpdate sets
        // them.
        FirVersionBean data = getArguments().getParcelable("args_data");
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        Button btnDownload = view.findViewById(R.id.btn_dialog_confirm);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        tvTitle.setText("APP有更新");
        // The current version text is fixed in the string. For example, versionShort 1.0.9 and
        // build 131 make the second line end in V1.0.9-131.
        tvMessage.setText("当前版本：V1.0.8-130" + "\n" + "更新版本：V" + data.getVersionShort() + "-" + data.getBuild() + "\n" + data.getChangelog());
        btnDownload.setText("下载");
        btnCancel.setText("取消");
        // Every download targets the same file name in the APK directory.
        String savePath = FileUtils.getApkDir(requireContext()) + "bmf" + ".apk";

        btnDownload.setOnClickListener(v -> onDownloadClick(btnDownload, data, savePath, v));
        btnCancel.setOnClickListener(this::onCancelClick);
        // 观察下载
        progress.observe(this, (p) -> showProgress(btnDownload, p));
        // 开始下载
        downloadStarted.observe(this, starte -> showStarted(btnDownload, starte));
        // 下载成功
        installPath.observe(this, this::installApk);
        // 下载失败
        downloadFailed.observe(this, (s) -> showRetry(btnDownload, s));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        window.setAttributes(layoutParams);
    }
}
