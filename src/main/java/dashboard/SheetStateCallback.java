/*
 * Turns bottom sheet state changes into EnabledEvent posts. Only the expanded state (3) posts
 * true, while collapsed (4), hidden (5) and half-expanded (6) post false. Dragging, settling and
 * slide offsets post nothing.
 */
package dashboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.event.EnabledEvent;
import org.greenrobot.eventbus.EventBus;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
   @Override
   public final void onSlide(View view, float slideOffset) {
   }

   @Override
   public final void onStateChanged(View view, int state) {
      EventBus eventBus;
      EnabledEvent event;
      if (state != 3) {
         if (state != 4) {
            // Hidden posts the same false event as 4 and 6 but returns from its own branch.
            if (state == 5) {
               eventBus = EventBus.getDefault();
               event = new EnabledEvent(false);
               eventBus.post(event);
               return;
            }

            if (state != 6) {
               return;
            }
         }

         eventBus = EventBus.getDefault();
         event = new EnabledEvent(false);
      } else {
         eventBus = EventBus.getDefault();
         event = new EnabledEvent(true);
      }

      eventBus.post(event);
   }
}
