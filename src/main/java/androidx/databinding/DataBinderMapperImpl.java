package androidx.databinding;

/**
 * Root mapper that DataBindingUtil instantiates; it registers the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.jalmevel.emtgapp.DataBinderMapperImpl());
  }
}
