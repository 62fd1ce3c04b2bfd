package com.bradero.streaming.rtsp.message;

import com.bradero.client.ServiceGatewayConnection.ConnectionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents an RTSP message.
 * An instance of this class always contains at least the message header.
 */
public class RTSPMessage {
	/**
	 * RTSP separates every header line and every SDP body line with CR LF; getMessageLines splits
	 * on the same sequence, so a bare LF line ending is not split.
	 */
	private static final String CRLF = "\r\n";
	/**
	 * Appended whole to the body by addMasterKeyAndSalt, so getKeySalt can strip exactly this
	 * length to get back the Base64 key and salt.
	 */
	public static final String CRYPTO_HEADER = "a=crypto:1 AES_CM_128_HMAC_SHA1_80 inline:";
	/**
	 * Shorter than CRYPTO_HEADER so a crypto line is found whatever follows the suite name;
	 * getKeySalt still cuts CRYPTO_HEADER.length() characters, which only yields the bare key when
	 * the line uses the full header.
	 */
	private static final String CRYPTO_HEADER_PREFIX = "a=crypto:1 AES_CM_128_HMAC_SHA1";
	/**
	 * Word characters, '+' and '/' followed by optional '=' padding; used as the last part of the
	 * token patterns so a token like "a:b:XyZ+/9==" is matched whole.
	 */
	private static final String BASE64_REGEX = "[\\w+/]+=*";

	protected final RTSPMessageHeader header;
	protected final RTSPMessageBody body;
	protected String itemName;
	protected String trackId;
	protected String rtspUrl;
	protected String homeBaseSerial;
	protected String rtspHost;
	protected boolean isRemote;
	protected RTSPType messageType;
	protected RTSPStatusCode messageStatusCode;
	protected boolean hasTrackId = false;

	protected ArrayList<String> bodyFieldsList = new ArrayList<String>();

	/**
	 * Keyed by the upper-cased field name so lookups ignore case, while Header keeps the spelling
	 * that is written out. The linked map keeps insertion order, so replaceMessage writes fields
	 * in the order they were first put; replacing a value keeps its position.
	 */
	private final Map<String, Header> headerFieldsMap = new LinkedHashMap<String, Header>();

	/**
	 * Creates a new RTSP Message.
	 *
	 * @param messageHeader The message header to be included in the RTSP Message object.
	 */
	public RTSPMessage(String messageHeader) {
		this(messageHeader, null);
	}

	/**
	 * Creates a new RTSP message.
	 * If no message body is included, the messageBody parameter should be null or empty.
	 *
	 * @param messageHeader The header of a RTSP message.
	 * @param messageBody The body of a RTSP message.
	 *                    Can be null or empty.
	 */
	public RTSPMessage(String messageHeader, String messageBody) {
		this.header = new RTSPMessageHeader(messageHeader);

		// An empty body string counts as no body, so hasBody() is false and every body edit
		// (crypto line, originator IP) is skipped or throws.
		if (messageBody != null && !messageBody.isEmpty()) {
			this.body = new RTSPMessageBody(messageBody);
		} else {
			this.body = null;
		}
	}

	/**
	 * Creates a new RTSP Message.
	 *
	 * @param message The message data for creating a new RTSP Message.
	 *                The object provided must not be null.
	 */
	public RTSPMessage(RTSPMessageDTO message) {
		// Throws NullPointerException if message or its header is null; a null body is passed on
		// as no body.
		this(message.getHeader().getMessageHeader(), message.getBody() != null ? message.getBody().getMessageBody() : null);
	}

	/**
	 * This method replaces the content of the message body.
	 * The message header will be updated, too.
	 */
	private void defineMessageBody() {
		StringBuilder builder = new StringBuilder();

		// Without a body Content-Length is left untouched, even if bodyFieldsList holds lines.
		if (hasBody()) {
			for (String field : bodyFieldsList) {
				builder.append(field).append(CRLF);
			}

			body.setMessageBody(builder.toString());
			// The length counts bytes in the platform default charset, not characters; for ASCII
			// SDP both are equal, e.g. two lines "v=0" and "s=x" with CR LF give 10.
			putHeaderField(RTSPHeaderField.Content_Length, String.valueOf(body.getMessageBody().getBytes().length));
		}
	}

	/**
	 * This method searches for destination address in the entire Transport
	 * String which defines whether the stream is set for remote or local access.
	 *
	 * @param transporString The whole transport string
	 * @param groupToSel Which group to extract?
	 *                   0 - whole match
	 *                   1 - only subgroup
	 * @return The destination address if present, null otherwise
	 */
	private String findTransportDestination(String transporString, int groupToSel) {
		Matcher matcher =
				Pattern.compile(";destination=(\\b(?:[0-9]{1,3}\\.){3}[0-9]{1,3}\\b)")
						.matcher(transporString);

		if (matcher.find()) {
			return matcher.group(groupToSel);
		}

		return null;
	}

	/**
	 * Fetches the <code>value</code> content of a header field.
	 *
	 * @param headerField The header field whose <code>value</code> should be returned.
	 * @return The content of the <code>value</code> field belonging to the provided header field.
	 */
	private String getHeaderFieldValue(RTSPHeaderField headerField) {
		// The enum value is upper-cased to match the keys written by putHeaderField and
		// fillHeaderFieldMap.
		Header header = headerFieldsMap.get(headerField.value().toUpperCase());
		return header != null ? header.value : null;
	}

	/**
	 * Puts a <code>value</code> into a header field.
	 *
	 * @param headerField The header field whose <code>value</code> should be set.
	 * @param value The value describing a header field entry.
	 */
	private void putHeaderField(RTSPHeaderField headerField, String value) {
		// Only updates the map; the header text is not rebuilt until replaceMessage or
		// replaceMessageForAuthentication runs.
		headerFieldsMap.put(headerField.value().toUpperCase(), new Header(headerField.value(), value));
	}

	/**
	 * Removes a header field from the RTSP Message header.
	 *
	 * @param headerField The header field which should be removed.
	 */
	private void removeHeaderField(RTSPHeaderField headerField) {
		headerFieldsMap.remove(headerField.value().toUpperCase());
		replaceMessage();
	}

	/**
	 * Replaces an IP address in the specified target string.
	 *
	 * @param target The string containing the IP address to be replaced.
	 * @param newIPAddress The new IP address which should be used as substitue.
	 * @return The target with the new included IP address, null if the target holds no rtsp URL.
	 * @throws IllegalArgumentException This exception will be thrown if <code>target</code> is undefined.
	 */
	private String replaceIPAndPort(String target, String newIPAddress) {
		if (target == null) {
			throw new IllegalArgumentException("Undefinded target.");
		}

		Matcher matcher = Pattern.compile("rtsp://(.+?(?=/))").matcher(target);

		if (matcher.find()) {
			String oldIpAndPort = matcher.group(1);

			// A host with a port always gets port 554 instead of the old one; a host without a
			// port keeps having none.
			if (oldIpAndPort.contains(":")) {
				String oldIp = oldIpAndPort.split(":")[0];
				String oldPort = oldIpAndPort.split(":")[1];
				// String.replace swaps every occurrence, so the same host and port elsewhere in
				// the target, such as a second URL, is changed too.
				return target.replace(oldIp + ":" + oldPort, newIPAddress + ":554");
			} else {
				return target.replace(oldIpAndPort, newIPAddress);
			}
		} else {
			return null;
		}
	}

	/**
	 * This method replaces the content of the message header.
	 * Header fields which are in the header field map will be included in the
	 * message header.
	 */
	private void replaceMessage() {
		// The body goes first so Content-Length in the map is current before the header lines are
		// written from it.
		defineMessageBody();

		StringBuilder builder = new StringBuilder();
		builder.append(header.getRequestResponseHeaderLine()).append(CRLF);

		// The loop variable shadows the header field; the final setMessageHeader call uses the
		// field again because the loop scope has ended.
		for (Header header : headerFieldsMap.values()) {
			builder.append(header.key).append(": ").append(header.value).append(CRLF);
		}

		// The empty line ends the RTSP header block; without it the receiver cannot tell where the
		// body begins.
		builder.append(CRLF);
		header.setMessageHeader(builder.toString());
	}

	/**
	 * This method replaces the content of the message header.
	 * Header fields which are in the header field map will be included in the
	 * message header.
	 * In addition, the authentication header will be included in the new
	 * RTSP Message.
	 * This specifically means, the <code>Authorization</code> header field is
	 * included in the RTSP Message header just under the <code>CSeq</code> header
	 * field (Third line), no matter where it is in the headerFieldsMap.
	 */
	private void replaceMessageForAuthentication() {
		defineMessageBody();

		StringBuilder builder = new StringBuilder();

		builder.append(header.getRequestResponseHeaderLine()).append(CRLF);

		// If CSeq or Authorization is missing the literal text "null" is written as its value.
		builder.append("CSeq").append(": ").append(getHeaderFieldValue(RTSPHeaderField.CSeq)).append(CRLF);
		builder.append("Authorization").append(": ").append(getHeaderFieldValue(RTSPHeaderField.Authorization)).append(CRLF);

		for (Header header : headerFieldsMap.values()) {
			// Compares with toString() of the enum while the map keys use value(); the two skips
			// only work while these match the stored spelling, ignoring case.
			if (header.key.equalsIgnoreCase(RTSPHeaderField.CSeq.toString()) ||
					header.key.equalsIgnoreCase(RTSPHeaderField.Authorization.toString())) {
				continue;
			} else {
				builder.append(header.key).append(": ").append(header.value).append(CRLF);
			}
		}

		builder.append(CRLF);
		header.setMessageHeader(builder.toString());
	}

	/**
	 * Replaces the specified value of the Transport header field. The
	 * regex parameter specifies the field to be repaced. The new replacement
	 * will be taken for all matches of this regular expression pattern
	 * specified in the <i>regex</i> parameter.
	 *
	 * @param regex The regular expression which specifies the value which
	 * 							should be replaced.
	 * @param replacement The value which will replace the old content.
	 */
	private void replaceTransportField(String regex, String replacement) {
		// fetch the Transport header field from the message

		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);
		// Throws NullPointerException when the message has no Transport field; callers must ensure
		// one exists.
		transportField = transportField.replaceAll(regex, replacement);
		putHeaderField(RTSPHeaderField.Transport, transportField);
		replaceMessage();
	}

	/**
	 * This method adds a <code>Client-ID</code> field to the header section
	 * of the RTSP message.
	 *
	 * @param id The identifier to be added.
	 */
	public void addClientIdentifierField(String id) {
		putHeaderField(RTSPHeaderField.Client_ID, id);
		replaceMessage();
	}

	/**
	 * This method adds a <code>CP-Authenticate</code> field to the header section
	 * of the RTSP message. In particular this field sets an authorization token
	 * which identifies the player.
	 * A new message header line with <code>CP-Authenticate</code> in it will be added.
	 *
	 * @param token The token which identifies the player.
	 * @throws RTSPMessageException This exception will be thrown if the token is undefined.
	 */
	public void addCloudProxyAuthenticateField(String token) throws RTSPMessageException {
		if (token == null) {
			throw new RTSPMessageException("Invalid value for " +
					RTSPHeaderField.CP_Authenticate.value());
		}

		// The "token=" prefix is what getCloudProxyAuthenticateToken searches for when reading the
		// field back.
		putHeaderField(RTSPHeaderField.CP_Authenticate, "token=" + token);
		replaceMessage();
	}

	/**
	 * This method adds the <code>CP-Info</code> field to the RTSP message.
	 * This field sends information to the client.
	 * In particular the partner agent's IP and a port range for connecting to it
	 * are given.
	 *
	 * @param agentInfo An object containing information about the partner agent.
	 * @throws RTSPMessageException This exception will be thrown if <code>agentInfo</code> is undefined.
	 */
	public void addCloudProxyInfoField(DirectoryServerResponse agentInfo) throws RTSPMessageException {
		if (agentInfo == null) {
			throw new RTSPMessageException("Invalid value for " +
					RTSPHeaderField.CP_Info.value());
		}

		// Written as "ip=...;ports=...;token=..." so that getCloudProxyInfoIp,
		// getCloudProxyInfoPorts and getCloudProxyInfoToken can parse it back.
		putHeaderField(RTSPHeaderField.CP_Info, "ip=" +
				agentInfo.getIp() + ";ports=" + agentInfo.getPortRange() + ";token=" + agentInfo.getToken());
		replaceMessage();
	}

	/**
	 * This method adds the <code>CP-Status</code> field to the RTSP message.
	 *
	 * @param clients The client identifier.
	 */
	public void addCloudProxyStatusField(String clients) {
		putHeaderField(RTSPHeaderField.CP_Status, "clients=" + clients);
		replaceMessage();
	}

	/**
	 * Adds the master key and master salt to the end of the present SDP field.
	 * A new line in the SDP is stubbed and the key and salt are written inside.
	 *
	 * @param masterKeyAndSalt The master key and salt provided as base64 String. This is expected to be the
	 * value as in the RTSP SDP, decoding is not needed for inclusion.
	 * @throws RTSPMessageException This exception is thrown when there is no masterkey provided (is null) or
	 * when there is no SDP section available.
	 */
	public void addMasterKeyAndSalt(String masterKeyAndSalt) throws RTSPMessageException {
		if (masterKeyAndSalt == null) {
			throw new RTSPMessageException("masterkey cannot be null.");
		}

		// this only works if a message body is already present

		if (hasBody()) {
			// The 1 stands for the tag of the crypto suite, not necessary to amend

			bodyFieldsList.add(CRYPTO_HEADER + masterKeyAndSalt);
			// A second call appends another crypto line; getKeySalt and removeKeySalt only act on
			// the first one.
			replaceMessage();
		} else {
			throw new RTSPMessageException("cannot add crypto header");
		}
	}

	/**
	 * This method adds a target IP address to the <i>Transport</i> field (appending it to the end).
	 * Note: This method only adds a new destination i.e. IP address to the <i>Transport</i> field, though there
	 * might be already one IP address present.
	 *
	 * @param destinationIPAddress The IPv4 address of the client on the partner agent's side.
	 * @throws RTSPMessageException This exception will be thrown if there is no <i>Transport</i> field in the message.
	 */
	public void addTransportFieldDestinationAddress(String destinationIPAddress) throws RTSPMessageException {
		// fetch the Transport header field from the message

		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);

		if (transportField == null) {
			throw new RTSPMessageException("No 'Transport' field in header.");
		}

		// Appended even when a destination is already present, so the field can then hold two
		// destination parameters.
		transportField += ";destination=" + destinationIPAddress;

		putHeaderField(RTSPHeaderField.Transport, transportField);
		replaceMessage();
	}

	/**
	 * This method sends back an IP address which was extracted from a given String.
	 * It assumes that the provided String includes an IPv4 address.
	 *
	 * @param text The String which includes the IP address.
	 * @return The extracted IP address or null if there is none in the String.
	 */
	protected final String extractIPAddress(String text) {
		String concreteIP = null;
		// Each octet is limited to 0-255, unlike the looser Transport patterns; the first address
		// found wins.
		Pattern pattern = Pattern.compile("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)");
		Matcher matcher = pattern.matcher(text);

		if (matcher.find()) {
			concreteIP = matcher.group();
		}

		return concreteIP;
	}

	/**
	 * This method fills the HeaderFieldsMap with key-value pairs.
	 * The entries in the message header are taken as source.
	 *
	 * @param messageLines The RTSP Message header line by line (line String in an array).
	 */
	protected final void fillHeaderFieldMap(String[] messageLines) {
		// Starts at 1 because line 0 is the request or status line, which has no name-value pair.
		for (int i = 1; i < messageLines.length; i++) {
			int position = messageLines[i].indexOf(':');

			// Lines without a colon, including the empty line ending the header, are skipped.
			if (-1 != position) {
				String fieldName = messageLines[i].substring(0, position);

				// Only the first colon splits, so values holding colons such as URLs stay whole.
				// The field name is not trimmed.
				String fieldContent =
						messageLines[i].substring(position + 1).trim().replace("\n", "").replace("\r", "");
				RTSPHeaderField headerField = RTSPHeaderField.fromString(fieldName);

				// Unknown names are still kept, under their upper-cased name, so they are written
				// back unchanged.
				if (headerField == null) {
					headerFieldsMap.put(fieldName.toUpperCase(), new Header(fieldName, fieldContent));
				} else {
					putHeaderField(headerField, fieldContent);
				}
			}
		}
	}

	/**
	 * Fetches the value of the header's <code>Accept</code> field.
	 *
	 * @return The value of the header's <code>Accept</code> field,
	 *         <code>null</code> if it was not set.
	 */
	public String getAccept() {
		return getHeaderFieldValue(RTSPHeaderField.Accept);
	}

	/**
	 * Returns the value of the header's <code>Authorization</code> field.
	 *
	 * @return The value of the <code>Authorization</code> field,
	 * 				 <code>null</code> if the field has not been set.
	 */
	public String getAuthorizationValue() {
		return getHeaderFieldValue(RTSPHeaderField.Authorization);
	}

	/**
	 * Fetches the body of the current RTSP message.
	 *
	 * @return <code>null</code> if the body is undefined,
	 * 				 The body of the RTSP message otherwise.
	 */
	public RTSPMessageBody getBody() {
		return body;
	}

	/**
	 * Returns the <i>CSeq</i> number of this message.
	 *
	 * @return The <i>CSeq</i> number, <code>null</code> if it is missing or empty.
	 */
	public Integer getCSeqNumber() {
		String cseq = getHeaderFieldValue(RTSPHeaderField.CSeq);

		if (cseq != null && !cseq.isEmpty()) {
			// Throws NumberFormatException if the value is not a plain decimal integer.
			return Integer.valueOf(cseq);
		} else {
			return null;
		}
	}

	/**
	 * Fetches the client identifier, which is contained in the field
	 * <code>Client-ID</code>.
	 *
	 * @return The client identifier or <code>null</code> if such is not present.
	 */
	public String getClientIdentifier() {
		return getHeaderFieldValue(RTSPHeaderField.Client_ID);
	}

	/**
	 * Fetches the client port range which is included in the <i>Transport</i>
	 * header field.
	 *
	 * @return <code>String</code> with the client port range in the format <i>from</i>-<i>to</i>.
	 */
	public String getClientPortRange() {
		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);
		String clientPortRange = null;
		Pattern pattern = Pattern.compile("client_port=([\\d]+-[\\d]+)");
		// Throws NullPointerException when there is no Transport field.
		Matcher matcher = pattern.matcher(transportField);

		if (matcher.find()) {
			clientPortRange = matcher.group(1);
		}

		return clientPortRange;
	}

	/**
	 * Fetches the Cloud Proxy Token
	 * which is contained in the header field <i>CP-Authenticate</i>.
	 *
	 * @return The client's CP token, <code>null</code> if it could not be found.
	 */
	public String getCloudProxyAuthenticateToken() {
		String token = null;
		String cpAuthenticate = getHeaderFieldValue(RTSPHeaderField.CP_Authenticate);

		if (cpAuthenticate != null) {
			// The token must have the form word:word:Base64, e.g. "abc:123:QUJD=="; any other form
			// yields null.
			Pattern pattern = Pattern.compile("token=([\\w]+:[\\w]+:" + BASE64_REGEX + ")");
			Matcher matcher = pattern.matcher(cpAuthenticate);

			if (matcher.find()) {
				token = matcher.group(1);
			}
		}

		return token;
	}

	/**
	 * Fetches the IP address of the partner agent.
	 *
	 * @return The IP address of the partner agent or null.
	 */
	public String getCloudProxyInfoIp() {
		String cpInfoValue = getHeaderFieldValue(RTSPHeaderField.CP_Info);
		String ipOfAgent = null;
		Pattern pattern = Pattern.compile("ip=(\\b(?:[0-9]{1,3}\\.){3}[0-9]{1,3}\\b)");
		// Throws NullPointerException when no CP-Info field is present; check hasCloudProxyInfo
		// first.
		Matcher matcher = pattern.matcher(cpInfoValue);

		if (matcher.find()) {
			ipOfAgent = matcher.group(1);
		}

		return ipOfAgent;
	}

	/**
	 * Fetches the port range of the partner agent.
	 *
	 * @return The port range of the partner agent or null.
	 */
	public String getCloudProxyInfoPorts() {
		String cpInfoValue = getHeaderFieldValue(RTSPHeaderField.CP_Info);
		String portsOfAgent = null;
		Pattern pattern = Pattern.compile("ports=([\\d]+-[\\d]+)");
		// Throws NullPointerException when no CP-Info field is present.
		Matcher matcher = pattern.matcher(cpInfoValue);

		if (matcher.find()) {
			portsOfAgent = matcher.group(1);
		}

		return portsOfAgent;
	}

	/**
	 * Fetches the Cloud Proxy Token
	 * included in the <i>CP-Info</i> header field.
	 *
	 * @return The contained CP token if found, <code>null</code> otherwise.
	 */
	public String getCloudProxyInfoToken() {
		String token = null;
		String cpInfo = getHeaderFieldValue(RTSPHeaderField.CP_Info);

		if (cpInfo != null) {
			Pattern pattern = Pattern.compile("token=([\\w]+:[\\w]+:" + BASE64_REGEX + ")");
			Matcher matcher = pattern.matcher(cpInfo);

			if (matcher.find()) {
				token = matcher.group(1);
			}
		}

		return token;
	}

	/**
	 * Fetches the value of the header's <code>Content-Base</code> field.
	 *
	 * @return The value of the header's <code>Content-Base</code> field,
	 *         <code>null</code> if it was not set.
	 */
	public String getContentBase() {
		return getHeaderFieldValue(RTSPHeaderField.Content_Base);
	}

	/**
	 * Fetches the value of the <code>Content-Length</code> field
	 * in the RTSP Message's header.
	 *
	 * @return The content of the <code>Content-Length</code>
	 *         field. If the field is not set, <code>null</code>
	 *         will be sent back.
	 */
	public String getContentLength() {
		return getHeaderFieldValue(RTSPHeaderField.Content_Length);
	}

	/**
	 * Fetches the value of the header's <code>Content-Type</code> field.
	 *
	 * @return The value of the header's <code>Content-Type</code> field,
	 *         <code>null</code> if it was not set.
	 */
	public String getContentType() {
		return getHeaderFieldValue(RTSPHeaderField.Content_Type);
	}

	/**
	 * Fetches the header part of the message.
	 *
	 * @return The header part of the present RTSP message.
	 */
	public RTSPMessageHeader getHeader() {
		return header;
	}

	/**
	 * Fetches the Home Base Serial of this message.
	 *
	 * @return The Home Base Serial.
	 */
	public String getHomeBaseSerial() {
		return homeBaseSerial;
	}

	/**
	 * Fetches the host which is extracted from the RTSP Request line.
	 *
	 * @return The host which is included in the RTSP Request line
	 * 				 or <code>null</code>.
	 */
	public String getHost() {
		return rtspHost;
	}

	/**
	 * Delivers the item name from the streaming url.
	 *
	 * @return The item name (with extension) which is part of the
	 *         RTSP message. If the RTSP message does not include
	 *         an item, null will be sent back.
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * This method searches for the key and salt representation in the body field list.
	 * It returns the (Base64 encoded) key and salt concatenated as a String.
	 *
	 * @return The Base64 encoded key and salt or null if none is found.
	 */
	public String getKeySalt() {
		for (String field : bodyFieldsList) {
			if (field.startsWith(CRYPTO_HEADER_PREFIX)) {
				// Throws StringIndexOutOfBoundsException if a matching line is shorter than
				// CRYPTO_HEADER.
				return field.substring(CRYPTO_HEADER.length());
			}
		}

		return null;
	}

	/**
	 * Returns the RTSP message header line by line.
	 *
	 * @param headerString The RTSP message header.
	 * @return An array of strings containing a RTSP header's
	 * 				 content line by line.
	 */
	protected final String[] getMessageLines(String headerString) {
		// split drops trailing empty strings, so the closing empty line of the header does not
		// show up as an element.
		return headerString.split(CRLF);
	}

	/**
	 * Fetches the status code of the RTSP message.
	 *
	 * @return The status code of the RTSP response message.
	 */
	public RTSPStatusCode getMessageStatusCode() {
		return messageStatusCode;
	}

	/**
	 * Fetches the originator IP of the SDP body of this message.
	 *
	 * @return The originator IP of the SDP body (body section is extracted from message) or null if there is none.
	 */
	public String getOriginatorIP() {
		for (String line : bodyFieldsList) {
			// Only the first "o=" line is read.
			if (line.startsWith("o=")) {
				return extractIPAddress(line);
			}
		}

		return null;
	}

	/**
	 * Retrieves the content of the <code>RTP-Info</code> field in
	 * the RTSP Message's header.
	 *
	 * @return The content of the <code>RTP-Info</code>
	 *         field. If the field is not set, <code>null</code>
	 *         will be sent back.
	 */
	public String getRTPInfo() {
		return getHeaderFieldValue(RTSPHeaderField.RTP_Info);
	}

	/**
	 * Fetches the value of the header's <code>Range</code> field.
	 *
	 * @return The value of the header's <code>Range</code> field,
	 *         <code>null</code> if it was not set.
	 */
	public String getRange() {
		return getHeaderFieldValue(RTSPHeaderField.Range);
	}

	/**
	 * This method extracts the destination IP address which is included in the
	 * <i>Transport</i> header field.
	 *
	 * @return the included IP address or null
	 * @throws RTSPMessageException This exception will be thrown if there is no <i>Transport</i> field in the message.
	 */
	public String getRemoteClientIp() throws RTSPMessageException {
		// fetch the Transport header field from the message.
		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);

		if (transportField == null) {
			throw new RTSPMessageException("No 'Transport' field in header.");
		}

		return findTransportDestination(transportField, 1);
	}

	/**
	 * Fetches the URL which is used as request URI line.
	 *
	 * @return The extracted URL or null if none is available.
	 */
	public String getRtspUrl() {
		return rtspUrl;
	}

	/**
	 * Fetches the server port range which is included in the <i>Transport</i>
	 * header field.
	 *
	 * @return The server port range in the format <i>from</i>-<i>to</i>, or null.
	 */
	public String getServerPortRange() {
		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);
		String serverPortRange = null;
		Pattern pattern = Pattern.compile("server_port=([\\d]+-[\\d]+)");
		// Throws NullPointerException when there is no Transport field.
		Matcher matcher = pattern.matcher(transportField);

		if (matcher.find()) {
			serverPortRange = matcher.group(1);
		}

		return serverPortRange;
	}

	/**
	 * Fetches the session number from the RTSP message.
	 *
	 * @return The session number of the message.
	 */
	public String getSessionNumber() {
		return getHeaderFieldValue(RTSPHeaderField.Session);
	}

	/**
	 * This method searches for the ssrc field in the transport field and returns its value.
	 *
	 * @return The value of ssrc or null if the Transport field holds none.
	 */
	public String getSsrcValue() {
		// Throws NullPointerException when there is no Transport field.
		Matcher matcher = Pattern.compile("ssrc=([\\w]+)").matcher(getHeaderFieldValue(RTSPHeaderField.Transport));

		if (matcher.find()) {
			return matcher.group(1);
		}

		return null;
	}

	/**
	 * Extracts the information if a local or a remote stream is requested.
	 *
	 * @return <code>LOCAL</code> if a local stream is requested,
	 * 	        <code>REMOTE</code> if a remote stream is requested.
	 */
	public ConnectionType getStreamConnection() {
		return isRemote ? ConnectionType.REMOTE : ConnectionType.LOCAL;
	}

	/**
	 * Fetches the tracking ID.
	 *
	 * @return The tracking ID, <code>null</code> if there is none.
	 */
	public String getTrackId() {
		return trackId;
	}

	/**
	 * This method extracts the source IP address which is included in the
	 * <i>Transport</i> header field.
	 *
	 * @return the included IP address or null
	 */
	public String getTransportSource() {
		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);
		Pattern pattern = Pattern.compile("source=(\\b(?:[0-9]{1,3}\\.){3}[0-9]{1,3}\\b)");
		// Throws NullPointerException when there is no Transport field.
		Matcher matcher = pattern.matcher(transportField);

		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * Identifies the type of the RTSP message.
	 *
	 * @return The type of the RTSP message or null if it is undefined.
	 */
	public RTSPType getType() {
		return messageType;
	}

	/**
	 * Fetches the value of the header's 'User-Agent' field.
	 *
	 * @return The value of the header's 'User-Agent' field,
	 *         <code>null</code> if it was not set.
	 */
	public String getUserAgent() {
		return getHeaderFieldValue(RTSPHeaderField.User_Agent);
	}

	/**
	 * This method extracts the nonce value from the
	 * <code>WWW-Authenticate</code> field.
	 *
	 * @return The nonce value if included in the <code>WWW-Authenticate</code>
	 *         field, <code>null</code> otherwise.
	 */
	public String getWWWAuthHeaderNonce() {
		String value = getWWWAuthHeaderValue();
		// Throws NullPointerException when there is no WWW-Authenticate field.
		Matcher matcher = Pattern.compile("nonce=\"(.*?)\"").matcher(value);

		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * This method extracts the realm value from the
	 * <code>WWW-Authenticate</code> field.
	 *
	 * @return The realm value if included in the <code>WWW-Authenticate</code>
	 *         field, <code>null</code> otherwise.
	 */
	public String getWWWAuthHeaderRealm() {
		String value = getWWWAuthHeaderValue();
		// Throws NullPointerException when there is no WWW-Authenticate field.
		Matcher matcher = Pattern.compile("realm=\"(.*?)\"").matcher(value);

		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * This method extracts the value of the <code>WWW-Authenticate</code> field.
	 *
	 * @return The value of the <code>WWW-Authenticate</code> field.
	 */
	public String getWWWAuthHeaderValue() {
		return getHeaderFieldValue(RTSPHeaderField.WWW_Authenticate);
	}

	/**
	 * Returns <code>true</code> if the message contains a body field (For example SDP).
	 *
	 * @return <code>true</code> a body section is available,
	 *         <code>false</code> otherwise.
	 */
	public boolean hasBody() {
		return body != null;
	}

	/**
	 * Tells whether the RTSP message contains or includes a field <i>CP-Info</i>
	 * or not.
	 *
	 * @return <code>true</code> if a <i>CP-Info</i> field is included in the message,
	 * 				 <code>false</code> otherwise.
	 */
	public boolean hasCloudProxyInfo() {
		String cpInfo = getHeaderFieldValue(RTSPHeaderField.CP_Info);

		return cpInfo != null;
	}

	/**
	 * Tells whether the RTSP message contains a status field <i>CP-Status</i>
	 * or not.
	 *
	 * @return <code>true</code> if a <i>CP-Status</i> field is included in the message,
	 * 				 <code>false</code> otherwise.
	 */
	public boolean hasCloudProxyStatus() {
		String cpStatus = getHeaderFieldValue(RTSPHeaderField.CP_Status);

		return cpStatus != null;
	}

	/**
	 * Informs whether this RTSP message has a track ID or not.
	 *
	 * @return <code>true</code> if there is a track ID,
	 * 				 <code>false</code> otherwise.
	 */
	public boolean hasTrackID() {
		return hasTrackId;
	}

	/**
	 * Tells whether a stream should be received from the remote.
	 *
	 * @return <code>true</code> if remote streaming has been requested,
	 *         <code>false</code> if local streaming has been requested.
	 */
	public boolean isRemoteStreamRequested() {
		return isRemote;
	}

	/**
	 * This method tests if the RTSP uses the interleaved mode to send RTP/RTSP
	 * messages through the same TCP stream.
	 * In such a case the header field <i>Transport</i> will contain the
	 * field <i>interleaved</i>.
	 *
	 * @return <code>true</code> if the <i>interleaved</i> field is inside
	 * 	        the <i>Transport</i> header field. If not, it return <code>false</code>.
	 */
	public boolean isTCPInterleavedMode() {
		String transport = getHeaderFieldValue(RTSPHeaderField.Transport);

		// Throws NullPointerException when there is no Transport field.
		return transport.contains("interleaved=");
	}

	/**
	 * This method removes the <code>Client-ID</code> field from the header section
	 * of the RTSP message.
	 * It also replaces the old RTSP message with all field contents which are
	 * currently stored.
	 */
	public void removeClientIdentifier() {
		removeHeaderField(RTSPHeaderField.Client_ID);
	}

	/**
	 * This method removes a <code>CP-Authenticate</code> field from the header section
	 * of the RTSP message. In particular this field sets an authorization token
	 * which identifies the agent.
	 */
	public void removeCloudProxyAuthenticateField() {
		removeHeaderField(RTSPHeaderField.CP_Authenticate);
	}

	/**
	 * This method removes the <code>CP-Info</code> field from the RTSP message header.
	 * This field forwards information to the client.
	 * In particular the partner agent's IP and a port range for connecting to it
	 * are included in the field (removes also the complete field).
	 */
	public void removeCloudProxyInfoField() {
		removeHeaderField(RTSPHeaderField.CP_Info);
	}

	/**
	 * This method removes the <code>CP-Status</code> field from the RTSP message.
	 */
	public void removeCloudProxyStatusField() {
		removeHeaderField(RTSPHeaderField.CP_Status);
	}

	/**
	 * This method removes the Base64 encoded key and salt from the body section.
	 * It searches for the crypto header line and deletes the entry there.
	 *
	 * @return Always null.
	 */
	public String removeKeySalt() {
		for (String field : bodyFieldsList) {
			if (field.startsWith(CRYPTO_HEADER_PREFIX)) {
				// Leaving the loop right after the removal is needed; going on with the for-each
				// after changing the list would throw ConcurrentModificationException.
				bodyFieldsList.remove(field);
				replaceMessage();
				break;
			}
		}

		// The return value carries nothing; the key and salt must be read with getKeySalt before
		// removal.
		return null;
	}

	/**
	 * This method removes the destination IP address which is included in the
	 * <i>Transport</i> header field.
	 *
	 * @throws RTSPMessageException This exception will be thrown if there is no <i>Transport</i> field in the message.
	 */
	public void removeRemoteClientIp() throws RTSPMessageException {
		// fetch the Transport header field from the message
		String transportField = getHeaderFieldValue(RTSPHeaderField.Transport);

		if (transportField == null) {
			throw new RTSPMessageException("No 'Transport' field in header.");
		}

		// remove IP from Transport String

		String destination = findTransportDestination(transportField, 0);

		if (destination != null) {
			transportField = transportField.replace(destination, "");
		}

		putHeaderField(RTSPHeaderField.Transport, transportField);
		replaceMessage();
	}

	/**
	 * This method replaces a <i>Content-Base</i> value of a message.
	 *
	 * @param contentBase The new value of the <i>Content-Base</i> header field.
	 * 		If the field does not exist, it will be created and included in the message header.
	 */
	public void replaceContentBase(String contentBase) {
		putHeaderField(RTSPHeaderField.Content_Base, contentBase);
		replaceMessage();
	}

	/**
	 * Replaces the Cseq number in the RTSP header.
	 *
	 * @param newCseq The new Cseq number.
	 */
	public void replaceCseq(Integer newCseq) {
		// Throws NullPointerException when newCseq is null.
		putHeaderField(RTSPHeaderField.CSeq, newCseq.toString());
		replaceMessage();
	}

	/**
	 * Updates all originator fields in the SDP to the new specified IP.
	 *
	 * @param newIP New IP address for the field.
	 */
	public void replaceOriginatorIP(String newIP) {
		for (int i = 0; i < bodyFieldsList.size(); i++) {
			String field = bodyFieldsList.get(i);

			if (field.startsWith("o=")) {
				String oldIP = extractIPAddress(field);

				if (oldIP == null) {
					// With no address on the line the new IP is appended straight to the end,
					// without a separator.
					bodyFieldsList.set(i, field.concat(newIP));
				} else {
					// Replaces every occurrence of the old address on the line, not only the
					// address field.
					bodyFieldsList.set(i, field.replace(oldIP, newIP));
				}
			}
		}

		replaceMessage();
	}

	/**
	 * This method replaces the host of the URL in the <i>RTP-Info</i> header with
	 * the given IP address.
	 *
	 * @param newIPAddress The new IP address.
	 */
	public void replaceRTPInfoURL(String newIPAddress) {
		String rtpInfo = getHeaderFieldValue(RTSPHeaderField.RTP_Info);

		if (rtpInfo != null) {
			// If the RTP-Info value holds no rtsp URL, replaceIPAndPort gives null and the field
			// is stored with the value null.
			putHeaderField(RTSPHeaderField.RTP_Info, replaceIPAndPort(rtpInfo, newIPAddress));
			replaceMessage();
		}
	}

	/**
	 * Replaces the requested streams URL in the first line of the RTSP
	 * request message.
	 *
	 * @param streamingURL The new streaming URI. Cannot be empty or null.
	 */
	public void replaceRequestLineStreamingURL(String streamingURL) {
		// Requires rtspUrl to be set and found in the request line; replace swaps every
		// occurrence.
		String newURL = header.getRequestResponseHeaderLine().replace(rtspUrl, streamingURL);
		header.setRequestResponseHeadeLine(newURL);
		rtspUrl = streamingURL;

		// a SETUP request also needs the track id appended

		if (messageType.equals(RTSPType.SETUP)) {
			// If no track ID is set, the text "null" is appended as the path segment.
			newURL = header.getRequestResponseHeaderLine().replace(rtspUrl, rtspUrl + "/" + getTrackId());
			header.setRequestResponseHeadeLine(newURL);
		}

		replaceMessage();
	}

	/**
	 * Replaces the client port range which is included in the <i>Transport</i>
	 * header field of a SETUP request.
	 *
	 * @param portRange New port range which should replace the old one. Must
	 * not be <code>null</code> or empty! Formatted proper
	 * like <i>port1</i>-<i>port2</i>.
	 */
	public void replaceTransportFieldClientPortRange(String portRange) {
		// Every client_port pair is replaced, not only the first.
		replaceTransportField("client_port=([\\w]+-[\\w]+)", "client_port=" + portRange);
	}

	/**
	 * Replaces the server port range which is included in the <i>Transport</i>
	 * header field of a SETUP response.
	 *
	 * @param portRange New port range which should replace the old one. Must
	 * not be <code>null</code> or empty! Formatted proper
	 * like <i>port1</i>-<i>port2</i>.
	 */
	public void replaceTransportFieldServerPortRange(String portRange) {
		replaceTransportField("server_port=([\\w]+-[\\w]+)", "server_port=" + portRange);
	}

	/**
	 * Replaces the IP address which is included in the <i>Transport</i>
	 * header field of a SETUP response.
	 *
	 * @param newSource New source address. Must not be <code>null</code>
	 * 	or empty! Formatted proper like \d{3}.\d{3}.\d{3}.\d{3}
	 */
	public void replaceTransportFieldSource(String newSource) {
		// Every source address in the field is replaced; ranges of octets are not checked.
		replaceTransportField("source=\\b(?:[0-9]{1,3}\\.){3}[0-9]{1,3}\\b", "source=" + newSource);
	}

	/**
	 * Enters the <em>basic</em> authentication into
	 * the <code>Authorization</code> header field.
	 *
	 * @param usernamePasswordENC The encoded username and password string.
	 * 													Cannot be <code>null</code> or empty.
	 */
	public void setBasicAuthentification(String usernamePasswordENC) {
		if (usernamePasswordENC != null && !usernamePasswordENC.isEmpty()) {
			putHeaderField(RTSPHeaderField.Authorization, "Basic " + usernamePasswordENC);
			replaceMessage();
		} else {
			throw new IllegalArgumentException("Encoded username password cannot be empty or null");
		}
	}

	/**
	 * Enters the <em>digest</em> authentication into
	 * the <code>Authorization</code> header field.
	 *
	 * @param digestValues The values used for digest authentication.
	 * 	 	 All values, like <em>username</em>, <em>password</em>, <em>uri</em>, etc., are
	 * 		 here concatenated as comma separated string.
	 * 		 Cannot be <code>null</code> or empty.
	 */
	public void setDigestAuthentification(String digestValues) {
		if (digestValues != null && !digestValues.isEmpty()) {
			putHeaderField(RTSPHeaderField.Authorization, "Digest " + digestValues);
			// Digest uses the layout with Authorization right after CSeq, unlike Basic, which
			// keeps map order.
			replaceMessageForAuthentication();
		} else {
			throw new IllegalArgumentException("Digest values cannot be empty or null");
		}
	}

	@Override
	public String toString() {
		// Includes the full header field map, so the Authorization value appears in the output.
		return "RTSPMessage [MESSAGE_HEAD=" + header.getMessageHeader() + ", TYPE=" + messageType
			+ ", RTSP_URL=" + rtspUrl + ", HOST=" + rtspHost + ", STATUS_CODE=" + messageStatusCode
			+ ", headerFielsMap=" + headerFieldsMap + "]";
	}

	/**
	 * Class which stores the header fields <i>key</i> and <i>value</i> extracted from a message.
	 */
	private static class Header {
		private final String key;
		private final String value;

		private Header(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}
}
