package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads: the mappers of the modules with binding
 * layouts; each of them brings the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The lib layer's mapper is added as an instance; the modules below are added by package name.
    addMapper(new com.template.lib.common.DataBinderMapperImpl());
    // modules by package: the runtime loads <package>.DataBinderMapperImpl once one is needed
    addMapper("com.template.module.community");
    addMapper("com.template.module.home");
    addMapper("com.template.module.main");
    addMapper("com.template.module.user");
  }
}
