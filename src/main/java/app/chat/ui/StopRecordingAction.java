/*
 * Ends a voice recording and hands on the result. The time elapsed since startTime decides whether
 * the MediaRecorder is stopped and whether the output file is uploaded. Afterwards the recorder,
 * recording flag and file states are reset so a new recording can begin. A usable file, meaning
 * one that exists, is non-empty and was recorded for over 500 ms, goes to UploadChatImageJob on
 * the stored scope. Any other file is deleted.
 */
package app.chat.ui;

import android.media.MediaRecorder;
import android.util.Log;

import app.functional.Action;
import app.host.MutableState;
import app.ui.lambda.BuildersKt2;
import app.ui.lambda.CoroutineScope;
import app.ui.lazy.DragScrollState;
import com.m3u.data.repository.playlist.AdminUser;
import kotlin.Unit;

import java.io.File;

public final class StopRecordingAction implements Action {
   public final MutableState startTime;
   public final MutableState recorder;
   public final MutableState recordingFlag;
   public final MutableState outputFile;
   public final CoroutineScope scope;
   public final AdminUser adminUser;
   public final ChatViewModel vipState;
   public final DragScrollState listState;
   public final MutableState sender;
   public final MutableState uploadProgress;

   public StopRecordingAction(MutableState startTime, MutableState recorder, MutableState recordingFlag, MutableState outputFile, CoroutineScope scope, AdminUser adminUser, ChatViewModel vipState, DragScrollState listState, MutableState sender, MutableState uploadProgress) {
      this.startTime = startTime;
      this.recorder = recorder;
      this.recordingFlag = recordingFlag;
      this.outputFile = outputFile;
      this.scope = scope;
      this.adminUser = adminUser;
      this.vipState = vipState;
      this.listState = listState;
      this.sender = sender;
      this.uploadProgress = uploadProgress;
   }

   @Override
   public final Object invoke() {
      MutableState recorder = this.recorder;
      // startTime must hold a millisecond Number. For example, a start of 10000 and a current time
      // of 10400 give 400, which is not over 500, so stop() is skipped and the upload is refused.
      long duration = System.currentTimeMillis() - ((Number) this.startTime.getValue()).longValue();

      try {
         MediaRecorder mediaRecorder = (MediaRecorder) recorder.getValue();
         if (mediaRecorder != null) {
            // Very short recordings are released without stop().
            try {
               if (duration > 500L) {
                  mediaRecorder.stop();
               }
            } finally {
               // release runs even when stop() throws; that exception then reaches the outer catch
               // and is logged.
               mediaRecorder.release();
            }
         }

         Log.d("VIPChatFragment", "Recording stopped. Duration: " + duration + " ms");
      } catch (Exception e) {
         // Failures are logged and swallowed so that the state resets below always run.
         Log.e("VIPChatFragment", "Stop recording failed", e);
      }

      Unit result = null;
      // The recorder and recording flag are cleared whether or not stop succeeded.
      recorder.setValue(null);
      this.recordingFlag.setValue(Boolean.FALSE);
      MutableState outputFile = this.outputFile;
      File file = (File) outputFile.getValue();
      if (file != null) {
         // All three checks must hold; a 400 ms clip or a zero-length file is deleted instead.
         if (file.exists() && file.length() > 0L && duration > 500L) {
            UploadChatImageJob job = new UploadChatImageJob(this.adminUser, file, this.vipState, this.listState, this.sender, this.uploadProgress, null);
            BuildersKt2.launch$default(this.scope, null, null, job, 3);
         } else {
            Log.w("VIPChatFragment", "Recording too short or file empty, skipping upload.");
            if (file.exists()) {
               file.delete();
            }
         }

         // The file state is cleared in both branches so a later stop never sees this file again.
         outputFile.setValue(null);
         result = Unit.INSTANCE;
      }

      // Returns Unit only when a file was set; with no file it returns null.
      return result;
   }
}
