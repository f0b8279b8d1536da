/*
 * Contract for showing, reading, replacing and removing OneKeyShareInfo entries, cancelling, and
 * registering a ShareContract listener; SharePresenter implements it.
 */
package share;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

import contract.ShareContract;

public interface SharePanel extends ShareBase {

    public void showShareList(List<OneKeyShareInfo> list);

    public void onCancel();

    public void setListener(ShareContract shareCallback);

    public void removeShare(OneKeyShareInfo info);

    public List<OneKeyShareInfo> getShareList();

    public void setShareList(List<OneKeyShareInfo> data);
}
