/*
 * Stand-in for the root androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates for the app (databinding-runtime is not served). DataBindingUtil creates it; it merges the
 * app's own mappers, com.renterio.study.DataBinderMapperImpl (with the mappers that one collects) and
 * DataBinderMapperImplB (the bindings with viewModel = 2), found by class name as the generated runtime
 * collects feature mappers, so a build that leaves them out still starts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        for (String name : new String[] {"com.renterio.study.DataBinderMapperImpl", "com.renterio.study.DataBinderMapperImplB"}) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ignored) {
                // that mapper is not in this build
            }
        }
    }
}
