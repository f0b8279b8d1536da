package app.telemetry;

import java.util.Random;

/**
 * SampleGate - 按比例采样工具
 * sample 取值 0~1000，1000=全量，0=关闭，
 * 中间值按 0~999 随机数与 sample 比较，sample 越大采样率越高。
 */
public class SampleGate {

    /** 随机数生成器 */
    public static final Random RANDOM = new Random();

    /** sample >= 1000 全量采集，<= 0 不采集，否则按 sample/1000 的概率采集 */
    public static boolean isSampled(int sample) {
        if (sample >= 1000) {
            return true;
        }
        if (sample <= 0) {
            return false;
        }
        // r is uniform in 0..999. For example, sample 250 is accepted for r 0..249, which is 25%.
        int r = RANDOM.nextInt(1000);
        return r < sample;
    }
}
