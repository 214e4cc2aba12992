/*
 * Tests one lending account resource against the literal "NO-IOS-ID", returning a boxed Boolean,
 * and can be passed wherever a Kotlin one-argument function is expected.
 */
package app.finance.sync;

import java.util.Objects;

import org.quatevo.com.api.data.sync.finance.LendingAccountResource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Tells whether a lending account resource carries no iOS id. */
public final class LendingAccountIosIdMapper extends Lambda implements Function1 {
    /**
     * A single shared instance, which needs no per-call state.
     */
    public static final LendingAccountIosIdMapper INSTANCE = new LendingAccountIosIdMapper();

    public LendingAccountIosIdMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        LendingAccountResource it = (LendingAccountResource) o;
        // Objects.equals makes a null iOS uuid give FALSE rather than throwing. Only the exact,
        // case-sensitive value "NO-IOS-ID" gives TRUE.
        return Boolean.valueOf(Objects.equals(it.getIosUuid(), "NO-IOS-ID"));
    }
}
