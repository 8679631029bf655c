/*
 * Starts camera capture or gallery picking and turns the results into files in the app cache.
 * takePhoto first requests the camera permission when it is missing, and the host must pass the
 * permission result to onRequestPermissionsResult, which retries. After the activity result,
 * getTakePhotoPath or getPhotoPath gives the file path, and saveTempAvatarImage writes a
 * downscaled JPEG.
 */
package com.welnotor.loveandroid.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册选图及头像图片处理. 拍照的结果回到请求码10, 相册的结果回到请求码11.
 */
public class ImageUtils {

    /**
     * The permission request uses this code too, which lets onRequestPermissionsResult recognise
     * the camera request.
     */
    public static final int REQUEST_TAKE_PHOTO = 10;

    public static final int REQUEST_CHOOSE_PHOTO = 11;

    private static final String TAKE_PHOTO_NAME = "temp_take_photo.jpg";

    private static final String CHOOSE_PHOTO_NAME = "temp_choose_photo.jpg";

    /**
     * 拍照, 没有相机权限时先申请, 授权后由onRequestPermissionsResult继续
     */
    public static void takePhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
            return;
        }
        // The file name is fixed, so each capture overwrites the previous one.
        File file = new File(getSuanaiCacheDir(activity), TAKE_PHOTO_NAME);
        // 删除上一次的照片, 取消拍照时getTakePhotoPath返回null
        file.delete();
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile fails.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选图
     */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, is ignored.
        if (requestCode == REQUEST_TAKE_PHOTO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity);
        }
    }

    /**
     * 拍照得到的图片路径, 没有照片时为null
     */
    public static String getTakePhotoPath(Activity activity) {
        File file = new File(getSuanaiCacheDir(activity), TAKE_PHOTO_NAME);
        // A missing file has length 0, so a cancelled capture and an empty file both yield null.
        return file.length() > 0 ? file.getPath() : null;
    }

    /**
     * 相册选中的图片复制到缓存目录后的路径, 未选图或读取失败时为null
     */
    public static String getPhotoPath(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        // The picked content is copied because a content URI may not map to a file path; each pick
        // overwrites the same cache file.
        File file = new File(getSuanaiCacheDir(activity), CHOOSE_PHOTO_NAME);
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, and returns 0 only for a zero-length buffer, which
            // cannot happen here.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getSuanaiCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * 按最长边不超过maxSize缩放后以JPEG保存
     */
    public static void saveTempAvatarImage(Bitmap bitmap, String path, float maxSize, int quality) {
        if (bitmap == null) {
            return;
        }
        // scale never exceeds 1, so small images keep their size. Example: 2000x1000 with maxSize
        // 500 gives 0.25 and a 500x250 result.
        float scale = Math.min(1f, maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, ...) keeps each side at least one pixel, since createScaledBitmap rejects a
        // zero size.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (OutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
