/*
 * Shows and edits the current user's avatar and nickname. An avatar change runs a camera or album
 * pick, then a square crop into a cache file, then a scaled copy that the presenter uploads. On
 * success the stored user is read again, broadcast as an update event, and its avatar is loaded
 * with Glide. A name change opens the username editor, and this screen receives the editor's
 * update event because it stays registered on the default EventBus from initView until onDestroy.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.soundcloud.android.crop.Crop;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.event.UpdateUserInfoEvent;
import com.welnotor.loveandroid.module.usercenter.contract.UpdateUserInfoContract;
import com.welnotor.loveandroid.module.usercenter.presenter.UpdateUserInfoPresenter;
import com.welnotor.loveandroid.util.ImageUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.popupwindow.ChoosePicturePopupWindow;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/UserInfoActivity")
public class UserInfoActivity extends BaseActivity implements UpdateUserInfoContract.View {

    @BindView(R.id.civ_avatar)
    CircleImageView mAvatarCIV;

    @BindView(R.id.wtv_change_user_name)
    WidgetTextView mChangeUserNameWTV;

    private ChoosePicturePopupWindow mChoosePicturePopupWindow;
    private String mAvatar;
    /**
     * Starts as the "USER_NAME" extra, which is null when absent, and is replaced by each update
     * event received.
     */
    private String mUsername;
    private UpdateUserInfoContract.Presenter mPresenter;

    /**
     * Handles events from the name editor and also the event this screen posts in
     * showUpdateSuccessView, since it is registered; in both cases mUsername and the label take
     * the event's username.
     */
    @Subscribe
    public void onUpdateUserNameEvent(UpdateUserInfoEvent event) {
        mUsername = event.getUsername();
        mChangeUserNameWTV.setText(mUsername);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mAvatar = bundle.getString("AVATAR", "");
                mUsername = bundle.getString("USER_NAME");
            }
        }
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.user_info));
        showAvatarImage(mAvatar);
        mChangeUserNameWTV.setText(mUsername);
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mPresenter = new UpdateUserInfoPresenter(this, new BaseModel());
    }

    @OnClick(R.id.rl_change_avatar)
    public void changeAvatar() {
        mChoosePicturePopupWindow = new ChoosePicturePopupWindow(this);
        mChoosePicturePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.wtv_change_user_name)
    public void changeUserName() {
        Bundle bundle = new Bundle();
        // Passes the current name so the editor opens with it filled in.
        bundle.putString("USER_NAME", mUsername);
        goNextActivity("/sayxs/EditUsernameActivity", bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // 10: photo taken with the camera, 11: photo picked from the album; a cancelled pick
        // does nothing.
        if (requestCode == ImageUtils.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            path = ImageUtils.getTakePhotoPath(this);
            doCrop(path);
        } else if (requestCode == ImageUtils.REQUEST_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            path = ImageUtils.getPhotoPath(this, data);
            doCrop(path);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Crop results reach handleCrop whatever the result code, while the two photo branches
            // require RESULT_OK.
            handleCrop(resultCode, data);
        }

    }

    /**
     * Starts a square crop from the picked file into temp_crop_avatar.jpg in the directory from
     * ImageUtils.getSuanaiCacheDir. The result returns through onActivityResult with
     * Crop.REQUEST_CROP. An empty path starts nothing. Every crop reuses the same destination name
     * and overwrites the previous file.
     */
    private void doCrop(String path) {
        if (!TextUtils.isEmpty(path)) {
            // crop the picked photo into a temp file in the cache dir
            File file = new File(ImageUtils.getSuanaiCacheDir(this), "temp_crop_avatar.jpg");
            File orginFile = new File(path);
            Uri destination = Uri.fromFile(file);
            Uri source = Uri.fromFile(orginFile);
            Crop.of(source, destination).asSquare().start(this);
        }
    }

    /**
     * Acts only on RESULT_OK and Crop.RESULT_ERROR, so a cancelled crop leaves the avatar
     * unchanged.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            handlePicResult(Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, getString(R.string.not_support_type), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the cropped file, writes a scaled copy as temp_scale_avatar.jpg with the fixed
     * arguments 150.0F and 90, and uploads that copy; a null Uri does nothing.
     */
    public void handlePicResult(Uri uri) {
        if (uri != null) {
            Bitmap bm = BitmapFactory.decodeFile(uri.getPath());
            String path = ImageUtils.getSuanaiCacheDir(this) + "/temp_scale_avatar.jpg";
            ImageUtils.saveTempAvatarImage(bm, path, 150.0F, 90);
            mPresenter.uploadImage(path);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an open chooser popup before leaving the screen.
        if (mChoosePicturePopupWindow != null && mChoosePicturePopupWindow.isShowing()) {
            mChoosePicturePopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUpdateSuccessView() {
        // Takes the avatar and name from the stored user rather than from local fields, so the
        // event and the image follow the record as stored after the update; a null user skips
        // both.
        AppUser user = UserUtils.readAppUser();
        if (user != null) {
            String avatar = user.getAvatar();
            UpdateUserInfoEvent event = new UpdateUserInfoEvent();
            event.setAvatar(avatar);
            event.setUsername(user.getNickName());
            // Posting also reaches this activity's own subscriber, which updates the name label.
            EventBus.getDefault().post(event);
            showAvatarImage(avatar);
        }
    }

    private void showAvatarImage(String path) {
        // Loads into a custom target, so onResourceReady sets the drawable on mAvatarCIV by hand,
        // and failures are only logged. A null or empty path, such as the "AVATAR" default, is
        // passed to Glide unchanged.
        Glide.with(this)
                .load(path)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mAvatarCIV.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
