// Stands in for the offline-package SDK's update answer (com.didichuxing.pkg.download.pojo): a
// package entry, known by its key.
package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean {

    public static class PkgsBean implements Parcelable {
        public String key;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
