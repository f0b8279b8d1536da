/*
 * Assembles a ping command line by putting count, packet size and wait time options after the base
 * text, with the host last. PingBuilder gathers these values through chained setters, and build
 * copies them and the enabled flag onto a new command. buildCommand requires a host and throws if
 * it is missing.
 */
package app.evrovia;

import android.content.Context;
import android.text.TextUtils;

public class PingCommand extends NetCommandBase {
    /**
     * 要测试的IP地址或域名
     */
    public String host;

    /**
     * 发送ICMP数据包个数
     */
    public int count;

    /**
     * 每个ICMP数据包的大小
     */
    public int packetSize;
    /**
     * ping包发出去后，等待接收对方 echo 消息的超时时间。
     */
     public int waitTime;


    /**
     * 网络诊断 ping 命令
     *
     * @see PingBuilder
     */
    public PingCommand(Context context) {
        super(context);
    }

    @Override
    public String getCommandName() {
        return "ping";
    }

    @Override
    public String buildCommand() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case throws
        // before any text is built.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host must not be null");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(baseCommand());
        // Each option is added only when its value is positive, so zero or a negative value leaves
        // it out. For example, count 4, packetSize 0 and waitTime 2 give the base text plus " -c 4
        // -W 2", followed by the host.
        if (count > 0) {
            builder.append(" ").append("-c ").append(count);
        }
        if (packetSize > 0) {
            builder.append(" ").append("-s ").append(packetSize);
        }

        if (waitTime > 0) {
            builder.append(" ").append("-W ").append(waitTime);
        }

        // The host always comes after every option.
        builder.append(" ").append(host);
        return builder.toString();
    }

    public static class PingBuilder {

        public String host;

        public int count;

        public int waitTime;
        public boolean enabled;
        public int packetSize;

        public PingBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public PingBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public PingBuilder setWaitTime(int waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public PingCommand build(Context context) {
            PingCommand pingCommand = new PingCommand(context);
            // enabled is copied as well, so a builder whose setEnabled was never called produces a
            // command with enabled set to false.
            pingCommand.enabled = this.enabled;
            pingCommand.host = this.host;
            pingCommand.count = this.count;
            pingCommand.packetSize = this.packetSize;
            pingCommand.waitTime = this.waitTime;
            return pingCommand;
        }

        public PingBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PingBuilder setPacketSize(int packetSize) {
            this.packetSize = packetSize;
            return this;
        }
    }
}
