/*
 * Runs a ping command for a host through PingUtil, times the whole run, and turns the text output
 * into a PingResult. The result holds rounded min/avg/max/mdev round-trip times, the loss
 * percentage and the address that replied. Full parsing is tried only when the output has a reply
 * line for sequence 1. Otherwise, or when parsing fails, the result carries code 1 for empty
 * output and code 2 for any other output. The total elapsed time is always set.
 */
package com.zalrerex.cloudlive.newclassiclive.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrerex.cloudlive.newclassiclive.live.bean.PingResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingTask {

    /**
     * Uses lookbehind and lookahead to match the text between "from " and the first reply's
     * sequence and TTL fields; it serves only as a test that a reply came back.
     */
    private static final String MATCH_PING_IP = "(?<=from ).*(?=: icmp_seq=1 ttl=)";

    private int mSendCount = 4;
    private int mTimeout = 10;

    public PingTask(int sendCount, int timeout) {
        mSendCount = sendCount;
        mTimeout = timeout;
    }

    public PingResult exec(String host) {
        // uptimeMillis is a monotonic clock, so changes to the wall clock do not distort
        // totalTime.
        long startTime = SystemClock.uptimeMillis();
        String cmd = PingUtil.createSimplePingCommand(mSendCount, mTimeout, host);
        String output = PingUtil.ping(cmd);
        int totalTime = (int) (SystemClock.uptimeMillis() - startTime);
        PingResult pingResult = null;
        Pattern patternIP = Pattern.compile(MATCH_PING_IP);
        Matcher matcherIP = patternIP.matcher(output);
        if (matcherIP.find()) {
            pingResult = parsePingResult(output);
        }
        if (pingResult == null) {
            pingResult = new PingResult();

            if (output.length() == 0) {
                pingResult.setCode(1);
            } else {
                pingResult.setCode(2);
            }
        }
        pingResult.setTotalTime(totalTime);
        return pingResult;
    }

    private PingResult parsePingResult(String output) {
        if (TextUtils.isEmpty(output)) {
            return null;
        }
        try {
            // Adds 19 to skip the marker plus " = ". For "min/avg/max/mdev = 10.1/12.5/15.0/2.1
            // ms" this leaves "10.1/12.5/15.0/2.1" once " ms" and newlines are removed.
            int timeIndex = output.indexOf("min/avg/max/mdev") + 19;

            String msg = output.substring(timeIndex).replace(" ms", "").replace("\n", "");
            if (msg.contains(",")) { // 截断逗号之后的内容
                msg = msg.substring(0, msg.indexOf(","));
            }
            String[] split = msg.split("/");
            // Each value is rounded to the nearest millisecond, so 12.5 becomes 13. A summary that
            // is too short or malformed throws, and the catch below returns null.
            int minRTT = Math.round(Float.valueOf(split[0]));
            int avgRTT = Math.round(Float.valueOf(split[1]));
            int maxRTT = Math.round(Float.valueOf(split[2]));
            int mDev = Math.round(Float.valueOf(split[3]));

            // This is -1 when the loss text cannot be found or parsed.
            float packetLoss = getPacketLossFloat(output);

            String ip = getIP(output);

            PingResult pingResult = new PingResult();
            pingResult.setResult(ip, packetLoss, minRTT, avgRTT, maxRTT, mDev);
            return pingResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getIP(String ping) {
        if (ping != null) {
            try {
                // Adding 5 skips "from ". Subtracting 2 from the "icmp_seq" index then drops the
                // ": " before it, so "from X: icmp_seq" yields "X".
                int index = ping.indexOf("from") + 5;
                String substring = ping.substring(index);
                return substring.substring(0, substring.indexOf("icmp_seq") - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public float getPacketLossFloat(String ping) {
        String packetLoss = getPacketLoss(ping);
        if (packetLoss != null) {
            try {
                return Float.valueOf(packetLoss.replace("%", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    private String getPacketLoss(String ping) {
        if (ping != null) {
            try {
                // For "4 packets transmitted, 3 received, 25% packet loss", skipping the 9
                // characters of "received," leaves " 25% ". Float.valueOf trims the spaces once
                // "%" is removed, giving 25.0.
                String substring = ping.substring(ping.indexOf("received,"));
                int index = 9;// "received,"的长度
                int index1 = substring.indexOf("packet");
                return substring.substring(index, index1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
