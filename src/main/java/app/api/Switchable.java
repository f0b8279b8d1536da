package app.api;

/**
 * 抽象可启用接口，具有启用功能的实现
 */
public interface Switchable {
    /**
     * 返回是否启用状态
     * @return boolean
     */
    boolean isEnabled();
}
