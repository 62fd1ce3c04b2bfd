/*
 * Gives read access to the packet metrics of a running stream; StreamSession implements it.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;

public interface MetricsSource {
  StreamingPacketAnalyser.Metrics getMetrics();
}
