package android.databinding;

/**
 * The app's merged mapper, which data binding generates for the application module: it joins the
 * app's mapper with the ones it depends on (the library, lvb and baseAdapters mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.braravel.wayk.DataBinderMapperImpl());
    }
}
