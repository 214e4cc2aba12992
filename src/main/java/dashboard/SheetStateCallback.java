package dashboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.event.EnabledEvent;

public final class SheetStateCallback extends BottomSheetBehavior.c_2 {
   @Override
   public final void a(View view) {
   }

   /**
    * State values follow BottomSheetBehavior: 3 (expanded) enables, 4, 5 and 6 disable, and any
    * other state posts nothing.
    */
   @Override
   public final void b(View view, int state) {
      pg.b_2 eventBus;
      EnabledEvent event;
      if (state != 3) {
         if (state != 4) {
            if (state == 5) {
               eventBus = pg.b_2.b();
               event = new EnabledEvent(false);
               eventBus.e(event);
               return;
            }

            if (state != 6) {
               return;
            }
         }

         eventBus = pg.b_2.b();
         event = new EnabledEvent(false);
      } else {
         eventBus = pg.b_2.b();
         event = new EnabledEvent(true);
      }

      eventBus.e(event);
   }
}
