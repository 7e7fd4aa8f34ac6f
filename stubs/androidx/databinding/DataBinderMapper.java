/* Stand-in for the androidx.databinding runtime, which is not served here. */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Resolves bindings of one module; the mappers of the modules it builds on are its dependencies. */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
