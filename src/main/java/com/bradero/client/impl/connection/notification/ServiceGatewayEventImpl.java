package com.bradero.client.impl.connection.notification;

import com.bradero.client.ServiceGatewayEvent;
import com.bradero.client.utils.StringUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple event implementation class. This represents a certain event coming from one specific source.
 */
public class ServiceGatewayEventImpl implements ServiceGatewayEvent {

	/**
	 * The property name of the sequence number.
	 */
	private static final String SEQUENCE_NR = "com.bradero.services.remote.event.sequence.number";

	private static final Logger LOGGER = LoggerFactory.getLogger(ServiceGatewayEventImpl.class);
	private final String gwId;
	private final String topic;
	private final String filter;
	private final Map<String, Object> content;
	private long seqNr;

	/**
	 * Constructor.
	 * 
	 * @param gatewayId
	 *            The id of the server gateway which corresponds to the source of this event.
	 * @param topic
	 *            The event topic.
	 * @param filter
	 *            Event filter
	 * @param content
	 *            The event content.
	 * @throws IllegalArgumentException
	 *             If the gateway id or topic is blank or the content is null.
	 */
	public ServiceGatewayEventImpl(String gatewayId, String topic, String filter, Map<String, Object> content) {
		// filter may be null; gatewayId, topic and content may not.
		if (StringUtils.isBlank(gatewayId) || StringUtils.isBlank(topic) || content == null) {
			throw new IllegalArgumentException("Argmuents must not be null or empty!");
		}
		this.gwId = gatewayId;
		this.topic = topic;
		this.filter = filter;
		this.content = content;
		try {
			// The sequence number is delivered as a Double value.
			this.seqNr = ((Double) content.get(SEQUENCE_NR)).longValue();
		} catch (RuntimeException ex) {
			LOGGER.warn("No sequence number element in event {} {} {} {}", gatewayId, topic, filter, content);
		}
	}

	@Override
	public Object getContent(String name) {
		return ((null != content) ? content.get(name) : null);
	}

	@Override
	public String getContentAsString(String name) {
		return ((null != content) && (null != content.get(name)) ? content.get(name).toString() : null);
	}

	@Override
	public String getFilter() {
		return filter;
	}

	@Override
	public long getSequenceNumber() {
		return seqNr;
	}

	@Override
	public String getServiceGatewayId() {
		return gwId;
	}

	@Override
	public String getTopic() {
		return topic;
	}

	@Override
	public String toString() {
		// content is never null after construction, so this cannot throw.
		return seqNr + ":" + content.toString();
	}

}
