/*
 * Used by CallableDelayedTask as the scheduled step: call() submits a SubmittedTask of callable
 * and callback to executor.backgroundExecutor. It returns that Future at once, without waiting, so
 * the callable runs later on the background executor.
 */
package executor;

import java.util.concurrent.Callable;

public final class SubmitCallable implements Callable {
   
    public final VerificationCallback executor;
    public final Callable callable;
    public final AsyncTaskHelper.AsyncCallback callback;
    
     public SubmitCallable(VerificationCallback executor, Callable callable, AsyncResultHandler callback)    
     {
         this.executor = executor;
         this.callable = callable;
         this.callback = callback;
     }

    @Override
    public final Object call() 
    {
        return this.executor.backgroundExecutor.submit(new SubmittedTask(0, this.callable, this.callback));
    }
    
}
