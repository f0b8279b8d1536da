/*
 * The list is read and replaced as a whole, with no access to single items.
 */
package model;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

/**
 * The share panel's items.
 */
public interface ShareModel {
    List<OneKeyShareInfo> getShareList();

    void setShareList(List<OneKeyShareInfo> list);
}
