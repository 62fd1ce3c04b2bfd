package androidx.databinding;

/**
 * The merged mapper that the data binding compiler writes for an app, which DataBindingUtil loads by this name: it
 * hands each layout to the app module's mapper, de.meldalio.smarthomeb2c.DataBinderMapperImpl (whose dependencies
 * bring in the library's mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.meldalio.smarthomeb2c.DataBinderMapperImpl());
    }
}
