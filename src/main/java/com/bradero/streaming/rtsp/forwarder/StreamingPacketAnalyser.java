/*
 * Holds packet counters for a stream and hands out immutable Metrics snapshots of them. getMetrics
 * delegates to snapshot, which copies the nine counters under the instance lock. EMPTY_METRICS is
 * a shared snapshot with every counter at zero.
 */
package com.bradero.streaming.rtsp.forwarder;

import java.util.concurrent.ConcurrentLinkedQueue;

public class StreamingPacketAnalyser {

	/**
	 * Built through the private constructor, so its getReceivedPercentage returns 0 because
	 * expected is 0.
	 */
	public static final Metrics EMPTY_METRICS = new Metrics(0, 0, 0, 0, 0, 0, 0, 0, 0);
	
	private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
	private int lastSeq = -1;
	private int received = 0;
	private int expected = 0;
	private int lost = 0;
	private int duplicate = 0;
	private int outOfOrder = 0;
	private int retransmitted = 0;
	private int lastTimestamp = -1;
	private int late = 0;
	private int corrupt = 0;
	private int dropped = 0;
	
	/**
	 * Synchronized so that the nine values are read together, giving one consistent set; lastSeq
	 * and lastTimestamp are not carried into the snapshot.
	 */
	private synchronized Metrics snapshot() {
		return new Metrics(received, expected, lost, duplicate, outOfOrder, retransmitted, late, corrupt, dropped);
	}

	public static final class Metrics {
		private final int received;
		private final int expected;
		private final int lost;
		private final int duplicate;
		private final int outOfOrder;
		private final int retransmitted;
		private final int late;
		private final int corrupt;
		private final int dropped;
		
		
		public int getDuplicate() {
			return duplicate;
		}

		public int getRetransmitted() {
			return retransmitted;
		}

		public int getDropped() {
			return dropped;
		}

		public int getOutOfOrder() {
			return outOfOrder;
		}

		public int getLost() {
			return lost;
		}

		public int getLate() {
			return late;
		}

		public int getExpected() {
			return expected;
		}

		/**
		 * Casting received to float before dividing avoids integer division: 45 received of 50
		 * expected gives 0.9 * 100 = 90.0, where int division would give 0. An expected count of
		 * zero returns 0 instead of dividing by zero.
		 */
		public float getReceivedPercentage() {
			return expected != 0 ? (float) received / expected * 100 : 0;
		}

		public int getCorrupt() {
			return corrupt;
		}

		public int getReceived() {
			return received;
		}
		
		/**
		 * Private, so instances come only from the outer class; the argument order must match the
		 * order used in snapshot and EMPTY_METRICS.
		 */
		private Metrics(int received, int expected, int lost, int duplicate,
				int outOfOrder, int retransmitted, int late, int corrupt, int dropped) {
			super();
			this.received = received;
			this.expected = expected;
			this.lost = lost;
			this.duplicate = duplicate;
			this.outOfOrder = outOfOrder;
			this.retransmitted = retransmitted;
			this.late = late;
			this.corrupt = corrupt;
			this.dropped = dropped;
		}
	}

	public Metrics getMetrics() {
		return snapshot();
	}
}
