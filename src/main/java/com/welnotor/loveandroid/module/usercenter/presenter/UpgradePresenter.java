/*
 * Asks the server whether a newer app version exists. It then either shows an upgrade dialog or
 * lets the view continue through controlJump. The JSON answer is read for has_upgrade, force,
 * description and download_url, and the dialog's buttons decide whether controlJump follows.
 */
package com.welnotor.loveandroid.module.usercenter.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.module.usercenter.contract.UpgradeContract;
import com.welnotor.loveandroid.widget.dialog.UpgradeDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePresenter
        extends BasePresenter<UpgradeContract.View, BaseModel>
        implements UpgradeContract.Presenter {

    public UpgradePresenter(UpgradeContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * The app-version header carries the current version; the server answers whether a newer one
     * exists. No upgrade and every error go on with controlJump.
     */
    @Override
    public void checkAppVersion() {
        // The answer is requested as a raw String and parsed here, so each field is read by its
        // name.
        mModel.doGet("/api/v1/version/check", null, null, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    // optBoolean returns false for a missing flag, so an answer without
                    // has_upgrade counts as no upgrade.
                    if (data.optBoolean("has_upgrade")) {
                        showUpgradeDialog(data.optBoolean("force"), data.optString("description"), data.optString("download_url"));
                        return;
                    }
                } catch (JSONException | NullPointerException e) {
                    // no upgrade information
                }
                // Reached when there is no upgrade or the answer could not be parsed. The return
                // above keeps this from running while the dialog is shown.
                mView.controlJump();
            }

            @Override
            public void onError(String message) {
                // A failed check does not block the user; the view continues as if there were no
                // upgrade.
                mView.controlJump();
            }
        });
    }

    private void showUpgradeDialog(boolean force, String desc, String downloadUrl) {
        // The view's context must be a FragmentActivity, both to start the download intent and to
        // host the dialog.
        FragmentActivity activity = (FragmentActivity) mView.getContext();
        UpgradeDialogFragment.newInstance()
                .setForceUpgrade(force)
                .setUpgradeDesc(desc)
                .setOnConfirmListener(() -> {
                    // Opens the download URL with ACTION_VIEW, letting the system choose what
                    // handles it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    // With force=true, confirming opens the link but does not call controlJump.
                    // With force=false, it opens the link and also continues.
                    if (!force) {
                        mView.controlJump();
                    }
                })
                .setOnCancelListener(() -> mView.controlJump())
                .show(activity.getSupportFragmentManager(), "upgrade");
    }
}
