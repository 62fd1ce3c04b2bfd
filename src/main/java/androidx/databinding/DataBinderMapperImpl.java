package androidx.databinding;

/**
 * The merged mapper that the data binding compiler writes for an app, which DataBindingUtil loads by this name: it
 * hands each layout to the app module's mapper, de.meldalio.smarthomeb2c.DataBinderMapperImpl (whose dependencies
 * bring in the library's mappers). That mapper is named, not referenced: it is added when it is in the build
 * (it is on build-excludes.txt now, so data-bound layouts such as the wizard's find no binding yet).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("de.meldalio.smarthomeb2c.DataBinderMapperImpl");
    }
}
