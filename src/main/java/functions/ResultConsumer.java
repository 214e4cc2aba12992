package functions;

/**
 * Joins ValueListener and kotlin.Function under one result type R and declares nothing of its own.
 */
public interface ResultConsumer<R> extends ValueListener<R>, kotlin.Function<R> {
}
