package com.bradero.client.impl.connection.notification;

import com.bradero.client.HttpClientConnectionManager;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.ServiceGatewayEvent;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.ServiceGatewayEventListener;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.impl.connection.Connection;
import com.bradero.client.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Connection used for one specific bradero gateway event registrations.
 * 
 */
public class WebSocketConnection extends  Connection implements ServiceGatewayEventConnection {
    private static final Logger LOGGER = LoggerFactory.getLogger(WebSocketConnection.class);

    private static final String WILDCARD = "/*";
    private final Map<String, WebSocket> websockets = new HashMap<>();
    private final String websocketURL;
    private final PersistentCertificateStorage certificateStorage;
    private final OAuth2TokenSource oAuth2TokenSource;
	private final boolean isLocalConnection;
	private final String gatewayId;

	/**
	 * Constructor.
	 * 
	 * @param httpConnectionContext
	 *            Connection context.
	 * @param websocketURL
	 *            The websocket URL for the connection.
	 * @param oAuth2TokenSource
	 *            The Oauth2 source where to get the tokens from
	 * @throws IllegalArgumentException
	 *             If the provided websocketURL is null.
	 */
	public WebSocketConnection(HttpConnectionContext httpConnectionContext, String websocketURL, 
			PersistentCertificateStorage certificateStorage, OAuth2TokenSource oAuth2TokenSource, boolean isLocalConnection, String gatewayId) {
		super(httpConnectionContext);

		if (websocketURL == null) {
			throw new IllegalArgumentException("Web Socket URL must not be null.");
		}
		this.websocketURL = websocketURL;
		this.certificateStorage = certificateStorage;
		this.oAuth2TokenSource = oAuth2TokenSource;
		this.isLocalConnection = isLocalConnection;
		this.gatewayId = gatewayId;
	}

    private void closeWebsocket(WebSocket websocket) {
	if (null != websocket) {
	    // 1001 is the WebSocket "going away" close code.
	    websocket.close(1001, null);
	}
    }

    /**
     * Creates the URL for the web socket connection.
     * 
     * @param topicsArray
     *            Topics array
     * @param filter
     *            Event filter.
     * @return URL for the web socket connection.
     */
    private String createUrl(String[] topicsArray, String filter) {
	final StringBuilder urlBuilder = new StringBuilder(websocketURL);
	urlBuilder.append("?topics=");
	final StringBuilder topicBuilder = new StringBuilder("[");
	for (String topic : topicsArray) {
	    // The builder starts as "[", so a length above 1 means a topic has already been appended
	    // and a comma is needed.
	    if (1 < topicBuilder.length()) {
		topicBuilder.append(',');
	    }
	    topicBuilder.append(topic);
	}
	topicBuilder.append(']');
	try {
	    urlBuilder.append(URLEncoder.encode(topicBuilder.toString(), "UTF-8"));
	} catch (UnsupportedEncodingException e) {
	    LOGGER.error("UTF-8 not supported");
	}
	if (StringUtils.isNotBlank(filter)) {
	    try {
		urlBuilder.append("&filter=");
		urlBuilder.append(URLEncoder.encode(filter, "UTF-8"));
	    } catch (UnsupportedEncodingException e) {
		LOGGER.error("UTF-8 not supported");
	    }
	}
	return urlBuilder.toString();
    }

    /**
     * Creates the request for a web socket.
     * 
     * @param url
     *            URL where the socket should be opened.
     * @param oauth2AccessToken
     *            The OAuth2 access token.
     * @param authId
     *            The service gateway id.
     * @return The web socket request.
     */
    private Request createWebSocket(String url, String authId, String oauth2AccessToken) {
    	Request.Builder builder = new Request.Builder().url(url);
		if (StringUtils.isNotBlank(authId)) {
		    builder.addHeader("BRADERO-ServiceGatewayId", authId);
		}
		if (StringUtils.isNotBlank(oauth2AccessToken)) {
		    builder.addHeader("Authorization", "Bearer " + oauth2AccessToken);
		}
		return builder.build();
    }

    /**
     * Compares the topic from a subscription and the topic the event arrived
     * 
     * @param topicSubscribed
     *            The topic that the client is listening.
     * @param topicsArrived
     *            The arrived topic.
     * @return true if they match, otherwise false.
     */
    private boolean topicsMatch(String topicSubscribed, String topicsArrived) {
	if (topicSubscribed.equals(topicsArrived)) {
	    return true;
	}
	if (topicSubscribed.endsWith(WILDCARD)) {
	    return topicsArrived.startsWith(topicSubscribed.substring(0, topicSubscribed.length() - WILDCARD.length() + 1));
	}
	return false;
    }

    /**
     * Convert the iterable of listeners to array of strings.
     * 
     * @param topicListeners
     *            Iterable of registered listener.
     */
    private String[] topicsToArray(Iterable<TopicAndListener> topicListeners) {
	final List<String> topics = new ArrayList<>();
	for (TopicAndListener topicAndListener : topicListeners) {
	    topics.add(topicAndListener.topic);
	}
	return topics.toArray(new String[0]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addEventListener(final Iterable<TopicAndListener> topicAndListeners, String filter) throws AuthException {
	HttpClientConnectionManager clientConnection = HttpClientConnectionManager.getInstance(this.certificateStorage,
	        null);
	
	org.slf4j.Logger logger = LOGGER;

	WebSocket.Factory wsfactory = this.isLocalConnection ? clientConnection.getLocalWebsocketClient() : clientConnection.getRemoteWebsocketClient();

	// create the web socket connection
	String url = createUrl(topicsToArray(topicAndListeners), filter);
	logger.debug("WebSocket url: {}", url);

	// Throws NoSuchElementException on an empty iterable. Errors and lost-event notices from the
	// socket go only to the first listener, whatever their topic.
	final ServiceGatewayEventListener badMessageReceiver = topicAndListeners.iterator().next().listener;
	final Request request = createWebSocket(url, this.gatewayId, this.oAuth2TokenSource.getGatewayAccessToken());
	synchronized (this) {
	WebSocket ws = wsfactory.newWebSocket(
		// the URL
		request,
		// the listener
		new WebSocketConnectionListener(this, this.gatewayId, filter, new DelegatingListener(badMessageReceiver) {
		    @Override
		    public void onEvent(ServiceGatewayEventConnection connection, ServiceGatewayEvent event) {
			String incomingTopic = event.getTopic();
			// Only the first matching registration receives the event, so iteration order decides
			// which listener wins when topics overlap.
			for (TopicAndListener topicAndListener : topicAndListeners) {
			    String registeredTopic = topicAndListener.topic;
			    if (topicsMatch(registeredTopic, incomingTopic)) {
				topicAndListener.listener.onEvent(connection, event);
				return;
			    }
			}
			LOGGER.error("no subscriber found for topic {}", incomingTopic);
		    }
		}));
	// Sockets are kept under random keys, so every call adds a new socket and nothing removes a
	// single one; only removeAllEventListeners closes them.
	String id = UUID.randomUUID().toString();
	// The socket is opened and stored under the same lock, so a concurrent removeAllEventListeners
	// either runs before it is opened or sees and closes it.
	    this.websockets.put(id, ws);
	}
    }


	/**
     * Remove all listener registrations.
     */
    @Override
    public synchronized void removeAllEventListeners() {
	// Synchronized on this, the same lock used by addEventListener, so the map is not changed
	// while it is iterated.
	for (WebSocket websocket : this.websockets.values()) {
	    closeWebsocket(websocket);
	}
	this.websockets.clear();
    }

	/**
     * Class which delegates error and lost-event callbacks to another listener.
     */
    private static abstract class DelegatingListener implements ServiceGatewayEventListener {
	private final ServiceGatewayEventListener badMessageReceiver;

	@Override
	public void onError(ServiceGatewayEventConnection connection, String message, Throwable t) {
	    this.badMessageReceiver.onError(connection, message, t);
	}

	@Override
	public void onEventsLost(ServiceGatewayEventConnection connection, int count) {
	    this.badMessageReceiver.onEventsLost(connection, count);
	}

	private DelegatingListener(ServiceGatewayEventListener badMessageReceiver) {
	    this.badMessageReceiver = badMessageReceiver;
	}
    }
}
