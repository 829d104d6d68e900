/*
 * Holds an open ADB session. A message queue is built from the reader, while the writer, socket,
 * negotiated features and payload limit are kept for callers. Close releases them in order.
 */
package dadb;

import java.net.Socket;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connection to an ADB device. Closing it closes the message queue, the writer and the socket.
 */
public final class AdbConnection implements AutoCloseable {
   public final AdbReader adbWriter;
   public final Socket closeable;
   /**
    * Counter that starts at zero. It is atomic, so local ids can be taken without locking.
    */
   public final AtomicInteger nextLocalId = new AtomicInteger();
   public final AdbMessageQueue messageQueue;
   public final Set supportedFeatures;
   public final int maxPayloadSize;

   public AdbConnection(AdbReader adbReader, AdbReader adbWriter, Socket closeable, Set supportedFeatures, int maxPayloadSize) {
      this.adbWriter = adbWriter;
      this.closeable = closeable;
      this.supportedFeatures = supportedFeatures;
      this.maxPayloadSize = maxPayloadSize;
      this.messageQueue = new AdbMessageQueue(adbReader);
   }

   @Override
   public final void close() {
      // A Throwable from any step ends the sequence and is discarded, so close never throws.
      try {
         this.messageQueue.close();
         this.adbWriter.close();
         this.closeable.close();
      } catch (Throwable ignored) {
      }
   }
}
