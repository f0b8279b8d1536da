package app.api;

/**
 * 抽象出的可命名接口
 */
public interface Identified {
    /**
     * 返回名字
     * @return 名字
     */
    String getName();
}
