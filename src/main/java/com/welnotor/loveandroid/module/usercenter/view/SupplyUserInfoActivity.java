/*
 * Shows a title-less screen with an avatar and a name field. Tapping the avatar area opens a
 * picture chooser popup at the bottom of the root view. Permission results are forwarded to
 * ImageUtils. Camera or album results are decoded and shown directly in the avatar view, with no
 * crop and no upload. The back key closes the popup first if it is open.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.util.ImageUtils;
import com.welnotor.loveandroid.widget.popupwindow.ChoosePicturePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/sayxs/SupplyUserInfoActivity")
public class SupplyUserInfoActivity extends BaseActivity {

    @BindView(R.id.civ_avatar)
    CircleImageView mAvatarCIV;

    @BindView(R.id.et_user_name)
    EditText mUsernameET;

    /**
     * A new popup is created on every avatar tap, and onBackPressed checks only the latest
     * instance.
     */
    private ChoosePicturePopupWindow mChoosePicturePopupWindow;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_supply_user_info;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.avatar_container)
    public void changeAvatar() {
        mChoosePicturePopupWindow = new ChoosePicturePopupWindow(this);
        mChoosePicturePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to ImageUtils after the base handling.
        ImageUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // 10: photo taken with the camera, 11: photo picked from the album; a cancelled pick
        // leaves path empty.
        if (requestCode == ImageUtils.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            path = ImageUtils.getTakePhotoPath(this);
        } else if (requestCode == ImageUtils.REQUEST_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            path = ImageUtils.getPhotoPath(this, data);
        }
        if (!TextUtils.isEmpty(path)) {
            // decodeFile loads the full image with no scaling and yields null if the file cannot
            // be decoded.
            mAvatarCIV.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses an open chooser; the next one leaves the screen.
        if (mChoosePicturePopupWindow != null && mChoosePicturePopupWindow.isShowing()) {
            mChoosePicturePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
