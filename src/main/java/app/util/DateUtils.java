package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import androidx.activity.y_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.runtime.R;

import dates.DateFormatter;
import adapters.DeferredCompletionCallback;

import callbacks.Callback;

import channels.UndeliveredElementException;

import com.google.android.gms.internal.measurement.a1_2;

import app.coroutines2.Deferred;

import datastore.singleprocess.ErrorHandler;
import datastore.singleprocess.Failure;

import model2.DurationParts;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import org.joda.time.format.DateTimeFormat;

import futures.Completer;
import futures.CompleterFuture;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Seconds;

import app.resources.StringFormatter;

import solver.LinearSystem;
import solver.Row;
import solver.SolverVariable;

import symbols.Symbol;


import widgets.Anchor;
import widgets.ChainHead;
import widgets.Widget;
import widgets.WidgetContainer;
import kotlin.ExceptionsKt;

public class DateUtils implements Callback, ErrorHandler {

  public static final Symbol NONE = new Symbol("NONE", 0);
  public static final Symbol PENDING = new Symbol("PENDING", 0);
  public static final String[] EASING_NAMES = {"standard", "accelerate", "decelerate", "linear"};

  public static String formatDuration(long duration, Context context) {
    // duration is in milliseconds and truncated to whole seconds; 754000 gives 754 s, shown as
    // "12:34".
    long totalSeconds = duration / 1000;
    long minutes = totalSeconds / 60;
    long seconds = totalSeconds % 60;

    SharedPreferences shared = context.getSharedPreferences(
        "org.aplus.planner.prefs", Context.MODE_PRIVATE);
    String val = shared.getString("global.locale.code.pref", null);
    Locale locale;
    // No saved locale code means the device default; a saved value is used as a language code.
    if (val == null) {
      locale = Locale.getDefault();
    } else {
      locale = new Locale(val);
    }
    return StringFormatter.format(new Object[]{minutes, seconds}, 2,
        locale, "%d:%d", "format(locale, format, *args)");
  }

  /**
   * Gets the month name (January - December) from the provided
   * {@link Calendar} object.
   */
  public static String getMonthName(Calendar calendar) {
// Full month name in the device locale, e.g. "March" in English.
SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MMMM",
            Locale.getDefault()
        );
return DateFormatter.format(
            calendar, dateFormat,
            "dateFormat.format(calendar.time)"
        );
  }

  /** Returns the time of the day in the format H:mm AM/PM */
  public static String formatTime12h(Context context, Calendar d) {
boolean isAm = d.get(Calendar.AM_PM) == Calendar.AM;
    String am_pm = isAm ? "AM" : "PM";

    String hour = String.valueOf(d.get(Calendar.HOUR));
    // The minute is padded and the hour is not, e.g. "9:05 PM".
    String minute = twoDigits(d.get(Calendar.MINUTE));
    Resources res = context.getResources();
    return StringFormatter.format(new Object[]{hour, minute, am_pm}, 3,
        res.getConfiguration().locale, "%s:%s %s",
        "format(locale, format, *args)");
  }

  public static String formatTime(Context context, Date d) {
Calendar calendar = Calendar.getInstance();
calendar.setTime(d);


    boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
    String am_pm = isAm ? "AM" : "PM";

    String hour = String.valueOf(calendar.get(Calendar.HOUR));
    String minute = twoDigits(calendar.get(Calendar.MINUTE));
    Resources res = context.getResources();
    return StringFormatter.format(new Object[]{hour, minute, am_pm}, 3,
        res.getConfiguration().locale, "%s:%s %s",
        "format(locale, format, *args)");
  }


  public static boolean isSameMonth(Date date1, Date date2) {

Calendar scheduleTime = Calendar.getInstance();scheduleTime.setTime(date1);
Calendar todayTimeCal = Calendar.getInstance();todayTimeCal.setTime(date2);
    // Year is compared too, since MONTH alone repeats every year; both calendars use the default
    // time zone.
    return scheduleTime.get(Calendar.YEAR) == todayTimeCal.get(Calendar.YEAR)
        && scheduleTime.get(Calendar.MONTH) == todayTimeCal.get(Calendar.MONTH);
  }


  /**
   * Adds the solver constraints for every chain of the container in the
   * given orientation (0 horizontal, otherwise vertical).
   */
  public static void applyChainConstraints(WidgetContainer container,
    LinearSystem system, int orientation) {
// The anchors array holds start/end pairs per axis: offset 0 selects indices 0 and 1, offset 2
// selects 2 and 3, so anchors[offset] is always a start side and anchors[offset + 1] the matching
// end side.
int offset = 0;
    int chainsSize;
    ChainHead[] chainLinks;
    if (orientation == 0) {
      chainsSize = container.horizontalChainsSize;
      chainLinks = container.horizontalChains;
    } else {
      offset = 2;
      chainsSize = container.verticalChainsSize;
      chainLinks = container.verticalChains;
    }
    for (int i = 0; i < chainsSize; i++) {
ChainHead chainLink = chainLinks[i];
      Widget firstWidget = chainLink.firstWidget;
      // The first pass runs once per ChainHead, since defined is set right after it; later calls
      // reuse the stored counts, weights and widget links instead of walking the chain again.
      if (!chainLink.defined) {
        int chainType = chainLink.orientation;
        int anchorIndex = 2 * chainType;

        Widget widget = firstWidget;
        Widget previousVisibleWidget = widget;
        boolean done = false;

        while (!done) {
          chainLink.widgetsCount++;

          // Both links are cleared before being rebuilt, so no link survives from an earlier
          // assignment; each is set again only if a following widget is reached.
          widget.nextChainWidget[chainType] = null;
          widget.nextMatchConstraintsWidget[chainType] = null;

          Anchor[] widgetAnchors = widget.anchors;
          // Widgets with visibility 8 still count in widgetsCount and are still linked through
          // nextChainWidget, but never become first or last visible and never join the match
          // lists.
          if (widget.visibility != 8) {
            widget.getLength(chainType);
            widgetAnchors[anchorIndex].getMargin();
            widgetAnchors[anchorIndex + 1].getMargin();
            widgetAnchors[anchorIndex].getMargin();
            widgetAnchors[anchorIndex + 1].getMargin();

            if (chainLink.firstVisibleWidget == null) {
              chainLink.firstVisibleWidget = widget;
            }
            chainLink.lastVisibleWidget = widget;

            int behaviour = widget.dimensionBehaviour[chainType];
            // Behaviour 3 with matchDefault 0, 2 or 3 counts as a match widget, while
            // weightedMatchWidgets takes only 0 and 3. A negative weight marks an undefined
            // weight; having both kinds sets hasComplexMatchWeights below.
            if (behaviour == 3) {
              int matchDefault = widget.matchConstraintDefault[chainType];
              if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                chainLink.matchWidgetsCount++;
                float weight = widget.weights[chainType];
                if (weight > 0) {
                  chainLink.totalWeights += weight;
                }
                if (widget.visibility != 8 && behaviour == 3
                    && (matchDefault == 0 || matchDefault == 3)) {
                  if (weight < 0) {
                    chainLink.hasUndefinedWeights = true;
                  } else {
                    chainLink.hasDefinedWeights = true;
                  }
                  if (chainLink.weightedMatchWidgets == null) {
                    chainLink.weightedMatchWidgets = new ArrayList<>();
                  }
                  chainLink.weightedMatchWidgets.add(widget);
                }
                if (chainLink.firstMatchWidget == null) {
                  chainLink.firstMatchWidget = widget;
                }
                if (chainLink.lastMatchWidget != null) {
                  chainLink.lastMatchWidget.nextMatchConstraintsWidget[chainType] = widget;
                }
                chainLink.lastMatchWidget = widget;
              }
            }
          }

          if (previousVisibleWidget != widget) {
            previousVisibleWidget.nextChainWidget[chainType] = widget;
          }
          // A neighbour is followed only when the link is mutual: this end targets the next widget
          // and that widget's start targets this one. A one-way link ends the chain, and the loop
          // stops with widget on the final element.
          Anchor next = widgetAnchors[anchorIndex + 1].target;
          Widget nextWidget;
          if (next != null) {
            nextWidget = next.owner;
            Anchor nextTarget = nextWidget.anchors[anchorIndex].target;
            if (nextTarget == null || nextTarget.owner != widget) {
              nextWidget = null;
            }
          } else {
            nextWidget = null;
          }

          if (nextWidget == null) {
            nextWidget = widget;
            done = true;
          }

          previousVisibleWidget = widget;
          widget = nextWidget;
        }

        if (chainLink.firstVisibleWidget != null) {
          chainLink.firstVisibleWidget.anchors[anchorIndex].getMargin();
        }
        if (chainLink.lastVisibleWidget != null) {
          chainLink.lastVisibleWidget.anchors[anchorIndex + 1].getMargin();
        }
        chainLink.lastWidget = widget;

        // For a horizontal RTL chain the head is the last widget, so its style and bias drive the
        // chain; in every other case the first widget is the head.
        if (chainType == 0 && chainLink.isRtl) {
          chainLink.headWidget = widget;
        } else {
          chainLink.headWidget = chainLink.firstWidget;
        }
        chainLink.hasComplexMatchWeights = chainLink.hasDefinedWeights && chainLink.hasUndefinedWeights;
      }
      chainLink.defined = true;


      // Despite the names, first holds the chain's last widget and end holds the head widget;
      // begin and last are the first and last visible widgets, and both are null when every widget
      // has visibility 8.
      Widget first = chainLink.lastWidget;
      Widget begin = chainLink.firstVisibleWidget;
      Widget last = chainLink.lastVisibleWidget;
      Widget end = chainLink.headWidget;

      float totalWeight = chainLink.totalWeights;

      boolean wrapContent = container.dimensionBehaviour[orientation] == 2;
      boolean chainEnd = false;
      boolean chainStart = false;
boolean chainCentered = false;
      if (orientation == 0) {
// Style values other than 0, 1 and 2 leave all three flags false, so only the per-widget and wrap
// constraints below apply.
int style = end.horizontalChainStyle;
        if (style == 0) {chainEnd = true;}
else if (style == 1) {chainStart = true;}
        else if (style == 2) {chainCentered = true;}
      } else {
int style = end.verticalChainStyle;
        if (style == 0) {
 chainEnd = true;
        } else if (style == 1) {
          chainStart = true;
        }
        else if (style == 2) {
chainCentered = true;
        }
      }

Widget widget = firstWidget;
 boolean done = false;
      Anchor[] containerAnchors = container.anchors;

      // Each start is kept at least margin past its target (strength 6 for the first visible
      // widget, 8 otherwise) and also pulled to equal it. That equality drops to 1 in centered
      // chains and rises to 5 for interior centered widgets or a non-centered match widget with
      // default 0.
      while (!done) {
        Anchor anchor = widget.anchors[offset];
        int strength = 4;
        if (chainCentered) {
          strength = 1;
        }

        int margin = anchor.getMargin();

        boolean isWrapDimension = widget.dimensionBehaviour[orientation] == 3
            && widget.matchConstraintDefault[orientation] == 0;

        // Between neighbours the gap is the sum of both facing margins, e.g. 8 + 4 = 12; the first
        // widget's own margin is used alone.
        if (anchor.target != null && widget != firstWidget) {
          margin += anchor.target.getMargin();
        }

        if (chainCentered && widget != firstWidget && widget != begin) {
          strength = 5;
        }

        if (anchor.target != null) {
          if (widget == begin) {
            system.addGreaterThan(anchor.solverVariable, anchor.target.solverVariable, margin, 6);
          } else {
            system.addGreaterThan(anchor.solverVariable, anchor.target.solverVariable, margin, 8);
          }


          if (isWrapDimension && !chainCentered) {
            strength = 5;
          }
          system.addEquality(anchor.solverVariable, anchor.target.solverVariable, margin, strength);
        }

        Anchor end1 = widget.anchors[offset + 1];
        // With the container in behaviour 2, each widget stays after the container start, and
        // visible match widgets keep a non-negative size.
        if (wrapContent) {
          if (widget.visibility != 8 && widget.dimensionBehaviour[orientation] == 3) {
            system.addGreaterThan(widget.anchors[offset + 1].solverVariable,
                widget.anchors[offset].solverVariable, 0, 5);
          }
system.addGreaterThan(widget.anchors[offset].solverVariable,
              containerAnchors[offset].solverVariable, 0, 8);
        }

Widget nextWidget = null;
        if (end1.target != null) {
 nextWidget = end1.target.owner;
 Anchor targetAnchor = nextWidget.anchors[offset].target;
 if ((targetAnchor == null) || (targetAnchor.owner != widget)) {
nextWidget = null;
          }
        }

        if (nextWidget == null) {
done = true;
        } else {
          widget = nextWidget;
        }
      }


// This runs only with at least one visible widget and a connected chain end; the last visible end
// stays before the chain's end target by its margin.
if ((last != null) && (first.anchors[offset + 1].target != null)) {
 Anchor lastAnchor = last.anchors[offset + 1];
        if ((last.dimensionBehaviour[orientation] == 3)
            && (last.matchConstraintDefault[orientation] == 0)
            && !chainCentered
            && lastAnchor.target.owner == container) {
          system.addEquality(lastAnchor.solverVariable, lastAnchor.target.solverVariable,
              -lastAnchor.getMargin(), 5);
        } else if (chainCentered) {
          if (lastAnchor.target.owner == container) {
            system.addEquality(lastAnchor.solverVariable, lastAnchor.target.solverVariable,
                -lastAnchor.getMargin(), 4);
          }
        }

        system.addLowerThan(lastAnchor.solverVariable, first.anchors[offset + 1].target.solverVariable,
            -lastAnchor.getMargin(), 6);
      }

      if (wrapContent) {
        system.addGreaterThan(containerAnchors[offset + 1].solverVariable,
            first.anchors[offset + 1].solverVariable, first.anchors[offset + 1].getMargin(), 8);
      }

      ArrayList<Widget> widgets = chainLink.weightedMatchWidgets;
      if (widgets != null) {
        int count = widgets.size();
        if (count > 1) {
// With no defined weight anywhere, totalSize is the match widget count, so each undefined weight
// counts as 1; otherwise the sum of positive weights is used. It cancels out of n below.
float totalSize = (chainLink.hasUndefinedWeights && !chainLink.hasComplexMatchWeights)
              ? chainLink.matchWidgetsCount : totalWeight;
Widget previous = null;
float lastWeight = 0f;

          for (int j = 0; j < count; j++) {
Widget current = widgets.get(j);
            float weight = current.weights[orientation];
            // With mixed defined and undefined weights, an undefined one collapses to zero size
            // and does not become previous for the next ratio.
            if (weight < 0) {
              if (chainLink.hasComplexMatchWeights) {
                system.addEquality(current.anchors[offset + 1].solverVariable,
                    current.anchors[offset].solverVariable, 0, 4);
                continue;
              }
weight = 1f;
            }

            // A zero weight pins the widget to zero size at strength 8 and keeps it out of the
            // ratio chain.
            if (weight == 0f) {

              system.addEquality(current.anchors[offset + 1].solverVariable,
                  current.anchors[offset].solverVariable, 0, 8);
            } else {
              if (previous != null) {

 Anchor previousStart = previous.anchors[offset];
 Anchor previousEnd = previous.anchors[offset + 1];
 Anchor currentStart = current.anchors[offset];
 Anchor currentEnd = current.anchors[offset + 1];

// The row states (previousEnd - previousStart) = n * (currentEnd - currentStart) with n =
// lastWeight / weight. For weights 2 then 1, n = 2 and the previous widget is twice as long; equal
// weights give equal sizes.
Row row = system.createRow();
                row.constantValue = 0;
                if ((totalSize == 0f) || (lastWeight == weight)) {

                  row.values.put(previousStart.solverVariable, 1f);
                  row.values.put(previousEnd.solverVariable, -1f);
                  row.values.put(currentEnd.solverVariable, 1f);
                  row.values.put(currentStart.solverVariable, -1f);
                } else {
                  if (lastWeight == 0f) {
                    row.values.put(previousStart.solverVariable, 1f);
                    row.values.put(previousEnd.solverVariable, -1f);
                  } else if (weight != 0f) {
                    float n = (lastWeight / totalSize) / (weight / totalSize);
                    row.values.put(previousStart.solverVariable, 1f);
                    row.values.put(previousEnd.solverVariable, -1f);
                    row.values.put(currentEnd.solverVariable, n);
                    row.values.put(currentStart.solverVariable, -n);
                  } else {
                    row.values.put(currentStart.solverVariable, 1f);
                    row.values.put(currentEnd.solverVariable, -1f);
                  }
                }
                system.addConstraint(row);
              }
              lastWeight = weight;
              previous = current;
            }
          }
        }
      }


      // A single visible widget, or any centered chain, is placed as one block between the chain's
      // outer targets using the head's bias for this axis; nothing is added unless both outer
      // targets exist.
      if ((begin != null) && ((begin == last) || chainCentered)) {
 Anchor first_begin = firstWidget.anchors[offset];
        Anchor last_end = first.anchors[offset + 1];
 SolverVariable first_target = first_begin.target != null ? first_begin.target.solverVariable
            : null;
 SolverVariable last_target = last_end.target != null ? last_end.target.solverVariable
            : null;

 Anchor begin_begin = begin.anchors[offset];
        Anchor
            then_end = last.anchors[offset + 1];
        if ((first_target != null) && (last_target != null)) {
float bias = 0.5f;
          if (orientation == 0) {
            bias = end.horizontalBias;
          } else {
            bias = end.verticalBias;
          }

          system.addCentering(begin_begin.solverVariable, first_target,
              begin_begin.getMargin(), bias, last_target, then_end.solverVariable, then_end.getMargin(),
              7);
        }
      } else if (chainEnd && begin != null) {
// bl holds only when every widget, gone ones included, is a match widget; the centering then uses
// strength 8 instead of 5.
boolean bl = chainLink.matchWidgetsCount > 0 && chainLink.widgetsCount == chainLink.matchWidgetsCount;
Widget previous = begin;
Widget next = begin;

        while (next != null) {
 Widget nextNext = next.nextChainWidget[orientation];

          // Widgets with visibility 8 are skipped, so each visible widget is centered between the
          // previous visible end and the next visible start, or the chain end target after the
          // last one.
          while (nextNext != null && nextNext.visibility == 8) {
            nextNext = nextNext.nextChainWidget[orientation];
          }

          if ((nextNext != null) || (next == last)) {
            Anchor next_begin = next.anchors[offset];
            SolverVariable systemVariable = next_begin.solverVariable;

            SolverVariable systemVariable2 = null;
            if (next_begin.target != null) {
              systemVariable2 = next_begin.target.solverVariable;
            }

            if (previous != next) {
              systemVariable2 = previous.anchors[offset + 1].solverVariable;
            } else if ((next == begin) && (previous == next)) {
 Anchor beginTarget = firstWidget.anchors[offset].target;
              systemVariable2 = beginTarget != null ? beginTarget.solverVariable : null;
            }

int marginBottom = next_begin.getMargin();
 Anchor next_end = next.anchors[offset + 1];
            int marginEnd = next_end.getMargin();

            Anchor nextAnchor;
            SolverVariable systemVariable3;
            if (nextNext != null) {
              nextAnchor = nextNext.anchors[offset];
              systemVariable3 = nextAnchor.solverVariable;
            } else {
              nextAnchor = first.anchors[offset + 1].target;
              systemVariable3 = nextAnchor != null ? nextAnchor.solverVariable : null;
            }


 SolverVariable systemVariable4 = next_end.solverVariable;

            if (nextAnchor != null) {
              marginEnd += nextAnchor.getMargin();
            }

            if (previous != null) {
              marginBottom += previous.anchors[offset + 1].getMargin();
            }
            if ((systemVariable != null)
                && (systemVariable2 != null)
                && (systemVariable3 != null)
                && (systemVariable4 != null)) {

              // At the chain ends only the widget's own margin is used, not its sum with the outer
              // target's margin.
              if (next == begin) {
                marginBottom = begin.anchors[offset].getMargin();
              }

              if (next == last) {
                marginEnd = last.anchors[offset + 1].getMargin();
              }

              system.addCentering(systemVariable, systemVariable2,
                  marginBottom, 0.5f,
                  systemVariable3, systemVariable4, marginEnd,
                  bl ? 8 : 5);
            }
          }

          previous = next.visibility != 8 ? next : previous;
          next = nextNext;
        }
      } else if (chainStart && begin != null) {
boolean bl = chainLink.matchWidgetsCount > 0 && chainLink.widgetsCount == chainLink.matchWidgetsCount;
Widget previous = begin;
Widget next = begin;

        while (next != null) {
          Widget nextNext = next.nextChainWidget[orientation];

          while (nextNext != null && nextNext.visibility == 8) {
            nextNext = nextNext.nextChainWidget[orientation];
          }

          // Only interior visible widgets are centered in this loop; begin and last are pinned to
          // the outer targets after it.
          if ((next != begin) && (next != last) && (nextNext != null)) {
            if (nextNext == last) {
              nextNext = null;
            }
 Anchor next_begin = next.anchors[offset];
 Anchor next_end = next.anchors[offset + 1];
 Anchor previous_end = previous.anchors[offset + 1];

 SolverVariable systemVariable = next_begin.solverVariable;

 SolverVariable systemVariable2 = previous_end.solverVariable;

            Anchor next_next_begin;
            SolverVariable systemVariable3;
            SolverVariable systemVariable4;
            if (nextNext != null) {
              next_next_begin = nextNext.anchors[offset];
              systemVariable3 = next_next_begin.solverVariable;
              systemVariable4 = next_next_begin.target != null
                  ? next_next_begin.target.solverVariable : null;
            } else {
              next_next_begin = last.anchors[offset];
              systemVariable3 = next_next_begin != null ? next_next_begin.solverVariable : null;
              systemVariable4 = next_end.solverVariable;
            }


int marginBottom = next_begin.getMargin();
            int marginEnd = next_end.getMargin();

            if (next_next_begin != null) {
              marginEnd += next_next_begin.getMargin();
            }
            marginBottom += previous_end.getMargin();
            if ((systemVariable != null) && (systemVariable2 != null)
                && (systemVariable3 != null) && (systemVariable4 != null)) {
              system.addCentering(systemVariable, systemVariable2,
                  marginBottom, 0.5f,
                  systemVariable3, systemVariable4, marginEnd,
                  bl ? 8 : 4);
            }
          }

          previous = next.visibility != 8 ? next : previous;
          next = nextNext;
        }

 Anchor then_begin = begin.anchors[offset];
 Anchor first_target = firstWidget.anchors[offset].target;
 Anchor last_end = last.anchors[offset + 1];
 Anchor last_target = first.anchors[offset + 1].target;

        // A lone visible widget is centered between both outer targets; with several, begin is
        // held at the start target and last at the end target, each by its margin.
        if (first_target != null) {
          if (begin != last) {
system.addEquality(then_begin.solverVariable, first_target.solverVariable,
                then_begin.getMargin(), 5);
          } else if (last_target != null) {
            system.addCentering(then_begin.solverVariable, first_target.solverVariable,
                then_begin.getMargin(), 0.5f,
                last_end.solverVariable, last_target.solverVariable, last_end.getMargin(), 5);
          }
        }

        if ((last_target != null) && (begin != last)) {
          system.addEquality(last_end.solverVariable, last_target.solverVariable, -last_end.getMargin(),
              5);
        }
      }

      // For the chainEnd and chainStart styles with two or more visible widgets, the span from
      // begin's start to last's end is also centered between the outer targets at strength 5.
      if (chainEnd || chainStart) {
        if ((begin != null) && (begin != last)) {


Anchor first_begin = begin.anchors[offset];
 Anchor last_end = last.anchors[offset + 1];
 SolverVariable systemVariable2 = first_begin.target != null
              ? first_begin.target.solverVariable : null;

 SolverVariable systemVariable3 = last_end.target != null
            ? last_end.target.solverVariable : null;
          if (first != last) {
            Anchor lastTarget = first.anchors[offset + 1].target;
            systemVariable3 = lastTarget != null ? lastTarget.solverVariable : null;
          }

          if (begin == last) {
            last_end = begin.anchors[offset + 1];
          }

          if ((systemVariable2 != null) && (systemVariable3 != null)) {
            int marginBottom = first_begin.getMargin();
            int marginEnd = last.anchors[offset + 1].getMargin();
            system.addCentering(first_begin.solverVariable, systemVariable2,
                marginBottom, 0.5f,
                systemVariable3, last_end.solverVariable, marginEnd,
                5);
          }
        }
      }
    }
  }



  /**
   * Lifts up a Deferred to a ListenableFuture interface
   */
 public static CompleterFuture toListenableFuture(Deferred deferred) {
 Completer<Object>
        completer = new Completer<>();
     CompleterFuture<Object>
        future = new CompleterFuture<>(completer);
    // The future is attached to the completer before the callback is registered, so the callback
    // can already reach it.
    completer.future = future;
    completer.tag = DateFormatter.class;
    try {
      deferred.invokeOnCompletion(new DeferredCompletionCallback(completer, deferred));
      // The tag is replaced only after registration succeeds; if registration throws, the returned
      // future fails with that exception instead of it reaching the caller.
      completer.tag = "Deferred.asListenableFuture";
    } catch (Exception e) {
      future.delegate.setException(e);
    }
    return future;
  }

  public static int hoursBetween(Calendar d, Calendar d2) {
    // Only year through minute are copied, so seconds and milliseconds are ignored and both
    // instants are rebuilt in Joda's default zone. Calendar months start at 0, hence the + 1.
    DateTime start = new DateTime(d.get(Calendar.YEAR),
        d.get(Calendar.MONTH) + 1,
        d.get(Calendar.DATE),
        d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
DateTime end = new DateTime(d2.get(Calendar.YEAR),
        d2.get(Calendar.MONTH) + 1,
        d2.get(Calendar.DATE),
        d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE));

int hours;
    try {
      // Dividing by 3600000, the milliseconds in an hour, truncates: 90 minutes gives 1.
      hours = Hours.m(a1_2.J(
          new Interval(start, end).c().o() / 3600000L
      )).k();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      hours = -1;
    }
    return hours;
  }

  public static int daysBetween(Calendar d, Calendar d2) {
    DateTime start = new DateTime(d.get(Calendar.YEAR),
        d.get(Calendar.MONTH) + 1,
        d.get(Calendar.DATE),
        d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
DateTime end = new DateTime(d2.get(Calendar.YEAR),
        d2.get(Calendar.MONTH) + 1,
        d2.get(Calendar.DATE),
        d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE));
    int days;
    try {
      // Reversed arguments make Interval throw, and the method returns -1.
      days = new Interval(start, end).c().f().k();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      days = -1;
    }
    return days;
  }

  /**
   * format specific date with the user preferences locale
   */
 public static String formatDateWithLocale(Context context, Date date) {
// Gives e.g. "Mon 03 Mar, 2008" in English; day and month names follow the saved language code
// when one is stored, otherwise the device default.
String format = "EEE dd MMM, yyyy";
 SimpleDateFormat simpleDateFormat = null;
 String message;
    if (context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("global.locale.code.pref", null) != null) {
      SharedPreferences shared = context.getSharedPreferences(
          "org.aplus.planner.prefs", Context.MODE_PRIVATE);
String val = shared.getString("global.locale.code.pref", null);
Locale locale = new Locale(val);
      simpleDateFormat = new SimpleDateFormat(format, locale);

      message = simpleDateFormat.format(date);
    } else {
Locale locale1 = Locale.getDefault();

      simpleDateFormat = new SimpleDateFormat(format, locale1);
      message = simpleDateFormat.format(date);
    }
    return message;
  }

  public static String formatDateTime(Date date) {
// Locale.ENGLISH keeps ASCII digits whatever the device locale; the time zone is still the default
// one.
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.ENGLISH);
return simpleDateFormat.format(date.getTime());
  }

  /**
   * format specific date
   */
  public static String formatDateDots(Calendar calendar) {
// 1 March 2008 gives "2008.03.01".
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",
        Locale.getDefault());
return DateFormatter.format(
            calendar, simpleDateFormat,
            "simpleDateFormat.format(calendar.time)"
        );
  }



  /**
   * format specific date from date
   */
 public static String formatDateDotsFromDate(Date date) {
Calendar calendar = Calendar.getInstance();
calendar.setTime(date);
 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",
        Locale.getDefault());
return DateFormatter.format(
            calendar, simpleDateFormat,
            "simpleDateFormat.format(calendar.time)"
        );
  }


  /**
   * Converts the given date to an ISO 8601 date format, e.g. 2008-03-01
   */
  public static String formatIsoDate(Date date) {
// Only a null date, replaced by the current time, is formatted with Locale.ENGLISH; a given date
// uses the device locale.
if (date == null) {
      date = new Date();

 SimpleDateFormat simpleDateFormat
          = new SimpleDateFormat("yyyy-MM-dd"
          , Locale.ENGLISH);
return simpleDateFormat.format(date);
    } else {

SimpleDateFormat dateFormat
          = new SimpleDateFormat("yyyy-MM-dd",
              Locale.getDefault()
          );
return dateFormat.format(date);
    }


  }

  /**
   * receives a {@link String} format = "yyyy.MM.dd HH:mm:ss" and
   * return the date representation of the {@link String}
   */
 public static Date parseDateTime(String dateTime) {
    String format;

    // Any '-' selects the pattern with a colon before milliseconds and a quoted 'Z', which is
    // matched as text rather than read as a zone, so the time is taken in the default zone.
    if (StringsKt.contains(dateTime, "-", false)) {


      format = "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'";
    } else {
      format = "yyyy.MM.dd HH:mm:ss";
    }
SimpleDateFormat date = new SimpleDateFormat(format,
        Locale.getDefault()
    );
    Date parsedDate;

    try {
      parsedDate = date.parse(dateTime);
      if (parsedDate == null) {
        throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
      }
    } catch (ParseException e) {
      e.printStackTrace();
      long modifiedDate = Long.parseLong(dateTime);
      Date d = new Date(modifiedDate);
      String formattedDate = date.format(d);
      parsedDate = parseDateTimeFallback(formattedDate);
    }
    return parsedDate;
  }

  /**
   * Returns seven consecutive dates: the first seven days of the current
   * month during its first week, otherwise seven days starting at the given date.
   */
 public static ArrayList getWeekDates(LocalDate date) {
    ArrayList week = new ArrayList();
LocalDate nextDay;
 Calendar calendar = Calendar.getInstance();
    // The test uses today's day of month, not the given date, so during days 1 to 7 the argument
    // is ignored.
    if (calendar.get(Calendar.DAY_OF_MONTH) <= 7) {
      for (int i = 1; i < 8; i++) {
LocalDate timesonctof = new LocalDate(new LocalDate().r(),
            new LocalDate().q(), i);
        nextDay = timesonctof;
        week.add(nextDay);
      }
    } else {
      for (int i = 0; i < 7; i++) {
LocalDate timesonctof = new LocalDate(date)
            .s(i);
        nextDay = timesonctof;
        week.add(nextDay);
      }
    }
    return week;
  }

  /**
   * return difference between consecutive dates in seconds
   */
  public static long secondsBetween(Date inputDate1, Date inputDate2) {
long seconds = -1L;

    try {
      Calendar d = Calendar.getInstance();
      Calendar d2 = Calendar.getInstance();
      d.setTime(inputDate1);
      d2.setTime(inputDate2);

// Second precision: milliseconds are dropped. 10:00:00 to 10:01:30 gives 90, and an end before the
// start leaves -1.
DateTime startVal = new DateTime(d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1,
          d.get(Calendar.DATE),
          d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE),
          d.get(Calendar.SECOND));
      DateTime endVal = new DateTime(d2.get(Calendar.YEAR), d2.get(Calendar.MONTH) + 1,
          d2.get(Calendar.DATE),
          d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE),
          d2.get(Calendar.SECOND));

      DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
      Interval interval = new Interval(startVal, endVal);

      long milis = interval.c().o();
      seconds = Seconds.m(a1_2.J(milis / 1000)).k();
    } catch (IllegalArgumentException e) {
    }

    return seconds;
  }

  public static int setHashCode(Set _this) {
int hash = 0;
    for (Object element : _this) {
// Element hashes are summed with int overflow wrapping and nulls counting 0, so order does not
// matter and an empty set gives 0. The double complement leaves the value unchanged.
hash = ~~(hash + (element != null ? element.hashCode() : 0));
    }

    return hash;
  }


  // Check if same day

  public static boolean isSameDay(Date date1, Date date2) {
Calendar scheduleTime = Calendar.getInstance();scheduleTime.setTime(date1);
    Calendar todayTimeCal = Calendar.getInstance();todayTimeCal.setTime(date2);
    return scheduleTime.get(Calendar.YEAR) == todayTimeCal.get(Calendar.YEAR)
        && scheduleTime.get(Calendar.MONTH) == todayTimeCal.get(Calendar.MONTH)
        && scheduleTime.get(Calendar.DAY_OF_MONTH) == todayTimeCal.get(Calendar.DAY_OF_MONTH);
  }

  // Check if Today
  public static boolean isToday(Date date) {
 Calendar scheduleTime = Calendar.getInstance();
scheduleTime.setTime(date);
 Calendar todayTimeCal = Calendar.getInstance();
int comparedMonth = todayTimeCal.get(Calendar.MONTH);
int comparedYear = todayTimeCal.get(Calendar.YEAR);
int comparedDay = todayTimeCal.get(Calendar.DAY_OF_MONTH);

int scheduleMonth = scheduleTime.get(Calendar.MONTH);
int scheduleYear = scheduleTime.get(Calendar.YEAR);
int scheduleDay = scheduleTime.get(Calendar.DAY_OF_MONTH);
    return ((comparedMonth == scheduleMonth) && (comparedYear == scheduleYear) && (comparedDay == scheduleDay));
  }

  /**
   * Check if Yesterday
   */
  public static boolean isYesterday(Date entryDate) {
 Calendar scheduleTime = Calendar.getInstance();
scheduleTime.setTime(entryDate);
 Calendar yesterdayTimeCal = Calendar.getInstance();
// Adding -1 to DATE rolls month and year, so on 1 January the expected day is 31 December of the
// previous year.
yesterdayTimeCal.add(Calendar.DATE, -1);
int comparedMonth = yesterdayTimeCal.get(Calendar.MONTH);
int comparedYear = yesterdayTimeCal.get(Calendar.YEAR);
int comparedDay = yesterdayTimeCal.get(Calendar.DAY_OF_MONTH);

int scheduleMonth = scheduleTime.get(Calendar.MONTH);
int scheduleYear = scheduleTime.get(Calendar.YEAR);
int scheduleDay = scheduleTime.get(Calendar.DAY_OF_MONTH);

    return ((comparedMonth == scheduleMonth) && (comparedYear == scheduleYear) && (comparedDay == scheduleDay));
  }

  public static final void setViewTreeLifecycleOwner(View $this$setViewTreeLifecycleOwner,
      LifecycleOwner lifecycleOwner) {
    // The owner is stored as a view tag under this id, replacing any owner set on this view
    // before.
    $this$setViewTreeLifecycleOwner.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
  }

  /**
   * Mixes a hash code with the MurmurHash3 constants.
   */
  public static int murmurMixK1(int k1) {
    // These int literals are negative and sign-extend when widened to long. The int casts keep
    // only the low 32 bits of each product, which equal plain 32-bit multiplication, so the result
    // matches the 32-bit mix. A key of 0, and so null in murmurHash, maps to 0.
    final long c1 = 0xcc9e2d51;
    final long c2 = 0x1b873593;

    final long c1_2 = (k1 * c1);

    final int r1_2 = Integer.rotateLeft((int) c1_2, 15);

    final long c2_2 = (r1_2 * c2);

    return (int) c2_2;
  }

  /**
   * Mixes the hash code of the given object, treating null as 0.
   */
  public static int murmurHash(Object key) {
    return murmurMixK1(
        key == null ? 0 : key.hashCode());
  }

  public static final char[] HEX_UPPER = new char[]{
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  public static final char[] HEX_LOWER = new char[]{
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  /**
   * Converts the bytes to an upper-case hexadecimal string.
   */
  public static String toHexUpper(byte[] arr) {
    StringBuilder sb = new StringBuilder(2 * arr.length);

    for (int i = 0; i < arr.length; i++) {
      // Masking before the shift drops the sign extension of negative bytes: (byte) 0xFF gives
      // indices 15 and 15, so {0x0A, (byte) 0xFF} becomes "0AFF". A null array throws
      // NullPointerException.
      sb.append(HEX_UPPER[(arr[i] & 0xf0) >>> 4]);
      sb.append(HEX_UPPER[(arr[i] & 0x0f)]);
    }

    return sb.toString();
  }

  /**
   * Calls the specified function [block] with the given [value] as its argument
   * and returns its exception if and only if when is thrown. A caught
   * [exception][Throwable] is added to [cause] as suppressed if it is not null.
   */
  public static final UndeliveredElementException callUndeliveredHandler(Function2 _this,
      Object value, UndeliveredElementException cause) {
    try {
      _this.invoke(value);
    } catch (Throwable e) {
      // If the handler throws the cause's own cause, or there is no cause, a new exception
      // wrapping the failure is returned. Throwable is caught, so Errors are wrapped too. On
      // success the given cause comes back unchanged, possibly null.
      if (cause != null && cause.getCause() != e) {
        ExceptionsKt.addSuppressed(cause, e);
      } else {
        return new UndeliveredElementException(
            "Exception in undelivered element handler for " + value, e);
      }
    }

    return cause;
  }

  /**
   * @throws NullPointerException if the object is null
   */
  public static void checkProvidesNotNull(Object object) {
    if (object == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static String formatDateSlash(Date date) {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
        "dd/MM/yyyy",
        Locale.getDefault()
    );
return simpleDateFormat.format(date);
  }

  public static String formatTimeAmPm(Date date) {
    // In English, h:mma gives e.g. "9:05PM", lower-cased with the default locale to "9:05pm".
    String formattedTime = new SimpleDateFormat("h:mma", Locale.getDefault()).format(date);
    Locale locale = Locale.getDefault();
    String toLowerCase = formattedTime.toLowerCase(locale);
return toLowerCase;
  }

  /**
   * Returns the calendar from the given string.
   */
  public static Calendar parseDateDots(String dateTime) {
    try {
      SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd",
          Locale.getDefault());
Date parsedDate;
      try {
 Calendar calendar = Calendar.getInstance();
        Date parseResult = date.parse(dateTime);
        if (parseResult == null) {
          throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
        }

        parsedDate = parseResult;
        calendar.setTime(parsedDate);
        return calendar;
      } catch (ParseException e) {
        // On a mismatch the text is read as epoch milliseconds, reformatted as yyyy.MM.dd and
        // parsed again, which keeps only the date; non-numeric text ends in NumberFormatException
        // and a null result.
        long modifiedDate = Long.parseLong(dateTime);
        Date d = new Date(modifiedDate);
        String formattedDate = date.format(d);
        return parseDateDots(formattedDate);
      }
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public static Date parseDateTimeFallback(String dateTime) {
Date parsedDate;
 SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    try {
      parsedDate = date.parse(dateTime);
      if (parsedDate != null) {
        return parsedDate;
      } else {
        throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Unparseable input falls back to the current time at second precision; a string produced by
    // this same formatter parses on the next call, so the recursion stops there.
    String formattedDate = date.format(new Date());
    return parseDateTimeFallback(formattedDate);
  }

  public static Date parseDate(String dateString) {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
    Locale.ENGLISH);

    try {
      Date parsedDate = simpleDateFormat.parse(dateString);
      if (parsedDate == null) {
        parsedDate = new Date();
      }
return parsedDate;
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
  }

  public static Date parseDateTimeStrict(String date) {
    try {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
Date parsedDate = simpleDateFormat.parse(date);
      if (parsedDate == null) {
        parsedDate = new Date();
      }
return parsedDate;
    } catch (ParseException e) {
      // ParseException leaves unwrapped and undeclared, unlike parseDate, which wraps it in
      // RuntimeException.
      throw sneakyThrow(e);
    }
  }


  /**
   * Checks equality between two possibly-null objects
   */
  public static boolean equalsNullable(Object aObject, Object bObject) {
    // Identity is checked first, so two nulls are equal; a null first argument with a non-null
    // second gives false without calling equals.
    return aObject == bObject || aObject != null && aObject.equals(bObject);
  }

  /**
   * Returns the number as a string, padding 0-9 with a leading zero.
   */
  public static String twoDigits(int n) {
    // Only 0 to 9 get a leading zero: 7 gives "07", 42 stays "42", and negative values are not
    // padded.
    switch (n) {
      case 0: return "00";
      case 1: return "01";
      case 2: return "02";
      case 3: return "03";
      case 4: return "04";
      case 5: return "05";
      case 6: return "06";
      case 7: return "07";
      case 8: return "08";
      case 9: return "09";
    }
    return String.valueOf(n);
  }


  public static String getCategoryLabel(android.content.Context context, int categoryId) {
    switch (categoryId) {
      case 1: return y_2.p(context, 2131952999);
      case 2: return y_2.p(context, 2131952717);
      case 3: return y_2.p(context, 2131953073);
      case 4: return y_2.p(context, 2131953108);
      case 5: return y_2.p(context, 2131953041);
      case 6: return y_2.p(context, 2131952561);
      case 7: return y_2.p(context, 2131952923);
      // Ids outside 1 to 7 return the literal "N/A", which is not taken from resources.
      default: return "N/A";
    }
  }

  public static String formatDurationParts(Context context, DurationParts parts) {
int d = parts.days;
    int h = parts.hours;
    int m = parts.minutes;

String formatted;
    // Zero parts are dropped only in the listed combinations. Days with zero hours and some
    // minutes, all zeros, or any negative part fall to the last branch, which prints all three
    // numbers, e.g. 1, 0 and 30.
    if (d > 0 && h > 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s %d %s",
          d, y_2.p(context, 2131952627),
          h, y_2.p(context, 2131952711),
          m, y_2.p(context, 2131952933)
      );
    } else if (d > 0 && h > 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s",
          d, y_2.p(context, 2131952627),
          h, y_2.p(context, 2131952711)
      );
    } else if (d > 0 && h == 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          d, y_2.p(context, 2131952627)
      );
    } else if (d == 0 && h > 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s",
          h, y_2.p(context, 2131952711),
          m, y_2.p(context, 2131952933)
      );
    } else if (d == 0 && h > 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          h, y_2.p(context, 2131952711)
      );
    } else if (d == 0 && h == 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          m, y_2.p(context, 2131952933)
      );
    } else {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s %d %s",
          d, y_2.p(context, 2131952627),
          h, y_2.p(context, 2131952711),
          m, y_2.p(context, 2131952933)
      );
    }

return formatted;
  }

  @Override
  public Object onFailure(Failure failure) {
    // The failure itself is rethrown unwrapped; this method never returns normally.
    throw sneakyThrow(failure);
  }

  /**
   * Rethrows the given throwable without wrapping it or declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so any throwable passes through unchecked; the RuntimeException
    // return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
