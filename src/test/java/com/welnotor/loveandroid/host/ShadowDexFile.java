package com.welnotor.loveandroid.host;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no dex files: ARouter lists the APK's dex entries to find its generated route
 * classes, so this shadow of dalvik.system.DexFile lists the class names found in the class-path
 * folders that hold the route package instead.
 */
@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static Object loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return Class.forName("dalvik.system.DexFile").getConstructor(String.class).newInstance(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            if ("file".equals(url.getProtocol())) {
                for (File file : new File(url.toURI()).listFiles()) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        names.add((ROUTES + "/" + name.substring(0, name.length() - 6)).replace('/', '.'));
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
