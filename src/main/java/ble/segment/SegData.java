/*
 * Holds one segment of a split message: the five header values plus its payload bytes.
 * SegmentCodec.mergeSegments builds one per incoming packet, and addSegment groups them by msgId
 * and sorts a complete group with compareTo so the payloads join in segIndex order.
 */
package ble.segment;

import java.util.Arrays;

public class SegData implements Comparable<SegData>{

     public int version;
     public int msgId;
     public int segCount;
     public int segIndex;
     /**
      * Payload length as declared in the header; addSegment drops the whole message when it
      * differs from segData.length.
      */
     public int segDataSize;
     /**
      * Kept by reference: the constructor and setSegData store the caller's array as given.
      */
     public byte[] segData;

    public SegData(int version, int msgId, int segCount, int segIndex, int segDataSize, byte[] segData) {
        this.version = version;
        this.msgId = msgId;
        this.segCount = segCount;
        this.segIndex = segIndex;
        this.segDataSize = segDataSize;
        this.segData = segData;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte[] getSegData() {
        return segData;
    }

    public void setSegDataSize(int segDataSize) {
        this.segDataSize = segDataSize;
    }

    public int getSegDataSize() {
        return segDataSize;
    }

    public void setSegIndex(int segIndex) {
        this.segIndex = segIndex;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public void setSegData(byte[] segData) {
        this.segData = segData;
    }

    public int getSegIndex() {
        return segIndex;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int compareTo(SegData o) {
        int index1=this.segIndex;
        int index2=o.getSegIndex();
        if (index1<index2){
            return -1;
        }else if(index1==index2){
            return 0;
        }else {
            return 1;
        }
    }

    public int getSegCount() {
        return segCount;
    }

    @Override
    public String toString() {
        return "SegData{" +
                "version=" + version +
                ", msgId=" + msgId +
                ", segCount=" + segCount +
                ", segIndex=" + segIndex +
                ", segDataSize=" + segDataSize +
                ", segData=" + Arrays.toString(segData) +
                '}';
    }
}
