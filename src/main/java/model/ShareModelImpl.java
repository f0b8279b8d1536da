/*
 * Keeps the list it was given rather than a copy, so later changes to that list show through; the
 * public field can also be set without the setter.
 */
package model;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

public class ShareModelImpl implements ShareModel {

    public List<OneKeyShareInfo> shareList;

    @Override
    public List<OneKeyShareInfo> getShareList() {
        return shareList;
    }

    @Override
    public void setShareList(List<OneKeyShareInfo> list) {
        shareList = list;
    }
}
