package address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

/**
 * 输入框监听器
 */
public interface PoiInputListener {
    /**
     * 文本输入改变回调
     *
     * @param text 输入框内容
     */
    public void onTextChanged(int from, String text);

    /**
     * 焦点改变回调
     *
     * @param onFocus 输入框获得焦点
     */
    public void onFocusChanged(boolean onFocus, EditText scrollView);

    /**
     * 地址被选择回调
     *
     * @param poiBean poi实体
     */
    public void onPoiSelected(int from, PoiSelectParam poiBean, String name);

    /**
     * 清空输入按钮被点击
     */
    public void onReset();

    /**
     * 返回键点击
     */
    public void onBack();
}
