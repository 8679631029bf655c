/*
 * Changes the user's avatar or nickname on the server and then mirrors the change into the locally
 * stored user. An avatar takes two requests in order: the file upload returns a URL, and only then
 * is that URL posted as the avatar. A nickname is posted directly. Both paths end in
 * showUpdateSuccessView or showErrorView.
 */
package com.welnotor.loveandroid.module.usercenter.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.module.usercenter.contract.UpdateUserInfoContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateUserInfoPresenter
        extends BasePresenter<UpdateUserInfoContract.View, BaseModel>
        implements UpdateUserInfoContract.Presenter {

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * Uploads the file to the cloud storage, then saves its public URL as the avatar.
     */
    @Override
    public void uploadImage(String localFilePath) {
        mModel.uploadFile(localFilePath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // The URL returned by the upload becomes the avatar value. A failed upload never
                // reaches the profile update.
                updateUserInfo("avatar", url);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }

    @Override
    public void updateNickname(String nickname) {
        updateUserInfo("nickname", nickname);
    }

    private void updateUserInfo(final String key, final String value) {
        String url = "/api/v1/user/update";
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("api_token", UserUtils.readUserToken());
        // Each request sends exactly one profile field, for example api_token followed by
        // nickname=value; the LinkedHashMap keeps the token first.
        requestParams.put(key, value);

        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The stored user is written first: the views read the new values from it.
                AppUser user = UserUtils.readAppUser();
                // The only keys passed in here are avatar and nickname, so any key other than
                // avatar is handled as the nickname.
                if ("avatar".equals(key)) {
                    user.setAvatar(value);
                } else {
                    user.setNickName(value);
                }
                UserUtils.writeAppUser(user);
                mView.showUpdateSuccessView();
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
