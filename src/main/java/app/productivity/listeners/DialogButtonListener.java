/*
 * Dialog button listener shared by three activities, with actionId choosing both the handler and
 * the type that host is cast to. Id 0 expects AddNoteActivity, id 1 expects
 * BiometricAuthParentActivity, and any other id expects CSVImportDataActivity. A host of a type
 * other than the one its id expects throws ClassCastException on click.
 */
package app.productivity.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.register.BiometricAuthParentActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
   public final int actionId;
   public final androidx.appcompat.app.AppCompatActivity host;

   public DialogButtonListener(androidx.appcompat.app.AppCompatActivity host, int actionId) {
      this.actionId = actionId;
      this.host = host;
   }

   private final void onRecordAudioClicked(AddNoteActivity activity, DialogInterface dialog, int which) {
      int zeroValue = AddNoteActivity.ZERO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The dialog closes before the permission check and before recording starts.
      dialog.cancel();
      // Records right away when the permission is granted, otherwise asks for it
      if(ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
         activity.startAudioCapture();
      } else {
         ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 1201);
      }

   }

   private final void onBiometricClicked(BiometricAuthParentActivity activity, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The dialog is dismissed before the biometric prompt is shown.
      dialog.dismiss();
      int defaultValue = BiometricAuthParentActivity.DEFAULT_VALUE;
      activity.showBiometricPrompt();
   }

   private final void onImportClicked(CSVImportDataActivity activity, DialogInterface dialog, int which) {
      int defaultValue = CSVImportDataActivity.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      dialog.dismiss();
      activity.showImportSuccessDialog();
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The pressed button (which) is ignored, so every button runs the same handler.
      switch(this.actionId) {
      case 0:
         this.onRecordAudioClicked((AddNoteActivity)this.host, dialog, which);
         return;
      case 1:
         this.onBiometricClicked((BiometricAuthParentActivity)this.host, dialog, which);
         return;
      default:
         this.onImportClicked((CSVImportDataActivity)this.host, dialog, which);
      }
   }
}
