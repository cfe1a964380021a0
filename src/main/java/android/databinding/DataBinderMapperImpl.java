/*
 * Registers the app package's own mapper, so DataBindingUtil can resolve the app's layout ids to
 * their bindings.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil creates, as the data binding compiler generates it per app: it hands
 * the app's layouts to com.calrafen.nightlight.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calrafen.nightlight.DataBinderMapperImpl());
  }
}
