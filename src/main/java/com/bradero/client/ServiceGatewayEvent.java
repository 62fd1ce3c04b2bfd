/*
 * One event from a service gateway: its topic, filter, sequence number and keyed content.
 */
package com.bradero.client;

public interface ServiceGatewayEvent {

    public String getServiceGatewayId();

    public String getTopic();

    public String getFilter();

    public long getSequenceNumber();

    public String getContentAsString(String key);

    public Object getContent(String key);
}
