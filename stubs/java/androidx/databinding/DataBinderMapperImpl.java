/*
 * Stand-in for the root androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates for the app (databinding-runtime is not served). DataBindingUtil creates it; it merges the
 * app's own mappers, com.renterio.study.DataBinderMapperImpl (with the mappers that one collects) and
 * DataBinderMapperImplB (the bindings with viewModel = 2).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renterio.study.DataBinderMapperImpl());
        addMapper(new com.renterio.study.DataBinderMapperImplB());
    }
}
