package functions;

/**
 * Joins ValueListener and c9.a_2 under one result type R and declares nothing of its own.
 */
public interface ResultConsumer<R> extends ValueListener<R>, c9.a_2<R> {
}
