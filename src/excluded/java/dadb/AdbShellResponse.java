/*
 * The constructor that runs sets classId, which decides what each field holds. Value 0 is a shell
 * result with output, error output, exit code and a lazily built combined output. Value 1 pairs a
 * byte buffer with a data stream that writes into it, plus a supplied stream. Value 2 leaves every
 * field unset. Value 3 stores a flow, an overflow policy and a coroutine context. Only toString
 * reads the fields back, and only for 0.
 */
package dadb;

import androidx.work.Worker$startWork$1;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import kotlin.SynchronizedLazyImpl;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import okio.Okio;

/**
 * Response of an adb shell command. Other classId values reuse the fields for unrelated data.
 */
public final class AdbShellResponse {
   public final int classId;
   public Object allOutput$delegate;
   public int exitCode;
   public Object errorOutput;
   public Object output;


   public AdbShellResponse() {
      this.classId = 2;
   }

   public AdbShellResponse(String output, int exitCode, String errorOutput) {
      this.classId = 0;
      this.output = output;
      this.errorOutput = errorOutput;
      this.exitCode = exitCode;
      // The combined output is built on first access, which here is toString.
      this.allOutput$delegate = Okio.lazy(new Worker$startWork$1(26, this));
   }

   public AdbShellResponse(int exitCode, DataOutputStream dataOut) {
      this.classId = 1;
      ByteArrayOutputStream remoteStream = new ByteArrayOutputStream();
      this.output = remoteStream;
      // Bytes written through this stream land in the same buffer held as output.
      this.errorOutput = new DataOutputStream(remoteStream);
      this.exitCode = exitCode;
      this.allOutput$delegate = dataOut;
   }

   public AdbShellResponse(int exitCode, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
      this.classId = 3;
      this.output = flow;
      this.exitCode = exitCode;
      this.errorOutput = bufferOverflow;
      this.allOutput$delegate = coroutineContext;
   }

   public String toString() {
      switch (this.classId) {
         case 0:
            Object value = ((SynchronizedLazyImpl) this.allOutput$delegate).getValue();
            return "Shell response (" + this.exitCode + "):\n" + ((String) value);
         default:
            return super.toString();
      }
   }
}
