/*
 * Splits an outgoing byte array into segments of a five-byte header plus up to 15 payload bytes,
 * and rebuilds incoming segments into whole messages. splitData appends a one-byte checksum and
 * stamps all segments of a call with the shared sequence id. mergeSegments parses one packet's
 * header and passes it to addSegment, which collects partial messages in the static cache by
 * msgId, joins them when complete, evicts stale ids and verifies the checksum.
 */
package ble.segment;

import bytes.ByteArrays;
import bytes.ByteConverter;

import bt.log.BtLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SegmentCodec {
  /**
   * With segCount kept below MAX_SEG_COUNT, a message holds at most 255 × 15 = 3825 bytes,
   * checksum included.
   */
  public static final int MAX_SEG_PAYLOAD = 15; //每段的最大有用数据大小
  public static final int HEADER_SIZE = 5; //segment头部：版本、消息号、段数、段序号、负载长度各1字节
  public static final int MAX_SEG_COUNT = 256; //段数、消息号须小于256（一字节）
  public static final int BYTE_RANGE = 256; //消息号取值范围
  public static final int CACHE_WINDOW = 10; //缓存中最早消息与当前消息号相差达到此值时移除
  public static final int PROTOCOL_VERSION = 1; //版本信息
  public static final int CHECKSUM_MOD = 256; //校验和取模

  /**
   * Insertion-ordered, so the first entry is the oldest msgId still waiting; shared by every
   * caller.
   */
  public static LinkedHashMap<Integer, List<SegData>> cache = new LinkedHashMap<>();

  /**
   * Id for the next splitData call, reset to 0 on reaching 256, so ids run 0 to 255.
   */
  public static int sequence = 0;

  /**
   * 合包
   */
  public synchronized static byte[] mergeSegments(byte[] data) {
    if (data == null) {
      return null;
    }

    long start = System.currentTimeMillis();

    byte[] headerDatas = ByteArrays.slice(data, 0, HEADER_SIZE);
    if (headerDatas == null || headerDatas.length < HEADER_SIZE) {
      return null;
    }
    int version = ByteConverter.toUnsigned(headerDatas[0]);
    int msgId = ByteConverter.toUnsigned(headerDatas[1]);
    int segCount = ByteConverter.toUnsigned(headerDatas[2]);
    int segIndex = ByteConverter.toUnsigned(headerDatas[3]);
    int segDataSize = ByteConverter.toUnsigned(headerDatas[4]);

    // Payload length is checked against segDataSize only once the message completes.
    byte[] content = ByteArrays.slice(data, HEADER_SIZE,data.length - HEADER_SIZE);

    byte[] result = addSegment(new SegData(version, msgId, segCount, segIndex, segDataSize,content));

    BtLogger.logInfo("[Merge] cost:" + (System.currentTimeMillis() - start));
    return result;
  }

  /**
   * 将收到的段存入缓存，集齐后按段序号排序拼接并校验
   * @param segData
   */
  public static byte[] addSegment(SegData segData) {
    BtLogger.logInfo("[Merge] seg msg:" + segData.getMsgId()
        + "; seg index:" + segData.getSegIndex()
        + "; seg count:" + segData.getSegCount());

    // A count of 3 accepts indexes 0, 1 and 2; a count of 0 rejects every segment.
    if (segData.getSegCount() <= 0 || segData.getSegIndex() < 0
        || segData.getSegIndex() >= segData.getSegCount()) {
      BtLogger.logInfo("[Merge] invalid data, seg index out of range");
      return null;
    }

    List<SegData> msgSortedCache = null;
    msgSortedCache = cache.get(segData.getMsgId());
    //段数与缓存中同消息号的段不一致时，丢弃旧缓存
    if (msgSortedCache != null && !msgSortedCache.isEmpty()
        && msgSortedCache.get(0).getSegCount() != segData.getSegCount()) {
      cache.remove(segData.getMsgId());
      msgSortedCache = null;
    }
    if (msgSortedCache == null) {
      msgSortedCache = new ArrayList<>();
      cache.put(segData.getMsgId(), msgSortedCache);
    }

    // A repeated index is ignored and the first copy is kept, so size() counts distinct indexes
    // and reaching segCount means every index is present.
    if (!containsSegIndex(msgSortedCache, segData.getSegIndex())) {
      msgSortedCache.add(segData);
    }
    byte[] bytes = null;
    if (segData.getSegCount() == msgSortedCache.size()) {
      Collections.sort(msgSortedCache);//从小到大排序

      //拼接byte数组
      List<byte[]> arrays = new ArrayList<>();
      for (SegData data : msgSortedCache) {
        if (data == null) {
          continue;
        }

        byte[] buffer = data.getSegData();
        if (buffer == null) {
          continue;
        }

        //异常数据过滤
        if (buffer.length != data.getSegDataSize()) {
          // One bad length drops the whole message and returns before the eviction step.
          cache.remove(segData.getMsgId());
          return null;
        }

        arrays.add(buffer);
      }

      bytes = ByteArrays.concat(arrays);
      cache.remove(segData.getMsgId());
    }

    //缓存中第一个Segment和当前收到Segment定位序号，从而判断是不是超过缓存窗口太长时间未收到，超过时移除缓存Segment
    Iterator<Map.Entry<Integer, List<SegData>>> entryIterator = cache.entrySet().iterator();
    if (entryIterator.hasNext()) {
      Map.Entry<Integer, List<SegData>> entry = entryIterator.next();
      Integer firstMsgId = entry.getKey();
      // First id 250 and current id 3 give 9, so the entry is kept; current id 4 gives 10, so it
      // is removed. At most one entry goes per call.
      if ((segData.getMsgId() + BYTE_RANGE - firstMsgId) % BYTE_RANGE >= CACHE_WINDOW) {
        BtLogger.logInfo(String
            .format("[Merge] remove first cache, current msgId:%s, first msgId:%s", segData.getMsgId(),
                firstMsgId));
        entryIterator.remove();
      }
    }

    //校验逻辑,除去校验和再取模和收到的校验和比较
    if (bytes != null && bytes.length > 1) {
      // Bytes are summed as signed values, as in splitData: 100, 100, 100 sum to 300, and 300 %
      // 256 = 44.
      int sum = 0;
      for (int i = 0; i < bytes.length - 1; i++) {
        sum += bytes[i];
      }
      int calculateSum = Math.abs(sum) % CHECKSUM_MOD;
      int givenSum = ByteConverter.toUnsigned(bytes[bytes.length - 1]);
      BtLogger.logInfo(String
          .format("[Merge] calculate sum:%s, check sum:%s", calculateSum, givenSum));
      if (calculateSum != givenSum) {
        BtLogger.logInfo("[Merge] invalid data, check sum is incorrect");
        return null;
      }
    }

    // A joined array still ends with its checksum byte; null means incomplete, malformed or a
    // checksum failure.
    return bytes;
  }

  private static boolean containsSegIndex(List<SegData> segments, int segIndex) {
    for (SegData cached : segments) {
      if (cached != null && cached.getSegIndex() == segIndex) {
        return true;
      }
    }
    return false;
  }

  /**
   * 分包
   */
  public synchronized static List<byte[]> splitData(byte[] data) {
    long start = System.currentTimeMillis();
    List<byte[]> splitData = null;
    // Null or empty input gives an empty list and leaves sequence unchanged.
    if (data != null && data.length != 0) {
      if (sequence >= MAX_SEG_COUNT) {
        sequence = 0;
      }

      int checkSum = 0;
      for (byte datum : data) {
        checkSum += datum;
      }
      BtLogger.logInfo("[Split] check sum:" + Math.abs(checkSum) % BYTE_RANGE);
      // The checksum byte joins the data before splitting, so it lands in the last segment and
      // counts toward segCount.
      data = ByteArrays.concat(data,
              new byte[]{ByteConverter.toBytes(Math.abs(checkSum) % BYTE_RANGE)[3]});
      int left = data.length % MAX_SEG_PAYLOAD;
      // Ceiling division: 20 bytes plus the checksum make 21, and 21 / 15 is 1 with 6 left, so
      // segCount is 2.
      int segCount = data.length / MAX_SEG_PAYLOAD + (left > 0 ? 1 : 0);
      if (segCount >= MAX_SEG_COUNT) {
        throw new IllegalArgumentException("Data size too large");
      }

      splitData = new ArrayList<>();
      for (int segIndex = 0; segIndex < segCount; segIndex++) {
        byte[] header = new byte[HEADER_SIZE];

        header[0] = ByteConverter.toBytes(PROTOCOL_VERSION)[3];
        header[1] = ByteConverter.toBytes(sequence)[3];
        header[2] = ByteConverter.toBytes(segCount)[3];
        header[3] = ByteConverter.toBytes(segIndex)[3];
        // Segment i starts at offset i × 15; its header length byte comes from whatever slice
        // returns.
        byte[] segData = ByteArrays.slice(data, segIndex * MAX_SEG_PAYLOAD,MAX_SEG_PAYLOAD);

        //size*1 bytes:有效负载的长度
        header[HEADER_SIZE - 1] = ByteConverter.toBytes(segData.length)[3];
        List<byte[]> byteList = new ArrayList<>();
        byteList.add(header);
        byteList.add(segData);
        byte[] concat = ByteArrays.concat(byteList);
        if (concat==null){
          // This exit skips sequence++, so the next call reuses the same id.
          return null;
        }
        splitData.add(concat);
      }
      sequence++;
      BtLogger.logInfo("[Split] cost:" + (System.currentTimeMillis() - start));
    } else {
      splitData = new ArrayList<byte[]>();
    }

    return splitData;
  }
}
