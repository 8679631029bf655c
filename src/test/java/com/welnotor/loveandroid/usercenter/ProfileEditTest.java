/*
 * The tests drive UserInfoActivity through its ARouter route and check results both in local
 * storage through UserUtils and in the server user record read with UsercenterTabTest.user. The
 * avatar test plays each outside step by hand, in order. It answers the gallery request with a
 * temporary JPEG, runs the real CropImageActivity on the crop intent, and feeds the crop result
 * back to the profile page. The nickname test checks that an empty name is refused before it saves
 * a new one.
 */
package com.welnotor.loveandroid.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.http.NetworkApi;
import com.welnotor.loveandroid.module.usercenter.view.EditUsernameActivity;
import com.welnotor.loveandroid.module.usercenter.view.UserInfoActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen: a new avatar (gallery pick, real crop, Qiniu upload to the stand-in, profile
 * update) and a new nickname, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndSavedInTheProfile() throws Exception {
        UserUtils.writeUserToken("token-dave");
        AppUser dave = new AppUser();
        dave.setNickName("Dave");
        // The stored user has only a nickname, so the avatar starts out null and the later wait on
        // getAvatar ends only after the upload is saved.
        UserUtils.writeAppUser(dave);
        ARouter.getInstance().build("/sayxs/UserInfoActivity").withString("USER_NAME", "Dave").navigation();
        UserInfoActivity info = Host.next();

        // Opens the avatar menu as a PopupWindow. Its choose-photo item starts the gallery pick
        // for a result.
        info.findViewById(R.id.rl_change_avatar).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The gallery pick must use request code 11.
        assertEquals(11, pick.requestCode);

        // The gallery app's part: it answers with the picture it was asked for.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        // A 400x300 RGB image, all black because the pixels are zero, written as JPEG so the
        // cropper has a real picture to decode.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // receiveResult delivers the answer to the page for the pick intent, and the page then
        // starts the crop request checked next.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        // Built from the exact intent the page started, so the cropper gets the source and output
        // the page chose.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop frame is made on a worker thread; "done" does nothing until it exists.
        Field cropView = CropImageActivity.class.getDeclaredField("cropView");
        cropView.setAccessible(true);
        // Reads the private cropView field on each loop. setAccessible was called, but the lambda
        // must still handle the checked IllegalAccessException.
        Host.idleUntil(() -> {
            try {
                return cropView.get(cropper) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        Host.idleUntil(cropper::isFinishing);
        // The cropper's result code and data are copied back to the page by hand, as the system
        // would do when the cropper finishes.
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The uploaded file's URL must start with the API base URL plus files/. The same URL must
        // appear locally and in the avatar field of server user 4.
        String prefix = NetworkApi.getBaseUrl() + "files/";
        Host.idleUntil(() -> UserUtils.readAppUser().getAvatar() != null);
        String avatar = UserUtils.readAppUser().getAvatar();
        assertTrue(avatar, avatar.startsWith(prefix));
        assertEquals(avatar, UsercenterTabTest.user(4).get("avatar").getAsString());
        // the nickname stays for its editor
        info.findViewById(R.id.wtv_change_user_name).performClick();
        assertEquals("Dave", ((EditText) Host.<EditUsernameActivity>next().findViewById(R.id.et_user_name)).getText().toString());
        // Opening the URL checks that the uploaded file can be fetched and is not empty.
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void newNicknameIsStoredOnTheServerAndAnEmptyOneIsRefused() {
        // The current name is read from server user 3, and it is read again after each save
        // attempt.
        String name = UsercenterTabTest.user(3).get("nick_name").getAsString();
        UserUtils.writeUserToken("token-carol");
        ARouter.getInstance().build("/sayxs/UserInfoActivity").withString("USER_NAME", name).navigation();
        UserInfoActivity info = Host.next();
        info.findViewById(R.id.wtv_change_user_name).performClick();
        EditUsernameActivity edit = Host.next();
        EditText field = edit.findViewById(R.id.et_user_name);
        assertEquals(name, field.getText().toString());

        // Clearing the field and saving must raise the toast, keep the page open and leave the
        // server name unchanged.
        edit.findViewById(R.id.iv_clear).performClick();
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(name, UsercenterTabTest.user(3).get("nick_name").getAsString());

        // Appends - and nanoTime modulo 1000 to the old name. For example, a nanoTime ending in
        // 427 gives name-427.
        String newName = name + "-" + System.nanoTime() % 1000;
        field.setText(newName);
        edit.findViewById(R.id.tv_right).performClick();
        // The test waits for the edit page to finish before it checks the server, local storage
        // and the profile page's texts.
        Host.idleUntil(edit::isFinishing);
        assertEquals(newName, UsercenterTabTest.user(3).get("nick_name").getAsString());
        assertEquals(newName, UserUtils.readAppUser().getNickName());
        assertTrue(Host.texts(info.getWindow().getDecorView()).contains(newName));
    }
}
