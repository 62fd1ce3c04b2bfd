package com.bradero.streaming.rtsp.packet;

/**
 * Shared view of an RTP or RTCP packet.
 */
public interface StreamingPacket {

    /**
     * @return true if there's an marker, false otherwise.
     */
    boolean isMarker();

    /**
     * @return Sequence Number.
     */
    int getSequenceNumber();

    /**
     * @return Timestamp.
     */
    int getTimestamp();

    /**
     * @return SSRC ID.
     */
    int getSsrc();

    /**
     * @return payload type
     */
    int getPayloadType();

    void setData(byte[] data);

    byte[] getData();

    /**
     * This enumeration indicates the type of packet.
     */
    enum Packet {
        /**
         * Chooses which session keys SessionManager.getSessionKeys derives: RTP keys for RTP, RTCP
         * keys for anything else.
         */
        RTP,    RTCP
    }

}
