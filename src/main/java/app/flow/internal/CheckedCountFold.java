/*
 * Fold step that counts how many elements of an emitting context match, key by key, those in
 * collectedContext. For the Job key it climbs the emitting job's parents through HasLifecycleOwner
 * jobs until it meets the collector's job, and throws IllegalStateException if it cannot; any
 * other mismatch returns Integer.MIN_VALUE.
 */
package app.flow.internal;

import app.coroutines2.Job;

import coroutine.SegmentCancelHandler;

import functions.BinaryFunction;

import runtime.Lambda;

import scope.HasLifecycleOwner;

public final class CheckedCountFold extends Lambda implements BinaryFunction {

    public final NameEntryForm<?> collectedContext;


    public CheckedCountFold(NameEntryForm<?> collectedContext)
    {
        super(2);
        this.collectedContext = collectedContext;
    }


    @Override
    public Object invoke(Object o, Object o2) {
        int count = ((Number) o).intValue();
        SegmentCancelHandler.Element element = (SegmentCancelHandler.Element) o2;
        SegmentCancelHandler.Key key = element.getKey();
        SegmentCancelHandler.Element collectElement = (SegmentCancelHandler.Element) collectedContext.element.get(key);

        if (key == Job.Key.INSTANCE) {
            Job expected = (Job) collectElement;
            Job actual = (Job) element;
            // Example: if emitting job A has parent B and B is the expected job, A must implement
            // HasLifecycleOwner for the loop to step to B; otherwise the loop stops at A and the
            // check throws.
            while (actual != null) {
                if (actual == expected) break;
                if (!(actual instanceof HasLifecycleOwner)) {
                    break;
                }
                actual = actual.getParent();
            }
            if (actual != expected) {
                throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actual + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            }
            // A null job on both sides passes the check without counting.
            return (expected != null) ? count + 1 : count;
        }
        if (element != collectElement) {
            return Integer.MIN_VALUE;
        }
        count++;
        return count;
    }
}
