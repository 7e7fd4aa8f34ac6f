/* Stand-in for the androidx.databinding adapters library, which is not served here. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The base adapters' mapper: it binds no layouts of this app and builds on no other module. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
