// Stands in for the offline-package SDK's OfflinePkgMgr (com.didichuxing.pkg.download): serves the
// files of offline packages, which sit unpacked under <files dir>/offline_pkg/<host>/<path>, placed
// there by code or a test; nothing is downloaded.
package com.didichuxing.pkg.download;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class OfflinePkgMgr {

    private static final OfflinePkgMgr INSTANCE = new OfflinePkgMgr();

    private volatile File root;

    public static OfflinePkgMgr getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        root = new File(context.getFilesDir(), "offline_pkg");
    }

    /** The package file for url (scheme, host and path), or null when no package holds it. */
    public InputStream getPkgOffline(String url) {
        Uri uri = Uri.parse(url);
        if (root == null || uri.getHost() == null || uri.getPath() == null) {
            return null;
        }
        File file = new File(new File(root, uri.getHost()), uri.getPath());
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
