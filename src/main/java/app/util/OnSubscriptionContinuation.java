package app.util;

import app.flow.internal.Subscription;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {419, 423}, m = "onSubscription")
public final class OnSubscriptionContinuation extends ContinuationImpl {
    public SubscribedFlowCollector collector;
    public int label;
    // Owner is fixed at construction; the other fields hold state saved before suspension.
    public final SubscribedFlowCollector<Object> owner;
    public Subscription subscription;
    public Object value;

    public OnSubscriptionContinuation(SubscribedFlowCollector<Object> subscribedFlowCollector, Continuation<? super OnSubscriptionContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = subscribedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes itself back so owner can read the label and the saved fields.
        return this.owner.onSubscription(this);
    }
}
