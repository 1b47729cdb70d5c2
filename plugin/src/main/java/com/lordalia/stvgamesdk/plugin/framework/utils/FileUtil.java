/*
 * Opens the system installer view for an apk file, passed as a file URI, through Launcher's
 * activity. The new-task flag starts that view in its own task.
 */
package com.lordalia.stvgamesdk.plugin.framework.utils;

import android.content.Intent;
import android.net.Uri;

import com.lordalia.stvgamesdk.plugin.Launcher;

import java.io.File;

public class FileUtil {

    /** Hands the apk at path to the package installer. */
    public static void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Launcher.activity.startActivity(intent);
    }
}
